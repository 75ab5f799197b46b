/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. The byte copy shared
 * by the downloaders (package-private helper).
 */
package zlc.season.rxdownload4.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.FlowableEmitter;
import okhttp3.ResponseBody;
import zlc.season.rxdownload4.Progress;

final class Transfer {
    private static final int BUFFER_SIZE = 8192;
    /** Progress is reported at most every 1/1000 of the file, or every 256 KiB when the size is unknown. */
    private static final long CHUNKED_STEP = 256 * 1024;

    private Transfer() {
    }

    /**
     * Copies the body into part (appending when append is true) and reports progress. Returns true
     * when the body was read to its end and, if total is known, part holds total bytes; false when
     * the emitter was cancelled or an error was reported.
     */
    static boolean copy(FlowableEmitter<Progress> emitter, ResponseBody body, File part,
                        boolean append, long already, long total) {
        boolean chunked = total < 0;
        long written = already;
        long step = chunked ? CHUNKED_STEP : Math.max(BUFFER_SIZE, total / 1000);
        long nextReport = written;
        File dir = part.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            body.close();
            emitter.tryOnError(new IOException("cannot create directory " + dir));
            return false;
        }
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part, append)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            emitter.onNext(new Progress(written, total, chunked));
            nextReport += step;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (emitter.isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, n);
                written += n;
                if (written >= nextReport) {
                    emitter.onNext(new Progress(written, total, chunked));
                    nextReport = written + step;
                }
            }
            out.getFD().sync();
        } catch (IOException e) {
            if (!emitter.isCancelled()) {
                emitter.tryOnError(e);
            }
            return false;
        }
        if (emitter.isCancelled()) {
            return false;
        }
        if (!chunked && written != total) {
            emitter.tryOnError(new IOException("connection closed at " + written + " of " + total + " bytes"));
            return false;
        }
        emitter.onNext(new Progress(written, chunked ? written : total, chunked));
        return true;
    }

    /** Moves the completed part file onto the target file. */
    static void finish(File part, File target) throws IOException {
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
    }
}
