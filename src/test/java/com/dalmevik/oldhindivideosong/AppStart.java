/*
 * Launches the app the way the home screen would. Once the dashboard and banner show, it prints
 * the server URL and the on-screen texts, then tries to save the window as a PNG; a failed save
 * does not fail the run.
 */
package com.dalmevik.oldhindivideosong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmevik.oldhindivideosong.ui.screen.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.AppIds;

/**
 * The start (README): the API stand-in on a free port, then MainActivity launched as the launcher
 * would; prints the texts on screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The intent comes from the package manager, so MainActivity receives the same action and
        // category that a launcher sends.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = launch(MainActivity.class, launcher).get();
        RecyclerView home = activity.findViewById(AppIds.recycler_view_dashboard);
        // waitFor pumps the main looper for up to 5 seconds, since the dashboard reply arrives
        // from the io thread.
        waitFor("the home page", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        waitFor("the banner", () -> activity.findViewById(AppIds.adViewMain).getVisibility() == View.VISIBLE);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Server: " + SERVER.baseUrl());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        try {
            // The qualifier gives a 360x640dp screen at xhdpi, twice mdpi density, so the bitmap
            // is 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } catch (UnsatisfiedLinkError | RuntimeException e) {
            System.out.println("No PNG: Robolectric's native graphics do not load on this machine (" + e + ")");
        }
    }
}
