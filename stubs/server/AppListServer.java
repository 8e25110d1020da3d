// Stand-in for the publisher's app-list server, which can't be had here. It answers ApiInterface's
// form-encoded POST upswing-app/get-app-list: the field package_id is looked up in apps.properties
// beside this file (package id = privacy policy URL). Not compiled into the app.
// Run from the project's root: java stubs/server/AppListServer.java [port]   (default port 8080)

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppListServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Properties apps = new Properties();
        try (Reader reader = new FileReader("stubs/server/apps.properties", StandardCharsets.UTF_8)) {
            apps.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/upswing-app/get-app-list", exchange -> {
            String packageId = null;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("package_id")) {
                    packageId = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            String url = packageId == null ? null : apps.getProperty(packageId);
            String json = url == null ? "{\"status\":0}"
                    : "{\"status\":1,\"privacy_policy\":\"" + url + "\"}";
            byte[] answer = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("App-list stand-in on http://localhost:" + port + "/");
    }
}
