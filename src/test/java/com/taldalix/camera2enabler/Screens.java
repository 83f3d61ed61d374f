package com.taldalix.camera2enabler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test helpers: wait on the main looper, read a screen's texts, lay out the stand-in phone. */
public final class Screens {

    /** Runs the main looper until the condition holds (Rx and Task results are posted to it). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The navigation destination the main activity shows. */
    public static int destination(android.app.Activity activity) {
        return androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The texts of every visible TextView under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The stand-in phone folder that stubs/bin/su acts on: emptied, with a build.prop, rooted or not. */
    public static File phone(boolean rooted) throws IOException {
        File root = new File(System.getenv("DEVICE_ROOT"));
        delete(root);
        new File(root, "system").mkdirs();
        Files.writeString(new File(root, "system/build.prop").toPath(),
                "ro.build.id=TEST\npersist.camera.HAL3.enabled=0\nro.product.model=Phone\n");
        if (rooted) new File(root, "su-granted").createNewFile();
        return root;
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    public static String read(File file) throws IOException {
        return file.exists() ? Files.readString(file.toPath()) : "";
    }
}
