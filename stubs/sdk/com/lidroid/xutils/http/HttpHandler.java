// Stand-in for xUtils 2's HttpHandler, written for this project (stubs/sdk): runs one request over
// java.net.HttpURLConnection on a background thread and hands onStart/onLoading/onSuccess/
// onFailure/onCancelled to the main looper. Exactly one of onSuccess, onFailure and onCancelled
// is called; after cancel() nothing else is.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance runs one request. start() adds it to a static in-flight count, posts onStart and
 * submits execute() to a shared pool of daemon threads. execute() opens the connection, sends the
 * headers and, for POST, a body, then reads the answer into a String or the target file and posts
 * onSuccess or onFailure. The done flag lets only the first of success, failure or cancel reach
 * the callback, and later onStart and onLoading posts are dropped. release() lowers the in-flight
 * count once per request, whether called from the worker's end or from cancel(), and awaitIdle
 * waits on that count.
 */
public class HttpHandler<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-standin-http");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Object IDLE_LOCK = new Object();
    private static int inFlight = 0;

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int timeout;
    private final String target;
    private final boolean autoRename;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set once the final callback (success, failure or cancel) is taken. */
    private final AtomicBoolean done = new AtomicBoolean(false);
    private final AtomicBoolean counted = new AtomicBoolean(false);
    private volatile boolean cancelled = false;
    private volatile HttpURLConnection connection;
    private volatile Future<?> future;
    private long lastLoading = 0;
    private long lastCurrent = -1;

    /** target is the file to download into, or null to read the answer as a String. */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack,
                       int timeout, String target, boolean autoRename) {
        this.method = method == null ? HttpRequest.HttpMethod.GET : method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.callBack = callBack;
        this.timeout = timeout;
        this.target = target;
        this.autoRename = autoRename;
    }

    public void start() {
        synchronized (IDLE_LOCK) {
            inFlight++;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!done.get() && callBack != null) {
                    callBack.onStart();
                }
            }
        });
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    execute();
                } finally {
                    release();
                }
            }
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        if (done.compareAndSet(false, true)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onCancelled();
                    }
                }
            });
        }
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        Future<?> f = future;
        if (f != null) {
            f.cancel(true);
        }
        release();
    }

    /**
     * Test-facing: waits until every started request has handed its final callback to the main
     * looper (or was cancelled). The callbacks still run only when the main looper is idled.
     */
    public static boolean awaitIdle(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (IDLE_LOCK) {
            while (inFlight > 0) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                IDLE_LOCK.wait(left);
            }
        }
        return true;
    }

    private void release() {
        if (counted.compareAndSet(false, true)) {
            synchronized (IDLE_LOCK) {
                inFlight--;
                IDLE_LOCK.notifyAll();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void execute() {
        HttpURLConnection conn = null;
        try {
            if (cancelled) {
                return;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            for (String[] header : params.headers) {
                conn.addRequestProperty(header[0], header[1]);
            }
            if (method == HttpRequest.HttpMethod.POST) {
                writeBody(conn);
            }
            if (cancelled) {
                return;
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                String reason = conn.getResponseMessage();
                deliverFailure(new HttpException(status, reason), reason);
                return;
            }
            InputStream in = conn.getInputStream();
            lastCurrent = -1;
            long total = conn.getContentLengthLong();
            if (target != null) {
                deliverSuccess(readToFile(in, new File(target), total, conn));
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out, 0, total, false);
                deliverSuccess(new String(out.toByteArray(), charsetOf(conn.getContentType())));
            }
        } catch (SocketTimeoutException e) {
            deliverFailure(new HttpException(408, e), e.getMessage());
        } catch (IOException | RuntimeException e) {
            deliverFailure(new HttpException(0, e), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File readToFile(InputStream in, File file, long total, HttpURLConnection conn) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            copy(in, out, 0, total, false);
        } finally {
            out.close();
        }
        if (autoRename) {
            String name = fileNameOf(conn.getHeaderField("Content-Disposition"));
            if (name != null && !name.equals(file.getName())) {
                File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
                if (file.renameTo(renamed)) {
                    return renamed;
                }
            }
        }
        return file;
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        List<Object> parts = new ArrayList<Object>();
        String contentType;
        if (params.bodyEntity != null) {
            Header type = params.bodyEntity.getContentType();
            contentType = type == null ? null : type.getValue();
            parts.add(EntityUtils.toByteArray(params.bodyEntity));
        } else if (params.hasFile()) {
            String boundary = "----StandInBoundary" + UUID.randomUUID().toString().replace("-", "");
            contentType = "multipart/form-data; boundary=" + boundary;
            for (Object[] param : params.bodyParams) {
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
                if (param[1] instanceof File) {
                    File file = (File) param[1];
                    String mime = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                    head.append("Content-Type: ").append(mime == null ? "application/octet-stream" : mime);
                    head.append("\r\n\r\n");
                    parts.add(utf8(head.toString()));
                    parts.add(file);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
                    head.append(param[1] == null ? "" : param[1]);
                    parts.add(utf8(head.toString()));
                }
                parts.add(utf8("\r\n"));
            }
            parts.add(utf8("--" + boundary + "--\r\n"));
        } else {
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            StringBuilder form = new StringBuilder();
            for (Object[] param : params.bodyParams) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(String.valueOf(param[0]), "UTF-8")).append('=');
                form.append(URLEncoder.encode(param[1] == null ? "" : String.valueOf(param[1]), "UTF-8"));
            }
            parts.add(utf8(form.toString()));
        }
        if (contentType != null && params.findHeader("Content-Type") == null) {
            conn.setRequestProperty("Content-Type", contentType);
        }

        long total = 0;
        for (Object part : parts) {
            total += lengthOf(part);
        }
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        try {
            long sent = 0;
            for (Object part : parts) {
                if (part instanceof byte[]) {
                    out.write((byte[]) part);
                    sent += ((byte[]) part).length;
                    loading(total, sent, true, sent == total);
                } else {
                    InputStream in = new FileInputStream((File) part);
                    try {
                        sent = copy(in, out, sent, total, true);
                    } finally {
                        in.close();
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private static long lengthOf(Object part) {
        return part instanceof byte[] ? ((byte[]) part).length : ((File) part).length();
    }

    /** Copies in to out, reporting progress from current towards total; returns the new current. */
    private long copy(InputStream in, OutputStream out, long current, long total, boolean uploading)
            throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cancelled) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, read);
            current += read;
            loading(total, current, uploading, false);
        }
        loading(total, current, uploading, true);
        return current;
    }

    private void loading(final long total, final long current, final boolean uploading, boolean force) {
        long now = System.currentTimeMillis();
        if (callBack == null || current == lastCurrent || (!force && now - lastLoading < callBack.getRate())) {
            return;
        }
        lastLoading = now;
        lastCurrent = current;
        post(new Runnable() {
            @Override
            public void run() {
                if (!done.get()) {
                    callBack.onLoading(total, current, uploading);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final Object result) {
        post(new Runnable() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true) && callBack != null) {
                    callBack.onSuccess(new ResponseInfo<T>((T) result));
                }
            }
        });
    }

    private void deliverFailure(final HttpException error, final String msg) {
        if (cancelled) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true) && callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private static byte[] utf8(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(piece.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static String fileNameOf(String disposition) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("filename=")) {
                String name = piece.substring(9).replace("\"", "").trim();
                name = new File(name).getName();
                return name.length() == 0 ? null : name;
            }
        }
        return null;
    }
}
