/*
 * Signs in as user 101 before each test, then follows item images from the menu's image action
 * through to the item grid. A grid image is judged by drawing the cell's ImageView drawable into a
 * 100 by 100 bitmap and reading its centre pixel. The grid is redrawn after the icons directory
 * changes. The cases are a full download, a refused SFTP password, and hand-copied files whose
 * names exercise the matching rules.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import gr.afxotec.afxotecretail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/** Item images fetched over SFTP into the icons directory, and how the grid matches them to items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ImagesTest {

    private MainRetailActivity main;

    @Before
    public void signIn() throws Exception {
        Shop.open();
        main = Shop.signIn("101", "1234");
    }

    /** The colour in the middle of the item's grid image, once it is drawn. */
    private int imageColour(String item) {
        View label = Shop.waitFor(() -> MainScreenTest.viewWithText(main.getWindow().getDecorView(), item));
        // The label and its image share a parent, the item's grid cell, so the image is looked up
        // from there.
        ImageView image = ((View) label.getParent()).findViewById(R.id.imgItem);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A drawable paints only inside its bounds, so without setBounds nothing would reach the
        // bitmap.
        image.getDrawable().setBounds(0, 0, 100, 100);
        image.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(50, 50);
    }

    /** Draws the grid again as a department change does. */
    private void redrawGrid() {
        main.getPosItemsPanel().refreshUI();
    }

    @Test
    public void theImagesArriveAndTheGridShowsThem() {
        shadowOf(main).clickMenuItem(R.id.action_images);
        Shop.waitFor(() -> "Η λήψη εικόνων ολοκληρώθηκε!".equals(ShadowToast.getTextOfLatestToast()));
        String[] icons = RetailGlobals.getIconsDirectory().list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(icons);
        assertEquals("[cappuccino.png, cheesecake.png, espresso.png, moussaka.png]", Arrays.toString(icons));
        redrawGrid();
        Shop.waitFor(() -> imageColour("Espresso") == Color.rgb(101, 67, 33));
        Shop.waitFor(() -> imageColour("Cappuccino") == Color.rgb(210, 180, 140));
        // Χυμός πορτοκάλι has no downloaded file, so its cell must not show Espresso's colour.
        assertFalse(imageColour("Χυμός πορτοκάλι") == Color.rgb(101, 67, 33));
    }

    @Test
    public void aWrongPasswordEndsInTheErrorMessage() {
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_sftp_password), "wrong").commit();
        // The properties are reloaded after the write, so the download uses the changed password.
        RetailGlobals.loadPropertiesFile();
        shadowOf(main).clickMenuItem(R.id.action_images);
        Shop.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Σφάλμα κατά τη λήψη εικόνων: Auth fail"));
        // After the refused login the icons directory is still empty.
        assertEquals(0, RetailGlobals.getIconsDirectory().list().length);
    }

    @Test
    public void anImageMatchesTheIconNameOrTheDescriptionIgnoringCaseSpacesAndExtension() throws Exception {
        File icons = RetailGlobals.getIconsDirectory();
        Path images = Path.of("stubs", "images");
        // Each stub image is copied under a new name. ESPRESSO.png differs from its item only in
        // case. Χυμόςπορτοκάλι.jpg lacks the space and has another extension. capuccino.png is
        // misspelled.
        Files.copy(images.resolve("espresso.png"), icons.toPath().resolve("ESPRESSO.png"), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(images.resolve("cheesecake.png"), icons.toPath().resolve("Χυμόςπορτοκάλι.jpg"), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(images.resolve("moussaka.png"), icons.toPath().resolve("capuccino.png"), StandardCopyOption.REPLACE_EXISTING);
        redrawGrid();
        Shop.waitFor(() -> imageColour("Espresso") == Color.rgb(101, 67, 33));
        // The jpg copied from cheesecake.png matches Χυμός πορτοκάλι despite the missing space and
        // the extension, so that cell takes cheesecake's colour.
        Shop.waitFor(() -> imageColour("Χυμός πορτοκάλι") == Color.rgb(255, 215, 0));
        // The misspelled name matches nothing, so Cappuccino does not take the colour of the
        // moussaka file copied under it.
        assertFalse(imageColour("Cappuccino") == Color.rgb(178, 34, 34));
    }
}
