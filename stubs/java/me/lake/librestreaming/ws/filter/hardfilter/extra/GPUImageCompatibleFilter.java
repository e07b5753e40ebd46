// Stand-in for librestreaming's GPUImageCompatibleFilter (not served by any registry): wraps a GPUImage filter as a video filter.
package me.lake.librestreaming.ws.filter.hardfilter.extra;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.ws.filter.hardfilter.GPUImageBeautyFilter;

public class GPUImageCompatibleFilter extends BaseHardVideoFilter {

    private GPUImageBeautyFilter filter;

    public GPUImageCompatibleFilter(GPUImageBeautyFilter filter) {
        this.filter = filter;
    }
}
