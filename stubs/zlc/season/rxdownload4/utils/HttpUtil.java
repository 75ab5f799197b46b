/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here: the url and HTTP
 * helpers the downloads use (the library has them as Kotlin top-level functions).
 */
package zlc.season.rxdownload4.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class HttpUtil {
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)");

    private HttpUtil() {
    }

    /**
     * A name for a url, used as task name/key: the last path segment of the url (e.g.
     * "servers_list.json"), or, when the url has none, the MD5 hex of the url.
     */
    public static String getFileNameFromUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null) {
            java.util.List<String> segments = parsed.pathSegments();
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (!last.isEmpty()) {
                return last;
            }
        }
        return md5(url == null ? "" : url);
    }

    /** True when the server answered a Range request with the requested part (206 + Content-Range). */
    public static boolean isSupportRange(Response<?> response) {
        return response.code() == 206 && contentRange(response) != null;
    }

    /** {first byte, last byte, total length or -1} from the Content-Range header; null when absent or malformed. */
    public static long[] contentRange(Response<?> response) {
        String value = response.headers().get("Content-Range");
        if (value == null) {
            return null;
        }
        Matcher m = CONTENT_RANGE.matcher(value.trim());
        if (!m.matches()) {
            return null;
        }
        long total = "*".equals(m.group(3)) ? -1 : Long.parseLong(m.group(3));
        return new long[]{Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), total};
    }

    /** Request headers asking for the bytes from offset on. */
    public static Map<String, String> rangeFrom(long offset) {
        return Collections.singletonMap("Range", "bytes=" + Math.max(0, offset) + "-");
    }

    /** Where the bytes of a download are collected before they are moved to the file. */
    public static File partFile(File target) {
        return new File(target.getPath() + ".download");
    }

    public static void closeQuietly(Response<ResponseBody> response) {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        if (body != null) {
            body.close();
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
