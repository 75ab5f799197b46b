/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here: only the members
 * this app calls (UpdateAppDialog reads percent()). How much of a download has been written.
 */
package zlc.season.rxdownload4;

public class Progress {
    private final long downloadSize;
    private final long totalSize;
    private final boolean isChunked;

    /**
     * @param downloadSize bytes written so far
     * @param totalSize    bytes of the whole file, or -1 when the server did not say
     * @param isChunked    true when the size is unknown (chunked transfer)
     */
    public Progress(long downloadSize, long totalSize, boolean isChunked) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.isChunked = isChunked;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isChunked() {
        return isChunked;
    }

    /** 0..100; 0 while the total size is unknown. */
    public double percent() {
        if (totalSize <= 0) {
            return 0.0;
        }
        return Math.min(100.0, downloadSize * 100.0 / totalSize);
    }

    @Override
    public String toString() {
        return "Progress(" + downloadSize + "/" + (isChunked ? "?" : String.valueOf(totalSize)) + ")";
    }
}
