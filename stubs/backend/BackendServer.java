// Stand-in for the app's backend (it commands cars, so it is not rebuilt): a plain HTTP server on
// 127.0.0.1 that answers the paths the Retrofit interfaces declare with the response envelope that
// BaseResponseModel reads. Each answer's data comes from a JSON file a person can edit, under the
// data folder (the system property backend.data, else stubs/backend/data):
//   <path>.json           the "data" of a SUCCEED envelope for that path;
//   <path>.envelope.json  served as it stands: a whole envelope (e.g. a failed one, with
//                         "errors") or an answer in another shape (the push bind, the lease module);
// where <path> is the request path without its leading slash. A path segment with no file or
// folder of its own matches a file or folder named {something} in the same place (path
// parameters). <path>@<query>.json (or .envelope.json) answers a request with exactly that query
// string, where one path answers differently per query. A path with no data gets a failed
// envelope with errcode "404". Every request is
// recorded so that a test can see what the app sent.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String token;
        public final String body;

        Request(String method, String path, String query, String token, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger answering = new AtomicInteger();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) serving the given data folder. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer backend = new BackendServer(port, dataDir);
        backend.server.start();
        return backend;
    }

    /** Starts a server on a free port serving the data folder the settings name. */
    public static BackendServer start() throws IOException {
        return start(0, defaultDataDir());
    }

    public static File defaultDataDir() {
        return new File(System.getProperty("backend.data", "stubs/backend/data"));
    }

    /** The base URL to give the app through the backend.url property, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** How many requests have come in and not been answered yet. */
    public int answering() {
        return answering.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("token"), read(exchange.getRequestBody())));
        String answer;
        // A file for the path with its query (<path>@<query>.json) answers that query alone.
        String query = exchange.getRequestURI().getRawQuery();
        File envelope = query == null ? null : find(path + "@" + query, ".envelope.json");
        File data = query == null ? null : find(path + "@" + query, ".json");
        if (envelope == null && data == null) {
            envelope = find(path, ".envelope.json");
            data = find(path, ".json");
        }
        if (envelope != null) {
            answer = new String(Files.readAllBytes(envelope.toPath()), StandardCharsets.UTF_8);
        } else if (data != null) {
            answer = "{\"status\":\"SUCCEED\",\"data\":"
                    + new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).trim()
                    + ",\"errors\":[]}";
        } else {
            answer = "{\"status\":\"FAILED\",\"data\":null,\"errors\":[{\"errcode\":\"404\",\"errmsg\":\"no data for "
                    + path.replace("\"", "") + "\"}]}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The file for path + suffix, taking a {name} entry where a segment has no entry of its own. */
    private File find(String path, String suffix) {
        String[] segments = path.split("/");
        return find(dataDir, segments, 0, suffix);
    }

    private File find(File dir, String[] segments, int index, String suffix) {
        boolean last = index == segments.length - 1;
        String segment = segments[index];
        File exact = new File(dir, last ? segment + suffix : segment);
        if (last ? exact.isFile() : exact.isDirectory()) {
            File found = last ? exact : find(exact, segments, index + 1, suffix);
            if (found != null) {
                return found;
            }
        }
        File[] entries = dir.listFiles();
        if (entries == null) {
            return null;
        }
        for (File entry : entries) {
            String name = entry.getName();
            if (!name.startsWith("{")) {
                continue;
            }
            if (last && entry.isFile() && name.endsWith("}" + suffix)) {
                return entry;
            }
            if (!last && entry.isDirectory() && name.endsWith("}")) {
                File found = find(entry, segments, index + 1, suffix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the stand-in until stopped: java backend.BackendServer [port] [data folder]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : defaultDataDir();
        BackendServer backend = start(port, dir);
        System.out.println("backend stand-in at " + backend.url() + " serving " + dir.getAbsolutePath());
        Thread.currentThread().join();
    }
}
