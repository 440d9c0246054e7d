/*
 * Accumulates an ordered list of RegionBean entries, such as a path from larger to smaller
 * regions, and derives a display string and the last entry's value from it. Callers add entries
 * with addRegion, reset with clearRegions, or swap the whole list through setRegionBeans.
 */
package app.user.model;

import cn.evmerix.data.data.bean.user.RegionBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegionPath {
    @NotNull
    public List<RegionBean> regionBeans = new ArrayList<>();

    public final void addRegion(@Nullable RegionBean bean) {
        // Null beans are dropped silently, so the list never holds null entries added this way.
        if (bean != null) {
            this.regionBeans.add(bean);
        }

    }

    public final void clearRegions() {
        this.regionBeans.clear();
    }

    @NotNull
    public final String joinRegionNames() {
        StringBuffer buffer = new StringBuffer();
        Iterator<RegionBean> iterator = this.regionBeans.iterator();

        while(iterator.hasNext()) {
            RegionBean region = iterator.next();
            // Entries named 市辖区 are skipped; a null name is not equal to it and StringBuffer
            // appends it as "null".
            if (!Intrinsics.areEqual("市辖区", region.name)) {
                buffer.append(region.name);
            }
        }

        String result = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuffer.toString()");
        return result;
    }

    @NotNull
    public final String getLastValue() {
        // Kotlin's last throws NoSuchElementException on an empty list, and a null value fails the
        // following check, so callers need at least one region with a value.
        String value = CollectionsKt.last(this.regionBeans).value;
        Intrinsics.checkNotNullExpressionValue(value, "mRegionBeans.last().value");
        return value;
    }

    @NotNull
    public final List<RegionBean> getRegionBeans() {
        return this.regionBeans;
    }

    public final void setRegionBeans(@NotNull List<RegionBean> regionBeans) {
        Intrinsics.checkNotNullParameter(regionBeans, "<set-?>");
        // The given list itself is stored, so later changes to it through either reference are
        // shared.
        this.regionBeans = regionBeans;
    }
}
