/*
 * Runs an HTTP server inside the calling JVM on a free loopback port. start loads the data file,
 * creates and registers every Endpoints class found under server/endpoints in class-name order,
 * then sends every request through answer and dispatch. dispatch tries the routes in the order
 * they were registered and reads the body and query only for the first route that matches; when
 * none matches it answers 404. A handler's exception becomes a 500 whose error field is the
 * exception's text.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stands in for the app's backend, the server of R.string.url_server (which the preferences
 * nornetor_server_data and nornetor_server_itinerary override). It runs in the JVM that starts it,
 * on a free port of 127.0.0.1, keeps its data in memory ({@link StandInData}, seeded from the data
 * file the caller names) and answers the endpoints the domains register; any other request gets a
 * 404.
 * <p>
 * A domain adds its endpoints with a class of the package server.endpoints that implements
 * {@link Endpoints}, calling {@link #route} for each: a method, a path relative to the server URL
 * whose {name} segments match any value, and a handler.
 */
public class StandInServer implements Closeable {

    public static final Gson gson = new Gson();

    public final HttpServer httpServer;
    public final StandInData data;
    public final List<Route> routes = new CopyOnWriteArrayList<>();

    public StandInServer(HttpServer httpServer, StandInData data) {
        this.httpServer = httpServer;
        this.data = data;
    }

    /**
     * Starts a server seeded from the data file, with every endpoint of server.endpoints.
     */
    public static StandInServer start(File dataFile) throws IOException {
        // Port 0 lets the system pick a free port; getUrl reads the chosen port back from the
        // bound address.
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        StandInServer server = new StandInServer(httpServer, StandInData.load(dataFile));
        server.registerEndpoints();
        httpServer.createContext("/", server::answer);
        httpServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        httpServer.start();
        return server;
    }

    /**
     * The base URL to give the app, "http://127.0.0.1:PORT/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /**
     * Answers requests of that method on that path, e.g. route("GET", "api/v2/rides/{id}", ...).
     * The first route that matches a request answers it.
     */
    public StandInServer route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    @Override
    public void close() {
        httpServer.stop(0);
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParameters;
        public final Map<String, String> queryParameters;
        public final Map<String, List<String>> headers;
        public final String body;

        public Request(String method, String path, Map<String, String> pathParameters, Map<String, String> queryParameters,
                       Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.pathParameters = pathParameters;
            this.queryParameters = queryParameters;
            this.headers = headers;
            this.body = body;
        }

        /**
         * The body parsed as JSON.
         */
        public JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    public static class Response {
        public final int status;
        public final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /**
         * A JSON response: a JsonElement as it is, any other object through Gson.
         */
        public static Response json(int status, Object body) {
            return new Response(status, body instanceof JsonElement ? body.toString() : gson.toJson(body));
        }

        public static Response notFound() {
            return json(404, Collections.singletonMap("error", "not found"));
        }
    }

    public static class Route {
        public final String method;
        public final String[] segments;
        public final Handler handler;

        public Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
        }

        /**
         * The values of the {name} segments, or null when the path does not match.
         */
        public Map<String, String> match(String method, String path) {
            String[] requested = split(path);
            if (!this.method.equalsIgnoreCase(method) || requested.length != segments.length) {
                return null;
            }
            Map<String, String> parameters = new LinkedHashMap<>();
            // For example, the route segments [api, v2, rides, {id}] and the path
            // "/api/v2/rides/7/" both have four segments once the outer slashes are stripped,
            // giving {id=7}; "/api/v2/rides" has three segments and gives null.
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    parameters.put(segments[i].substring(1, segments[i].length() - 1), requested[i]);
                } else if (!segments[i].equals(requested[i])) {
                    return null;
                }
            }
            return parameters;
        }

        private static String[] split(String path) {
            String trimmed = path.replaceAll("^/+|/+$", "");
            return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (Exception e) {
            response = Response.json(500, Collections.singletonMap("error", String.valueOf(e)));
        }
        byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows, so a null or empty body, such as a
        // 204's, is sent without content.
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Map<String, String> pathParameters = route.match(method, path);
            if (pathParameters != null) {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Request request = new Request(method, path, pathParameters, query(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders(), body);
                return route.handler.handle(request);
            }
        }
        return Response.notFound();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return parameters;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            // A pair without '=' maps to an empty value, and a repeated name keeps only its last
            // value.
            parameters.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return parameters;
    }

    /**
     * Registers every Endpoints class of the package server.endpoints, in name order.
     */
    private void registerEndpoints() throws IOException {
        ClassLoader loader = StandInServer.class.getClassLoader();
        List<String> classNames = new ArrayList<>();
        Enumeration<URL> locations = loader.getResources("server/endpoints");
        while (locations.hasMoreElements()) {
            URL location = locations.nextElement();
            if ("file".equals(location.getProtocol())) {
                File[] files = new File(URLDecoder.decode(location.getPath(), StandardCharsets.UTF_8)).listFiles();
                if (files != null) {
                    for (File file : files) {
                        addClassName(classNames, file.getName());
                    }
                }
            } else if ("jar".equals(location.getProtocol())) {
                JarFile jar = ((JarURLConnection) location.openConnection()).getJarFile();
                for (JarEntry entry : Collections.list(jar.entries())) {
                    String name = entry.getName();
                    if (name.startsWith("server/endpoints/") && name.indexOf('/', "server/endpoints/".length()) < 0) {
                        addClassName(classNames, name.substring("server/endpoints/".length()));
                    }
                }
            }
        }
        Collections.sort(classNames);
        for (String className : classNames) {
            try {
                Class<?> endpointsClass = Class.forName(className, true, loader);
                if (Endpoints.class.isAssignableFrom(endpointsClass) && !endpointsClass.isInterface()) {
                    ((Endpoints) endpointsClass.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("Cannot register " + className, e);
            }
        }
    }

    private static void addClassName(List<String> classNames, String fileName) {
        // Nested classes ('$') belong to their top-level class.
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            classNames.add("server.endpoints." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
