// Stand-in for a skin server (host code; not the real thing): serves the files of one folder over plain HTTP,
// e.g. skins/<who>.png, capes/<who>.png and JSON profiles such as profiles/<who>.json.
package stubs.host.skins;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class SkinServer {
    private final HttpServer http;

    /** Starts serving folder on this machine's port (0 picks a free one). */
    public SkinServer(Path folder, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        Path root = folder.toAbsolutePath().normalize();
        http.createContext("/", ex -> {
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
            ex.close();
        });
        // Started from a daemon thread, so its dispatcher thread is a daemon too and the console can quit.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Base URL, ending in a slash. */
    public String url() { return "http://localhost:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }
}
