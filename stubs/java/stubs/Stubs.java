/*
 * Starts the stand-ins in stubs/ on this machine: over HTTP the back-office replacement at
 * /retail/, the e-invoicing replacement at /oxygen/ and the card-terminal stand-in at /mellon/,
 * the receipt printer's TCP listener, which writes what it prints to target/printer.txt, the SFTP
 * server of the item images, and the database stand-in's JDBC driver (in this process only). Run by itself for a try (see the README)
 * or in-process by the tests.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Stubs {

    public final HttpServer http;
    public final BackOffice backOffice;
    public final EInvoicing eInvoicing;
    public final Terminal terminal;
    public final Printer printer;
    public final Database database;
    public final Sftp sftp;

    private Stubs(int httpPort, int printerPort, int sftpPort) throws IOException, SQLException {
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
        database = new Database(Path.of("stubs", "database.json"),
                backOffice.data.getAsJsonArray("pos").get(0).getAsJsonObject().get("extraHours").getAsInt());
        DriverManager.registerDriver(database);
        sftp = new Sftp(sftpPort, Path.of("stubs", "sftp.json"), Path.of("stubs", "images"));
        printer = new Printer(printerPort, Path.of("target", printerPort == 0 ? "printer-" + http.getAddress().getPort() + ".txt" : "printer.txt"));
    }

    /** Starts every stand-in; port 0 takes a free port. */
    public static Stubs start(int httpPort, int printerPort, int sftpPort) throws IOException, SQLException {
        return new Stubs(httpPort, printerPort, sftpPort);
    }

    public String backOfficeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + backOffice.prefix;
    }

    public void stop() throws IOException, SQLException {
        http.stop(0);
        printer.stop();
        sftp.server.stop(true);
        DriverManager.deregisterDriver(database);
    }

    public static void main(String[] args) throws IOException, SQLException {
        Stubs stubs = start(18080, 19100, 12222);
        System.out.println("Back office: " + stubs.backOfficeUrl());
        System.out.println("Printer: 127.0.0.1:" + stubs.printer.port() + ", printing to " + stubs.printer.paper);
        System.out.println("SFTP: 127.0.0.1:" + stubs.sftp.port() + ", user " + stubs.sftp.user + ", password " + stubs.sftp.password);
    }
}
