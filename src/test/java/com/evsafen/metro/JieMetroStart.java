package com.evsafen.metro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: boots the launcher under Robolectric, prints the texts that its screen shows and
 * saves a picture of it to target/metro-start.png. The optional argument is the app's city flavour
 * (Taiwan, Taipei, Taoyuan, NewTaipei, Kaohsiung, Taichung).
 */
public class JieMetroStart {

    public static void main(String[] args) {
        System.setProperty("jie.city", args.length > 0 ? args[0] : "Taiwan");
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {

        @Test
        public void start() throws Exception {
            Activity activity = new JieMetroScreens().launch(System.getProperty("jie.city"));
            for (String text : JieMetroScreens.texts(activity)) {
                System.out.println(text);
            }
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File("target", "metro-start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + file.getPath());
        }
    }
}
