/*
 * Launches the app once under Robolectric against a local backend and saves a picture of the first
 * screen. The backend starts first and its address is set on Constant before any activity exists,
 * so the launched screen's requests go to it. The launcher activity is resolved through the
 * package manager, driven through setup(), and its decor view is drawn into a bitmap written out
 * as PNG.
 */
package com.belvavia.hnsy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvavia.hnsy.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Robolectric creates the application; the backend
 * stand-in runs on 127.0.0.1; the manifest's launcher activity is launched and its screen is
 * saved as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            new Constant().setBASE_URL(server.baseUrl());
            // Uses the manifest's launcher intent, so a manifest without a launcher activity gives
            // a null intent here.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            View screen = activity.getWindow().getDecorView();
            // setup() has run through resume and layout, so the decor view has its screen size;
            // native graphics mode makes the drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Resolved relative to the working directory the test runs in.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + activity.getClass().getName() + " against " + server.baseUrl()
                    + "; screen saved as " + png.getAbsolutePath());
        } finally {
            // Stops the server even when launching or saving failed.
            server.stop();
        }
    }
}
