/*
 * Takes the last appPackage field of the form body without URL-decoding it, and reads that file
 * from disk on each request, so a test can change the answer between calls.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the config server behind App.checkAppsInfo (not the real server). It answers
 * POST /checkAppsInfo with the file DATA_DIR/&lt;appPackage&gt;.json and 404 when there is none.
 * Run: java stubs/server/configserver/Server.java PORT DATA_DIR
 */
public class Server {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    /** Listens on loopback; port 0 takes a free port. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/checkAppsInfo", exchange -> {
            String appPackage = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                if (field.startsWith("appPackage=")) {
                    appPackage = field.substring(11);
                }
            }
            Path file = dataDir.resolve(appPackage + ".json");
            boolean found = "POST".equals(exchange.getRequestMethod()) && Files.isRegularFile(file);
            System.out.println("config server: appPackage=" + appPackage + (found ? " -> 200" : " -> 404"));
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort()
                + "/checkAppsInfo");
        return server;
    }
}
