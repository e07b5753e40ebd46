// Stand-in for librestreaming's BaseHardVideoFilter (not served by any registry): a video filter; with no camera there are no frames to filter.
package me.lake.librestreaming.filter.hardvideofilter;

public class BaseHardVideoFilter {
}
