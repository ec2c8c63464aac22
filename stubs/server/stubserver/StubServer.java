// Stand-in for the app's own server and for the photo service (the Flickr REST API), for runs and
// tests on this machine. It answers only from what stubs/server/data holds:
// - any path ending in /H_N_AppList.php: the app list, data/applist.json as it is;
// - any path ending in /<name>.zip: a zip made at request time of the files in data/packs/<name>/,
//   or for "fonts" of the first 4 (by name) of the machine's own .ttf fonts; 404 for an unknown name;
// - /services/rest/ with method=flickr.photosets.getPhotos (query or form body): the pictures in
//   data/photos/ (stored as <id>_o.<ext>) in the service's JSON form; any other method: stat fail;
// - /photos/<id>_o.<ext> the picture, /photos/<id>_t.<ext> its thumbnail (100 px, scaled on request).
// Run from the repository root: java stubs/server/stubserver/StubServer.java [port]
// Tests: HttpServer s = StubServer.start(0); s.getAddress().getPort(); s.stop(0);
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    // Relative to the working directory (the repository root).
    static final Path DATA = Paths.get("stubs/server/data");
    static final Path DEJAVU = Paths.get("/usr/share/fonts/truetype/dejavu");

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/H_N_AppList.php")) {
                send(ex, 200, "application/json", Files.readAllBytes(DATA.resolve("applist.json")));
            } else if (path.startsWith("/services/rest")) {
                photoApi(ex);
            } else if (path.startsWith("/photos/")) {
                photo(ex, path.substring("/photos/".length()));
            } else if (path.endsWith(".zip")) {
                pack(ex, path.substring(path.lastIndexOf('/') + 1, path.length() - ".zip".length()));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void photoApi(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String method = p.getOrDefault("method", "");
        String json;
        if (method.equals("flickr.photosets.getPhotos")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/photos/";
            List<String> photos = new ArrayList<>();
            for (Path f : photoFiles()) {
                String name = f.getFileName().toString();
                String id = name.substring(0, name.lastIndexOf("_o."));
                BufferedImage img = ImageIO.read(f.toFile());
                photos.add("{\"id\":\"" + esc(id) + "\",\"title\":\"" + esc(id) + "\",\"isprimary\":\"" + (photos.isEmpty() ? 1 : 0)
                        + "\",\"url_o\":\"" + esc(base + name) + "\",\"height_o\":" + img.getHeight() + ",\"width_o\":" + img.getWidth() + "}");
            }
            json = "{\"photoset\":{\"id\":\"" + esc(p.getOrDefault("photoset_id", "")) + "\",\"owner\":\"" + esc(p.getOrDefault("user_id", ""))
                    + "\",\"photo\":[" + String.join(",", photos) + "],\"page\":1,\"per_page\":500,\"perpage\":500,\"pages\":1,\"total\":"
                    + photos.size() + "},\"stat\":\"ok\"}";
        } else {
            json = "{\"stat\":\"fail\",\"code\":112,\"message\":\"Method \\\"" + esc(method) + "\\\" not found\"}";
        }
        send(ex, 200, "application/json", json.getBytes(UTF_8));
    }

    /** The pictures of data/photos, each stored under its _o name, in name order. */
    static List<Path> photoFiles() throws IOException {
        try (Stream<Path> s = Files.list(DATA.resolve("photos"))) {
            return s.filter(f -> f.getFileName().toString().contains("_o.")).sorted().collect(Collectors.toList());
        }
    }

    static void photo(HttpExchange ex, String name) throws IOException {
        boolean thumb = name.contains("_t.");
        Path file = DATA.resolve("photos").resolve(thumb ? name.replace("_t.", "_o.") : name);
        if (name.contains("/") || !photoFiles().contains(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        byte[] body = Files.readAllBytes(file);
        if (thumb) {
            BufferedImage src = ImageIO.read(file.toFile());
            double k = 100.0 / Math.max(src.getWidth(), src.getHeight());
            BufferedImage dst = new BufferedImage(Math.max(1, (int) Math.round(src.getWidth() * k)),
                    Math.max(1, (int) Math.round(src.getHeight() * k)), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = dst.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, dst.getWidth(), dst.getHeight(), null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(dst, "png", out);
            body = out.toByteArray();
            ext = "png";
        }
        send(ex, 200, "image/" + (ext.equalsIgnoreCase("jpg") ? "jpeg" : ext.toLowerCase()), body);
    }

    static void pack(HttpExchange ex, String name) throws IOException {
        Path dir = DATA.resolve("packs").resolve(name);
        List<Path> files;
        if (name.equals("fonts")) {
            try (Stream<Path> s = Files.walk(Files.isDirectory(DEJAVU) ? DEJAVU : Paths.get("/usr/share/fonts"))) {
                files = s.filter(f -> f.toString().endsWith(".ttf")).sorted().limit(4).collect(Collectors.toList());
            }
        } else if (!name.startsWith(".") && Files.isDirectory(dir)) {
            try (Stream<Path> s = Files.list(dir)) {
                files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Set<String> names = new HashSet<>();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path f : files) {
                if (names.add(f.getFileName().toString())) {
                    zip.putNextEntry(new ZipEntry(f.getFileName().toString()));
                    Files.copy(f, zip);
                    zip.closeEntry();
                }
            }
        }
        send(ex, 200, "application/zip", bytes.toByteArray());
    }

    /** Parameters from the query and from a form body (the app POSTs its parameters as a form). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return map;
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
