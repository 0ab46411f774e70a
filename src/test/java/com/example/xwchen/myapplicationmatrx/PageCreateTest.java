/*
 * Builds pages/1.xml with PageCreate into a bare Activity, so no poll consumes NewAction, JumpFlag
 * or the command fields, and each test reads what a touch left there. A button's state is read
 * from the top-left pixel of the image it shows, compared with PRESSED and BOUNCE. load swaps in a
 * page written to a temporary folder, mostly from the BUTTON template. The last two tests check
 * ReadPicXml's attribute lookup and CustomButton's drawing.
 */
package com.example.xwchen.myapplicationmatrx;

import static com.example.xwchen.myapplicationmatrx.StartApp.find;
import static com.example.xwchen.myapplicationmatrx.StartApp.press;
import static com.example.xwchen.myapplicationmatrx.StartApp.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** PageCreate's controls, built from pages/1.xml into a plain activity, with no poll taking the actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartApp.SCREEN)
public class PageCreateTest {

    /**
     * Expected top-left pixel colours of the pressed and released button images.
     */
    private static final int PRESSED = 0xffffb74d;
    private static final int BOUNCE = 0xff90caf9;

    /**
     * Placeholders in order: name, press command, extra attributes. The release command is always
     * 2.
     */
    private static final String BUTTON = "<TPicButton Name=\"%s\" Width=\"120\" Height=\"50\" ImagePress=\"btn_down.png\""
            + " ImageBounce=\"btn_up.png\" VariableName=\"eNone\" CommandPress=\"%s\" CommandBounce=\"2\" %s/>";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private AbsoluteLayout root;
    private PageCreate page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new AbsoluteLayout(activity);
        activity.setContentView(root);
        page = new PageCreate();
        page.pageDir = "pages/";
        page.imageDir = "pages/";
        page.CreateViewPage(root, 1);
        // Runs the pending layout so controls have sizes and positions before press computes touch
        // points.
        shadowOf(Looper.getMainLooper()).idle(); // lays the page out
    }

    /** Shows a page made of the given components in place of the current one, from a new folder. */
    private void load(String components) throws IOException {
        File dir = folder.newFolder();
        Files.write(new File(dir, "1.xml").toPath(), ("<Page>" + components + "</Page>").getBytes("UTF-8"));
        // Only pageDir moves; imageDir stays at pages/, so the template's images still load from
        // there.
        page.pageDir = dir + "/";
        // Clearing first keeps the old page's views from staying under the new one.
        root.removeAllViews();
        page.CreateViewPage(root, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCommand(int cmdCode) {
        assertEquals(1, page.NewAction);
        assertEquals(1, page.CmdFlag);
        assertEquals(cmdCode, page.CmdCode);
    }

    private int image(String name) {
        // The pixel comes from the bitmap behind the button's current drawable, so it changes
        // whenever the button swaps images.
        return ((BitmapDrawable) ((ImageButton) find(activity, name)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void switchSendsActiveThenInActiveCommand() {
        // Two taps flip the switch on and then off, and each sends its own command.
        tap(activity, "Power");
        assertCommand(601);
        assertEquals(PageCreate.TSWITCH, page.ActionComponent);
        tap(activity, "Power");
        assertCommand(602);
    }

    @Test
    public void slidersSendTheirValueAsAsciiDigits() {
        // Down at 10% and up at the middle: only the lift reports, so paraX holds the middle value
        // as ASCII digits after a length byte.
        press(activity, "Volume", MotionEvent.ACTION_DOWN, 0.1f);
        press(activity, "Volume", MotionEvent.ACTION_UP, 0.5f);
        assertCommand(701);
        assertEquals(PageCreate.TSIDER_H, page.ActionComponent);
        assertArrayEquals("50".getBytes(), Arrays.copyOfRange(page.paraX, 1, 1 + page.paraX[0]));

        // the vertical one starts at the bottom; a finger past its top end gives the maximum
        press(activity, "Level", MotionEvent.ACTION_DOWN, 0.5f);
        // Share 1 puts the touch at the top edge, where the distance along the track exceeds the
        // usable length, so the clamp gives the maximum.
        press(activity, "Level", MotionEvent.ACTION_UP, 1f);
        assertCommand(702);
        assertEquals(PageCreate.TSIDER_V, page.ActionComponent);
        assertArrayEquals("255".getBytes(), Arrays.copyOfRange(page.paraX, 1, 1 + page.paraX[0]));
    }

    @Test
    public void plainButtonShowsPressedImageWhileHeld() {
        // The pressed image shows for as long as the finger is down, and the release restores the
        // bounce image.
        press(activity, "Press", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(101);
        assertEquals(PRESSED, image("Press"));
        press(activity, "Press", MotionEvent.ACTION_UP, 0.5f);
        assertCommand(102);
        assertEquals(BOUNCE, image("Press"));
    }

    @Test
    public void cancelledTouchReleasesARepeatingButton() {
        press(activity, "Repeat", MotionEvent.ACTION_DOWN, 0.5f);
        // A cancel must end the hold as a release would: OnPressDown drops to 0 and the release
        // command is set, so repeating stops.
        press(activity, "Repeat", MotionEvent.ACTION_CANCEL, 0.5f);
        assertEquals(0, page.OnPressDown);
        assertCommand(302);
        assertEquals(BOUNCE, image("Repeat"));
    }

    @Test
    public void aNewPageStartsItsButtonsAfresh() throws IOException {
        // A self-locking button left down must not carry over: the new page's plain button shows
        // up and its first press sends the press command.
        load(String.format(BUTTON, "Lock", "1", "SelfLock=\"true\""));
        tap(activity, "Lock");
        assertEquals(PRESSED, image("Lock"));
        load(String.format(BUTTON, "Plain", "1", ""));
        assertEquals(BOUNCE, image("Plain"));
        press(activity, "Plain", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(1);
    }

    @Test
    public void emptyCommandOrJumpValueIsSkipped() throws IOException {
        // An empty CommandPress sets no command on the down, so the tap's last command is the
        // release's 2. An empty JumpPage sets no jump.
        load(String.format(BUTTON, "Empty", "", "JumpPage=\"\""));
        tap(activity, "Empty");
        assertCommand(2);
        assertEquals(0, page.JumpFlag);
    }

    @Test
    public void selfLockTogglesOnPressAndAutoClearIgnoresRelease() {
        // Fan locks on the first press and unlocks on the second, and its release changes nothing
        // in between.
        press(activity, "Fan", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(251);
        press(activity, "Fan", MotionEvent.ACTION_UP, 0.5f);
        assertEquals(PRESSED, image("Fan"));
        press(activity, "Fan", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(252);
        assertEquals(BOUNCE, image("Fan"));

        // Light's release leaves no pending action and keeps the pressed image; only the next
        // press raises it and sends 202.
        press(activity, "Light", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(201);
        press(activity, "Light", MotionEvent.ACTION_UP, 0.5f);
        assertEquals(PageCreate.TACTION_NONE, page.NewAction);
        assertEquals(PRESSED, image("Light"));
        press(activity, "Light", MotionEvent.ACTION_DOWN, 0.5f);
        assertCommand(202);
        assertEquals(BOUNCE, image("Light"));
    }

    @Test
    public void groupPairActsAsRadioButtons() {
        // ModeB starts down from the page. Pressing one raises the other, pressing the down one
        // again keeps it down, and paraX carries the chosen button's value.
        assertEquals(BOUNCE, image("ModeA"));
        assertEquals(PRESSED, image("ModeB")); // DownStage="true"
        tap(activity, "ModeA");
        assertEquals(PRESSED, image("ModeA"));
        assertEquals(BOUNCE, image("ModeB"));
        assertEquals('1', page.paraX[1]);
        tap(activity, "ModeA"); // pressing it again keeps it down
        assertEquals(PRESSED, image("ModeA"));
        tap(activity, "ModeB");
        assertEquals(BOUNCE, image("ModeA"));
        assertEquals(PRESSED, image("ModeB"));
    }

    @Test
    public void readPicXmlFindsAnAttributeOnlyInsideTheNamedComponent() {
        ReadPicXml xml = new ReadPicXml();
        xml.path = "pages/";
        // GetXml returns one flat list of names and values for every TPicButton, each component
        // closed by NAME_END, which gives ten markers here.
        List<String> buttons = xml.GetXml(1, "TPicButton");
        assertEquals(Arrays.asList("Name", "Press", "Text", "Press"), buttons.subList(0, 4));
        assertEquals(10, buttons.stream().filter("NAME_END"::equals).count());
        assertEquals("12", xml.getValueFromName(buttons, "SetX", "VariableValue"));
        // The lookup must stop at the named component's NAME_END instead of taking the next
        // component's value.
        assertNull(xml.getValueFromName(buttons, "Press", "VariableValue")); // SetX's comes next
    }

    @Test
    public void customButtonDrawsRedFaceWithLoweredText() {
        CustomButton button = new CustomButton(activity);
        button.setText("OK");
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        int textTop = -1;
        // Scans rows from the top for the first pixel that is not red. That row must be below 60,
        // so the text sits in the lower part of the face.
        for (int y = 0; y < 100 && textTop < 0; y++) {
            for (int x = 0; x < 100; x++) {
                if (bitmap.getPixel(x, y) != Color.RED) {
                    textTop = y;
                    break;
                }
            }
        }
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertTrue("text starts at row " + textTop, textTop > 60);
    }
}
