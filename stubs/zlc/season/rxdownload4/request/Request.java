/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4), which is not served here. Issues the HTTP GET
 * of a download through OkHttp and hands the response over as a retrofit2.Response.
 */
package zlc.season.rxdownload4.request;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class Request {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private Request() {
    }

    /**
     * Emits the response (success or HTTP error) once its headers have arrived; the body is left
     * open for the subscriber to read and close. Disposing before that cancels the call.
     */
    public static Flowable<Response<ResponseBody>> get(String url, Map<String, String> headers) {
        return Flowable.create(emitter -> {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            Call call = CLIENT.newCall(builder.build());
            AtomicBoolean delivered = new AtomicBoolean();
            // Once delivered, the body belongs to the subscriber: completing must not cancel it.
            emitter.setCancellable(() -> {
                if (!delivered.get()) {
                    call.cancel();
                }
            });
            okhttp3.Response raw;
            try {
                raw = call.execute();
            } catch (java.io.IOException e) {
                emitter.tryOnError(e);
                return;
            }
            ResponseBody body = raw.body();
            Response<ResponseBody> response = raw.isSuccessful()
                    ? Response.success(body, raw)
                    : Response.error(body, raw);
            delivered.set(true);
            if (emitter.isCancelled()) {
                raw.close();
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }
}
