package afxo.ui.retail.ftp;

import afxo.ui.retail.RetailGlobals;

import android.content.Context;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.File;

/**
 * Fetches the item icons from the shop's SFTP server (the host, user and password settings; port
 * 22 unless the host is given as host:port): every file of the server's folder is copied into
 * RetailGlobals.getIconsDirectory(), where the item grid looks for them. Any failure throws.
 */
public class GetRetailImagesSftp {

    public static void getImages(Context context) throws Exception {
        String host = RetailGlobals.getSftpHost();
        int port = 22;
        // lastIndexOf, so "host:2222" gives host and 2222, while a colon at index 0 is not taken
        // as a port. A non-numeric port throws NumberFormatException.
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        File iconsDir = RetailGlobals.getIconsDirectory();
        Session session = new JSch().getSession(RetailGlobals.getSftpUser(), host, port);
        session.setPassword(RetailGlobals.getSftpPassword());
        // The shop's server is not in a known-hosts file on the till.
        session.setConfig("StrictHostKeyChecking", "no");
        // Both the session and the channel time out after 10 seconds.
        session.connect(10000);
        try {
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect(10000);
            try {
                // Only the server's current folder is read, not its subfolders. Only regular files
                // are copied, and each one overwrites a local icon of the same name.
                for (ChannelSftp.LsEntry entry : sftp.ls(".")) {
                    if (entry.getAttrs().isReg()) {
                        sftp.get(entry.getFilename(), new File(iconsDir, entry.getFilename()).getAbsolutePath());
                    }
                }
            } finally {
                // The channel closes before the session, even when a copy fails.
                sftp.disconnect();
            }
        } finally {
            session.disconnect();
        }
    }
}
