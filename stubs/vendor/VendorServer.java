/* Stand-in for the vendor's HTTP servers (the SMS-data feed and the update check), reached as the HTTP proxy. */
package vendor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

/**
 * Answers every GET on 127.0.0.1: the SMS-data feed (path ending in "instructor.fcg") with
 * stubs/vendor/smsdata.xml, anything else (the update check) with stubs/vendor/update-newer.xml or
 * update-current.xml. Start the emulator with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Usage, from the project folder: java -cp target/classes vendor.VendorServer PORT newer|current
 */
public final class VendorServer {
    private VendorServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 && args[1].equals("newer"));
        System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on the port (0 = a free one; read it from getAddress()). */
    public static HttpServer start(int port, final boolean newer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().endsWith("instructor.fcg") ? "smsdata.xml"
                    : newer ? "update-newer.xml" : "update-current.xml";
            byte[] body = Files.readAllBytes(new File("stubs/vendor", name).toPath());
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
