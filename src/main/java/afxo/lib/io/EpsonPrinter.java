package afxo.lib.io;

import afxo.ui.retail.RetailGlobals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * An Epson receipt printer on the network: ESC/POS over a TCP socket to the printer host and
 * RetailGlobals.getPrinterTcpPort(). Text is sent in the printer's Greek code page WPC1253, which
 * also holds the euro sign.
 */
public class EpsonPrinter {

    public static final char EURO_SIGN = '\u20ac';

    private static final Charset CODE_PAGE = Charset.forName("windows-1253");
    private static final byte ESC = 0x1b;
    private static final byte GS = 0x1d;
    private static final int LINE_WIDTH = 40;

    private String target;
    private Socket socket;
    private OutputStream out;
    private char separatorChar = '-';

    public EpsonPrinter(String target) {
        this.target = target;
    }

    /**
     * Opens a new connection to the target (a previous one is closed), resets the printer and
     * selects the Greek code page.
     */
    public void connect(String target) throws IOException {
        // Closing first means a reconnect never leaves the previous socket open.
        closeConnection();
        // A null target reconnects to the last one.
        if (target != null) this.target = target;
        socket = new Socket();
        // Gives up if the printer does not accept the connection within 5 seconds.
        socket.connect(new InetSocketAddress(this.target, RetailGlobals.getPrinterTcpPort()), 5000);
        out = socket.getOutputStream();
        // out must be set before this write, or write() would call connect() again.
        write(new byte[]{ESC, '@', ESC, 't', 47});
    }

    public void closeConnection() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
            // the printer is gone already
        }
        // Cleared so that the next write() opens a new connection.
        socket = null;
        out = null;
    }

    private void write(byte[] bytes) throws IOException {
        // Connects lazily: the first write, or the first after closeConnection(), opens the
        // socket.
        if (out == null) connect(target);
        out.write(bytes);
        out.flush();
    }

    public void print(String text) throws IOException {
        // Characters that WPC1253 lacks are sent as the charset's replacement byte.
        if (text != null) write(text.getBytes(CODE_PAGE));
    }

    public void printChar(char c) throws IOException {
        print(String.valueOf(c));
    }

    public void printLine(String text) throws IOException {
        print(text);
        printEmptyLine();
    }

    /** Prints text that may span several lines; it always ends on a new line. */
    public void printText(String text) throws IOException {
        if (text == null) return;
        // One trailing newline is dropped so that printLine() does not add a blank line.
        printLine(text.endsWith("\n") ? text.substring(0, text.length() - 1) : text);
    }

    /**
     * Prints text that may start with a print escape, ESC|..; written out with backslashes as
     * OxygenPrintReceipt writes it: the escape is dropped and the rest printed as text.
     */
    public void printFormated(String text) throws IOException {
        if (text == null) return;
        printText(text.replaceAll("(\\\\u001b|\u001b)\\|\\w*(\\\\;)? ?", ""));
    }

    public void printEmptyLine() throws IOException {
        write(new byte[]{'\n'});
    }

    public void setSeparatorChar(char separatorChar) {
        this.separatorChar = separatorChar;
    }

    public void printSeparatorLine() throws IOException {
        // LINE_WIDTH copies of the separator, 40 dashes by default.
        printLine(String.valueOf(separatorChar).repeat(LINE_WIDTH));
    }

    /** A QR code (model 2) of the text, centred. */
    public void printQrCode(String text) throws IOException {
        // Nothing is printed for null or empty text.
        if (text == null || text.isEmpty()) return;
        byte[] data = text.getBytes(CODE_PAGE);
        // The count covers the three bytes 49, 80, 48 that precede the data. 10 data bytes give
        // 13, sent low byte first as 13, 0; 300 bytes give 303, sent as 47, 1.
        int len = data.length + 3;
        // The command is built in a buffer so that it goes out in one write and is flushed once.
        ByteArrayOutputStream qr = new ByteArrayOutputStream();
        qr.write(new byte[]{ESC, 'a', 1});
        qr.write(new byte[]{GS, '(', 'k', 4, 0, 49, 65, 50, 0});
        qr.write(new byte[]{GS, '(', 'k', 3, 0, 49, 67, 6});
        qr.write(new byte[]{GS, '(', 'k', 3, 0, 49, 69, 49});
        qr.write(new byte[]{GS, '(', 'k', (byte) (len % 256), (byte) (len / 256), 49, 80, 48});
        qr.write(data);
        // Alignment is set back from centred so that later text is not centred.
        qr.write(new byte[]{GS, '(', 'k', 3, 0, 49, 81, 48, '\n', ESC, 'a', 0});
        write(qr.toByteArray());
    }

    /** Feeds the paper past the cutter and cuts it. */
    public void cutPaper() throws IOException {
        write(new byte[]{GS, 'V', 66, 3});
    }
}
