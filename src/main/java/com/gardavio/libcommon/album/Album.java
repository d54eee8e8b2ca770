package com.gardavio.libcommon.album;

/**
 * One image folder: its absolute path, how many images it holds, and the cover image's path
 * (null when none was found).
 */
final class Album {
    final String path;
    final int count;
    /**
     * May be null; check it before loading a cover.
     */
    final String coverPath;

    Album(String path, int count, String coverPath) {
        this.path = path;
        this.count = count;
        this.coverPath = coverPath;
    }
}
