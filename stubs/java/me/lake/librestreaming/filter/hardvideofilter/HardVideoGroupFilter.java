// Stand-in for librestreaming's HardVideoGroupFilter (not served by any registry): several filters applied in turn.
package me.lake.librestreaming.filter.hardvideofilter;

import java.util.List;

public class HardVideoGroupFilter extends BaseHardVideoFilter {

    private List<BaseHardVideoFilter> filters;

    public HardVideoGroupFilter(List<BaseHardVideoFilter> filters) {
        this.filters = filters;
    }
}
