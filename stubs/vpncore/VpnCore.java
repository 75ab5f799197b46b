/*
 * Stand-in for the VPN engine, the device-level core that opens the phone's tunnel with a
 * downloaded config and cannot run here. It checks the config it is given and reports its state
 * on the main thread; it opens no tunnel and carries no traffic.
 */
package vpncore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VpnCore {

    public static final String VERSION = "1.0.0";

    public static final int STOPPED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    public interface Listener {
        /**
         * @param message why the core stopped, or null
         */
        void onStateChanged(int state, String message);
    }

    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = STOPPED;
    private boolean paused;

    public VpnCore(Listener listener) {
        this.listener = listener;
    }

    /**
     * Connects with a config that names at least one outbound; any other config stops the core.
     */
    public void start(String config) {
        report(CONNECTING, null);
        String error = null;
        try {
            JSONArray outbounds = new JSONObject(config).optJSONArray("outbounds");
            if (outbounds == null || outbounds.length() == 0) {
                error = "config has no outbound";
            }
        } catch (JSONException e) {
            error = "config is not JSON";
        }
        final String reason = error;
        main.post(() -> {
            if (state == CONNECTING) {
                report(reason == null ? CONNECTED : STOPPED, reason);
            }
        });
    }

    public void stop() {
        report(STOPPED, null);
    }

    /**
     * A paused core keeps its state but passes no traffic.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getState() {
        return state;
    }

    private void report(int newState, String message) {
        state = newState;
        listener.onStateChanged(newState, message);
    }
}
