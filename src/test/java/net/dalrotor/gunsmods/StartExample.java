package net.dalrotor.gunsmods;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (start.sh), not a test: Robolectric hosts the app here. It points the base-URL setting
 * at the stub catalogue server, launches MainActivity as the launcher does, waits for the catalogue
 * and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("base_url", System.getProperty("base.url", "http://localhost:8765/")).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waiting.until(() -> MainActivityTest.rows(activity, Fragment1.class) > 0);
        Thread.sleep(500); // lets Picasso finish the images of the prepared tabs
        Waiting.until(() -> true);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
