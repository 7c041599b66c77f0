package afxo.ui.retail.ftp;

import android.content.Context;

import java.io.IOException;

/**
 * Fetches the item icons from the shop's SFTP server into RetailGlobals.getIconsDirectory().
 */
public class GetRetailImagesSftp {

    public static void getImages(Context context) throws Exception {
        throw new IOException("SFTP image download is not available in this build");
    }
}
