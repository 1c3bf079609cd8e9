/*
 * Launches the launcher activity once and prints its title. It then walks the visible view tree
 * and prints each text, or the hint in brackets when a text is empty. Last, it lays the content
 * out at 480 by 800 pixels, draws it and saves the image as target/calls-screen.png.
 */
package com.calvora.whitetaildeercalls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as the README says: it launches the launcher activity,
 * prints the texts the screen shows and writes target/calls-screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CallsActivity activity = Robolectric.setupActivity(CallsActivity.class);
        System.out.println("Title: " + activity.getTitle());
        View content = activity.findViewById(android.R.id.content);
        print(content);
        // EXACTLY specs force the content to 480 by 800 pixels whatever it asks for, so the saved
        // image has a fixed size.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // A new bitmap is fully transparent, so it is filled with opaque white first to give areas
        // without their own background a white backdrop.
        bitmap.eraseColor(0xFFFFFFFF);
        content.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/calls-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Skips a view that is hidden or GONE together with its whole subtree, so rows outside the
        // shown list are not printed.
        if(view.getVisibility() != View.VISIBLE) {
            return;
        }
        if(view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if(view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
