/*
 * Runs MainActivity under Robolectric against a loopback ServerSocket that plays the control host.
 * setUp starts a daemon thread that accepts one connection per frame, decodes SN, component,
 * command, X and Y into a string, and queues it. Before the activity starts, the pages are copied
 * with each HostIP rewritten to that socket's port. Tests drive touches through StartApp's helpers
 * and read frames with a five-second timeout, so a missing frame shows up as null rather than a
 * hang.
 */
package com.example.xwchen.myapplicationmatrx;

import static com.example.xwchen.myapplicationmatrx.StartApp.find;
import static com.example.xwchen.myapplicationmatrx.StartApp.press;
import static com.example.xwchen.myapplicationmatrx.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app as it starts, with pages/ pointed at a control host that this test plays on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartApp.SCREEN)
public class MainActivityTest {

    private final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
    private ServerSocket host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the rewritten HostIP in the installed pages
        // points the app at it.
        host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    // One frame per connection matches the sender, which opens a new socket for
                    // each frame.
                    try (Socket socket = host.accept()) {
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        String sn = field(in);
                        int component = in.readUnsignedByte();
                        int cmd = in.readInt();
                        frames.add("SN=" + sn + " component=" + component + " cmd=" + cmd + " X=" + field(in)
                                + " Y=" + field(in));
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        // Daemon, so a reader blocked in accept cannot keep the JVM alive. tearDown's close makes
        // accept throw, which ends the loop.
        reader.setDaemon(true);
        reader.start();
        StartApp.install(new File("pages"), "127.0.0.1:" + host.getLocalPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        host.close();
    }

    private static String field(DataInputStream in) throws IOException {
        // Reads one field: a length byte from 0 to 255, then that many ASCII bytes. A zero length
        // gives the empty string seen for unset X and Y.
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, "US-ASCII");
    }

    private String frame() throws InterruptedException {
        // Null after five seconds with no frame, which makes the asserts below fail instead of
        // blocking.
        return frames.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void startShowsEveryComponentOfPage1() {
        // The launcher intent must resolve to MainActivity, so the app starts on this screen.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertTrue(find(activity, "TPage") instanceof ImageView);
        assertTrue(find(activity, "Panel1") instanceof AbsoluteLayout);
        assertEquals("Page 1", ((TextView) find(activity, "Title")).getText().toString());
        assertTrue(find(activity, "Press") instanceof CustomImageButton);
        assertTrue(find(activity, "Power") instanceof SlideSwitch);
        assertTrue(find(activity, "Volume") instanceof NumTipSeekBar);
        assertTrue(find(activity, "Level") instanceof VerticalSeekBar);
        assertTrue(find(activity, "Video") instanceof CustomVedioView);
        // The Logo's picture is a tiled background, checked through its horizontal tile mode.
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) find(activity, "Logo")).getBackground();
        assertEquals(Shader.TileMode.REPEAT, picture.getTileModeX());
    }

    @Test
    public void pressAndReleaseSendTwoFrames() throws Exception {
        // A tap is a down and an up, and each sends its own command: 101 on press, 102 on release.
        tap(activity, "Press");
        assertEquals("SN=PANEL01 component=4 cmd=101 X= Y=", frame());
        assertEquals("SN=PANEL01 component=4 cmd=102 X= Y=", frame());
    }

    @Test
    public void variablesRideOnTheNextCommand() throws Exception {
        tap(activity, "SetX");
        tap(activity, "SetY");
        // Only a down, so the press command carries the values set by the two earlier taps. Frames
        // from those taps are skipped until cmd=101 arrives.
        press(activity, "Press", MotionEvent.ACTION_DOWN, 0.5f);
        String last;
        do {
            last = frame();
        } while (last != null && !last.contains("cmd=101"));
        assertEquals("SN=PANEL01 component=4 cmd=101 X=12 Y=34", last);
    }

    @Test
    public void heldButtonRepeatsUntilReleased() throws Exception {
        press(activity, "Repeat", MotionEvent.ACTION_DOWN, 0.5f);
        for (int i = 0; i < 14; i++) { // 700 ms against an interval of 200
            // Both clocks must move: the sleep gives the sender thread real time to write, and
            // idleFor lets the looper run the poll and the repeat timing.
            Thread.sleep(MainActivity.POLL_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.POLL_MS));
        }
        press(activity, "Repeat", MotionEvent.ACTION_UP, 0.5f);
        List<String> sent = new ArrayList<>();
        // Collects every frame before the release command 302; a timeout's null also ends the
        // loop.
        for (String next = frame(); next != null && !next.contains("cmd=302"); next = frame()) {
            sent.add(next);
        }
        // A lower bound only, since real sleeps and thread timing vary from run to run.
        assertTrue(sent.toString(), sent.size() >= 3);
        assertTrue(sent.stream().allMatch(s -> s.contains("cmd=301")));
    }

    @Test
    public void jumpPageLoadsOnReleaseIntoTheRootOrThePanel() {
        // The jump waits for the release: after the down, the page 1 control is still shown, and
        // after the up it is gone.
        press(activity, "Next", MotionEvent.ACTION_DOWN, 0.5f);
        assertNotNull(find(activity, "Press"));
        press(activity, "Next", MotionEvent.ACTION_UP, 0.5f);
        assertNull(find(activity, "Press"));
        assertEquals("Page 2", ((TextView) find(activity, "Title")).getText().toString());

        tap(activity, "Back");
        // Sub loads into Panel1 instead of the root, so page 1's own controls stay on screen next
        // to what the panel now holds.
        tap(activity, "Sub");
        assertNotNull(find(activity, "Press"));
        assertEquals("Home_3", ((ViewGroup) find(activity, "Panel1")).getChildAt(2).getTag());
    }

    @Test
    public void unreachableHostLeavesThePanelWorking() throws Exception {
        // With the host closed, the connection fails on the sender thread. The sleep lets that
        // happen before the jump shows the panel still responds.
        host.close();
        tap(activity, "Press");
        Thread.sleep(200);
        tap(activity, "Next");
        assertNotNull(find(activity, "Back"));
    }
}
