/*
 * Jetifies, for a plain Maven build, the AARs in a list file whose classes still mention
 * android/support/. main reads the list, keeps every path that is empty, from the androidx or
 * material groups, or free of such references, and runs the jetifier over the rest into outDir. It
 * then writes the list file back in place, with each rewritten AAR's new path where its old one
 * was.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Jetifier for plain Maven (what Gradle's android.enableJetifier=true does).
 * java -cp <jetifier-processor + deps> Jetify.java <aars.txt> <outDir>
 * Rewrites every AAR of the ':'-separated list whose classes still use android/support/* into
 * <outDir>/<name>.aar and puts that path in the list instead.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File list = new File(args[0]);
        File outDir = new File(args[1]);
        outDir.mkdirs();
        // The whole file is trimmed so a trailing newline does not end up in the last path;
        // entries are split on the platform path separator (':' on Unix).
        String[] paths = Files.readString(list.toPath()).trim().split(File.pathSeparator);
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        List<String> result = new ArrayList<>();
        for (String p : paths) {
            File in = new File(p);
            boolean androidx = p.contains("/androidx/") || p.contains("/com/google/android/material/");
            // The checks run left to right, so usesSupportLibrary never opens an empty path or an
            // AAR from the androidx or material groups.
            if (p.isEmpty() || androidx || !usesSupportLibrary(in)) {
                result.add(p);
                continue;
            }
            File out = new File(outDir, in.getName());
            // Transforms only when the output is missing or older than the input, so a rerun skips
            // AARs that are up to date; either way the output path goes into the list.
            if (!out.exists() || out.lastModified() < in.lastModified()) {
                processor.transform2(Set.of(new FileMapping(in, out)), true, true);
                System.out.println("[jetify] " + in.getName() + " -> " + out);
            }
            result.add(out.getAbsolutePath());
        }
        // Overwrites the input list with the result, joined by the same separator it was split on.
        Files.writeString(list.toPath(), String.join(File.pathSeparator, result));
    }

    /**
     * Opens every .jar inside the AAR and reads each .class in it until one mentions
     * android/support/.
     */
    static boolean usesSupportLibrary(File aar) throws Exception {
        try (ZipFile z = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (!e.getName().endsWith(".jar")) continue;
                try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                    ZipEntry c;
                    while ((c = jar.getNextEntry()) != null) {
                        if (!c.getName().endsWith(".class")) continue;
                        // ISO-8859-1 maps each byte to exactly one char, so the ASCII package path
                        // is found in the raw class bytes whatever else they hold.
                        if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                    }
                }
            }
        }
        // Reached when no jar or no class contains the text, including an AAR with no jars at all.
        return false;
    }
}
