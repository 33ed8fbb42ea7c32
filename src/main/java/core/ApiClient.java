/*
 * Each sendRequest call builds the URL on the calling thread and then starts its own thread. That
 * thread form-encodes the params, writes them as the request body and reads the whole response. It
 * then posts onSuccess or onFail to a Handler on the main looper, so callback code may touch
 * views. No state is kept between calls.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends form-encoded requests to the gateway on a worker thread and hands the answer to a callback
 * on the main thread.
 */
public final class ApiClient {

    /**
     * Posts the params to baseUrl + path; the system property "gateway.url", when set, stands in
     * place of baseUrl.
     */
    public void sendRequest(Context context, String baseUrl, String path, String method,
            Map<String, String> params, ApiCallback callback) {
        // The property is read on every call, so setting or clearing it takes effect from the next
        // request onward.
        String url = System.getProperty("gateway.url", baseUrl) + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // The separator goes only between pairs, so an empty map sends an empty body.
                    if (form.length() > 0) form.append('&');
                    // String.valueOf turns a null value into the text "null" rather than failing.
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                // A status of 400 or above becomes an IOException with a message such as "HTTP
                // 404". It then reaches onFail like a network error, so a refusal that the gateway
                // answers with 200 still arrives at onSuccess.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    mainHandler.post(() -> callback.onSuccess(body));
                }
            } catch (IOException e) {
                // Only IOException is caught here, which covers connection errors, stream errors
                // and the status check above.
                mainHandler.post(() -> callback.onFail(e.getMessage()));
            }
        }).start();
    }
}
