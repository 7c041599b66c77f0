package afxo.ui.retail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does on this host, with the stand-ins of stubs/ and the
 * preferences pointing at them: launches LoginActivity through Robolectric, saves the screen to
 * target/screen-login.png, signs in as -Duser/-Dpassword (101/1234 from stubs/backoffice.json)
 * and saves the main screen to target/screen-main.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Shop.open();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Native graphics mode makes draw() produce real pixels in the bitmap.
        saveScreen(login.getWindow().getDecorView(), "target/screen-login.png");
        MainRetailActivity main = Shop.signIn(login, System.getProperty("user", "101"), System.getProperty("password", "1234"));
        saveScreen(main.getWindow().getDecorView(), "target/screen-main.png");
    }

    static void saveScreen(View root, String file) throws Exception {
        // The size comes from the configured 1280 × 800 mdpi screen, set by the qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
