/*
 * Starts the stand-ins in stubs/ on this machine: over HTTP the back-office replacement at
 * /retail/, the e-invoicing replacement at /oxygen/ and the card-terminal stand-in at /mellon/,
 * and the receipt printer's TCP listener, which writes what it prints to target/printer.txt. Run
 * by itself for a try (see the README) or in-process by the tests.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;

public class Stubs {

    public final HttpServer http;
    public final BackOffice backOffice;
    public final EInvoicing eInvoicing;
    public final Terminal terminal;
    public final Printer printer;

    private Stubs(int httpPort, int printerPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        backOffice = new BackOffice(Path.of("stubs", "backoffice.json"), base);
        eInvoicing = new EInvoicing(backOffice.data.getAsJsonArray("myDataApiUser").get(6).getAsString(), base);
        terminal = new Terminal(backOffice.data.getAsJsonArray("myDataApiUser").get(10).getAsString(),
                backOffice.data.getAsJsonArray("myDataApiUser").get(11).getAsString());
        http.createContext(backOffice.prefix, backOffice);
        http.createContext(eInvoicing.prefix, eInvoicing);
        http.createContext(terminal.prefix, terminal);
        http.start();
        printer = new Printer(printerPort, Path.of("target", printerPort == 0 ? "printer-" + http.getAddress().getPort() + ".txt" : "printer.txt"));
    }

    /** Starts every stand-in; port 0 takes a free port. */
    public static Stubs start(int httpPort, int printerPort) throws IOException {
        return new Stubs(httpPort, printerPort);
    }

    public String backOfficeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + backOffice.prefix;
    }

    public void stop() throws IOException {
        http.stop(0);
        printer.stop();
    }

    public static void main(String[] args) throws IOException {
        Stubs stubs = start(18080, 19100);
        System.out.println("Back office: " + stubs.backOfficeUrl());
        System.out.println("Printer: 127.0.0.1:" + stubs.printer.port() + ", printing to " + stubs.printer.paper);
    }
}
