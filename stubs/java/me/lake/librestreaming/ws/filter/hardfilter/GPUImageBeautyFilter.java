// Stand-in for librestreaming's GPUImageBeautyFilter (not served by any registry): the beauty filter, which has no frames to work on here.
package me.lake.librestreaming.ws.filter.hardfilter;

public class GPUImageBeautyFilter {
}
