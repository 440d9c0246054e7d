#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   aar.sh <basedir> <build-dir> <framework-res.apk> [extra:R:packages]
# Reads <build-dir>/aars.txt (':'-separated AARs in Maven resolution order, support-library ones
# already jetified), unpacks each AAR, extracts its classes into <build-dir>/classes (on every
# classpath without configuration) and links all resources with Debian's aapt2 into
# <build-dir>/aapt/resources.ap_ (read by Robolectric), the app's R into generated-sources/r and
# the library R classes into generated-sources/r-libs.
set -euo pipefail
BASE=$1; T=$2; FW=$3; EXTRA_R=${4:-}
AARS=$T/aars; CLASSES=$T/classes; GEN=$T/generated-sources/r; OUT=$T/aapt; FLAT=$T/flat

# A changed AAR list (a version bump) invalidates what was extracted.
if ! cmp -s "$T/aars.txt" "$T/aars.txt.done"; then rm -rf "$AARS" "$CLASSES" "$FLAT"; fi
mkdir -p "$AARS" "$CLASSES" "$OUT" "$FLAT"

res_args=()
pkgs=()
IFS=':' read -r -a aar_files < "$T/aars.txt" || true   # the file has no trailing newline
for aar in "${aar_files[@]}"; do
  [ -f "$aar" ] || continue
  case "$aar" in   # ~/.m2/repository/androidx/core/core/1.6.0/core-1.6.0.aar -> androidx_core_core_1.6.0
    */repository/*) name=$(dirname "$aar" | sed 's#.*/repository/##; s#/#_#g') ;;
    *)              name=$(basename "$aar" .aar) ;;
  esac
  d=$AARS/$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d" "$FLAT/$name.zip"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES" -x 'META-INF/*' 2>/dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$FLAT/$name.zip"; fi
    touch "$d/.unpacked"
  fi
  [ -f "$FLAT/$name.zip" ] && res_args+=("$FLAT/$name.zip")
  pkg=$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*="\(.*\)"/\1/')
  # a library's R only where some library class uses it
  if [ -n "$pkg" ] && grep -rqlF "${pkg//.//}/R\$" "$CLASSES"; then pkgs+=("$pkg"); fi
done
cp "$T/aars.txt" "$T/aars.txt.done"
for p in ${EXTRA_R//:/ }; do pkgs+=("$p"); done

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$GEN-libs" "$FLAT/app.zip"; mkdir -p "$GEN" "$GEN-libs"
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
aapt2 link -o "$OUT/resources.ap_" -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${res_args[@]}" -R "$FLAT/app.zip" "${assets[@]}" \
  --java "$GEN-libs" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the R classes the app's code uses -> generated-sources/r (javac and kotlinc); those only library
# classes use stay in r-libs (javac only)
app_pkg=$(grep -o ' package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | sed 's/.*="\(.*\)"/\1/')
for p in "$app_pkg" ${EXTRA_R//:/ }; do
  mkdir -p "$GEN/${p//.//}"
  mv "$GEN-libs/${p//.//}/R.java" "$GEN/${p//.//}/R.java"
done
