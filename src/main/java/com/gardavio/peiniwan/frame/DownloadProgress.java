package com.gardavio.peiniwan.frame;

import java.util.Locale;

/**
 * Progress of the upgrade download, carried by the download progress event (code 30).
 */
public class DownloadProgress {

    public int percent;

    public long downloaded;

    public long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
        // Percent is truncated: 5,000 of 10,000 bytes gives 50. A total of 0 or an unknown total
        // (-1) gives 0.
        this.percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    /**
     * Downloaded and total size in megabytes, e.g. "1.2M/3.5M".
     */
    public CharSequence getProgressText() {
        // Locale.US keeps "." as the decimal point. 1048576 is the number of bytes in a megabyte.
        return String.format(Locale.US, "%.1fM/%.1fM", downloaded / 1048576f, total / 1048576f);
    }
}
