package com.galdezo.goldenmanager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import stubserver.StubServer;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as a device would, against the game server stand-in:
 *     mvn -B test -Dtest=RunApp        (-Dapp.millis=N to run longer)
 * Prints the texts of the screen it reaches and writes target/run-app/screen.png (not on Linux Arm,
 * where the pinned native graphics runtime has no library).
 */
@RunWith(RunApp.Host.class)
public class RunApp {
    static final boolean NATIVE_GRAPHICS = !System.getProperty("os.arch").contains("aarch64");

    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> test) throws InitializationError {
            super(graphics(test));
        }

        private static Class<?> graphics(Class<?> test) {
            System.setProperty("robolectric.graphicsMode", NATIVE_GRAPHICS ? "NATIVE" : "LEGACY");
            return test;
        }
    }

    @Test
    public void run() throws Exception {
        StubServer.startAndPointApp();
        AppHost host = new AppHost();
        host.launch();
        Activity activity = host.run(Long.getLong("app.millis", 8000));
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppHost.visibleTexts(decor)) {
            System.out.println("  " + text);
        }
        if (NATIVE_GRAPHICS) {
            File png = new File("target/run-app/screen.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen capture: " + png);
        }
    }
}
