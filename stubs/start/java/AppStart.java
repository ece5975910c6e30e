// The README's start command (not a test of the app): starts the server stand-in, launches the launcher activity
// under Robolectric as a device would, and prints and saves the screen that is reached.
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quadenix.macademy.AppTestSupport;
import com.quadenix.macademy.SplashScreenActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** Starts the app from its launcher activity against the server stand-in and shows where it lands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer(new UnpaidBilling());
        try {
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // The device's user allows storage when the permission prompt (Dexter's activity) shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity shown = AppTestSupport.follow(splash);
            AppTestSupport.idle(4000);
            shown = AppTestSupport.follow(shown);
            AppTestSupport.idle(2000);
            System.out.println("Screen shown: " + shown.getClass().getName());
            for (String text : AppTestSupport.visibleTexts(shown.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            save(shown.getWindow().getDecorView(), "target/screen.png");
        } finally {
            server.stop();
        }
    }

    private static void save(View root, String path) {
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screen saved to " + path);
        } catch (Exception e) {
            System.out.println("Screen not saved: " + e);
        }
    }
}
