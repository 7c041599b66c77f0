/*
 * Starts the stand-ins in stubs/ on this machine: the back-office replacement over HTTP at
 * /retail/. Run by itself for a try (see the README) or in-process by the tests.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;

public class Stubs {

    public final HttpServer http;
    public final BackOffice backOffice;

    private Stubs(int httpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        backOffice = new BackOffice(Path.of("stubs", "backoffice.json"), base);
        http.createContext(backOffice.prefix, backOffice);
        http.start();
    }

    /** Starts every stand-in; port 0 takes a free port. */
    public static Stubs start(int httpPort) throws IOException {
        return new Stubs(httpPort);
    }

    public String backOfficeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + backOffice.prefix;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Stubs stubs = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Back office: " + stubs.backOfficeUrl());
    }
}
