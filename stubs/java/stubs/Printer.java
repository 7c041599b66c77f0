/*
 * Stand-in for the shop's Epson receipt printer (a device): a TCP listener on a port of this
 * machine that reads the ESC/POS the app sends and appends it, as text a person can read, to a
 * file. Printed text is decoded from the printer's Greek code page; a QR code is written as
 * "[QR] its text" and a paper cut as a line of scissors.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class Printer implements Runnable {

    private static final Charset CODE_PAGE = Charset.forName("windows-1253");
    public static final String CUT = "-------------------- ✂ --------------------";

    private final ServerSocket server;
    public final Path paper;

    public Printer(int port, Path paper) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.paper = paper;
        Files.createDirectories(paper.toAbsolutePath().getParent());
        Files.deleteIfExists(paper);
        Files.createFile(paper);
        Thread listener = new Thread(this, "printer");
        listener.setDaemon(true);
        listener.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Everything printed so far. */
    public String printed() throws IOException {
        return Files.readString(paper);
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> read(socket), "printer connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try (socket; DataInputStream in = new DataInputStream(socket.getInputStream())) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            while (true) {
                int b = in.read();
                if (b < 0) break;
                if (b == 0x1b) {
                    int command = in.readUnsignedByte();
                    // Every ESC command but '@' is read with one parameter byte, though a real ESC
                    // * takes more.
                    if (command != '@') in.readUnsignedByte();
                } else if (b == 0x1d) {
                    int command = in.readUnsignedByte();
                    if (command == 'V') {
                        if (in.readUnsignedByte() >= 65) in.readUnsignedByte();
                        append(text, "\n" + CUT + "\n");
                    } else if (command == '(') {
                        in.readUnsignedByte();
                        int length = in.readUnsignedByte() + 256 * in.readUnsignedByte();
                        byte[] data = new byte[length];
                        in.readFully(data);
                        // Stored QR data (function 80) is printed here at once; a real ESC/POS
                        // printer prints it only on function 81.
                        if (data[0] == 49 && data[1] == 80) {
                            append(text, "[QR] " + new String(data, 3, length - 3, CODE_PAGE));
                        }
                    }
                } else {
                    text.write(b);
                    if (b == '\n') append(text, "");
                }
            }
            append(text, "");
        } catch (EOFException end) {
            // the app closed the connection inside a command
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the text held so far, then the given text, to the paper file. */
    private synchronized void append(ByteArrayOutputStream text, String more) throws IOException {
        String out = new String(text.toByteArray(), CODE_PAGE) + more;
        text.reset();
        if (!out.isEmpty()) Files.writeString(paper, out, StandardOpenOption.APPEND);
    }

    public void stop() throws IOException {
        server.close();
    }
}
