/*
 * Asks the package manager for the launch intent, builds that activity by its class name through
 * Robolectric and checks that it is ShipMainActivity. It then draws the decor view into a bitmap
 * and writes the bitmap as a PNG.
 */
package welnotec.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.ui.main.ShipMainActivity;

/**
 * The app started as the manifest starts it: OshipApplication, then the launcher activity, beside the backend
 * stand-in. Also the README's start command: it saves a screenshot of the first screen under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsShipMainActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OshipApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(ShipMainActivity.class, activity.getClass());

        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out width and height. NATIVE graphics mode
        // makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote the image.
        assertTrue(file.length() > 0);
    }
}
