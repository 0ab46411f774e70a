package com.example.xwchen.myapplicationmatrx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -q test -Dtest=StartApp [-Dpages=DIR] [-Dtaps=Name,Name,...]. Copies the pages
 * into the app's files folder, launches MainActivity, taps each named control, prints the views
 * after each step and saves the window as target/page.png. Not part of the default test run.
 * Its helpers serve MainActivityTest too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartApp.SCREEN)
public class StartApp {

    /**
     * A fixed screen keeps coordinates and target/page.png the same on every run. At mdpi, 1 dp is
     * 1 px.
     */
    static final String SCREEN = "w800dp-h600dp-mdpi";

    @Test
    public void start() throws Exception {
        // null keeps each page's HostIP as written.
        install(new File(System.getProperty("pages", "pages")), null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity, "start");
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                tap(activity, name);
                Thread.sleep(200); // lets the frame leave before the next step
                print(activity, "tap " + name);
            }
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // target/ must already exist; the Maven build creates it.
        try (OutputStream out = new FileOutputStream("target/page.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/page.png");
    }

    /** Copies the page folder into the app's files folder; hostIp, when given, replaces each HostIP. */
    static void install(File pages, String hostIp) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Copies only the folder's top level, overwriting files with the same name.
        for (File file : pages.listFiles()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (hostIp != null && file.getName().endsWith(".xml")) {
                // Replaces the value of every HostIP attribute in the file.
                bytes = new String(bytes, "UTF-8").replaceAll("HostIP=\"[^\"]*\"", "HostIP=\"" + hostIp + "\"")
                        .getBytes("UTF-8");
            }
            Files.write(new File(dir, file.getName()).toPath(), bytes);
        }
    }

    /** The view on screen whose tag is name (a panel) or name_page. */
    static View find(Activity activity, String name) {
        return find(activity.getWindow().getDecorView(), name);
    }

    private static View find(View view, String name) {
        Object tag = view.getTag();
        // Matches the exact tag or the name followed by "_", so "Press" finds "Press_1" but not
        // "Pressure". The first match in depth-first order wins.
        if (tag != null && (tag.equals(name) || tag.toString().startsWith(name + "_"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(Activity activity, String name) {
        press(activity, name, MotionEvent.ACTION_DOWN, 0.5f);
        press(activity, name, MotionEvent.ACTION_UP, 0.5f);
    }

    /**
     * Sends one touch event through the window at the share (0 to 1) of the control's width and
     * height, then runs the main looper past one poll.
     */
    static void press(Activity activity, String name, int action, float share) {
        View view = find(activity, name);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at[0] + share * view.getWidth(), at[1] + (1 - share) * view.getHeight(), 0);
        // Dispatched through the decor view, so the touch is routed to the view under that point,
        // as on a device.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event came from MotionEvent's pool, so it is given back once dispatched.
        event.recycle();
        // Idling 10 ms past POLL_MS lets the poll take the action this event left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.POLL_MS + 10));
    }

    private static void print(Activity activity, String step) {
        System.out.println("== " + step);
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " tag=" + view.getTag() + " id=" + view.getId()
                + " at " + (int) view.getX() + "," + (int) view.getY() + " size " + view.getWidth() + "x"
                + view.getHeight() + (view instanceof TextView ? " text=" + ((TextView) view).getText() : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
