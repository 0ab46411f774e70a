/*
 * Builds page 1 into an AbsoluteLayout root and then polls every POLL_MS on the main looper for
 * what PageCreate's touch handlers leave in its public fields. A pending command is packed into a
 * length-prefixed byte frame. The frame is written on a single background thread over a new
 * socket, so the touch path never waits on the network. A pending jump clears and rebuilds either
 * the root or a tagged sub panel once no press is held. onDestroy stops the poll and shuts the
 * sender down.
 */
package com.example.xwchen.myapplicationmatrx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows page 1 from the app's files folder and takes each action that a touch leaves in
 * PageCreate: a command frame to the control host, or a page jump.
 */
public class MainActivity extends Activity {

    static final int POLL_MS = 50;

    private PageCreate page;
    private AbsoluteLayout root;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Reposts itself after each run, so polling continues until onDestroy removes it, and an
     * action left between runs waits at most about POLL_MS.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            takeAction();
            handler.postDelayed(this, POLL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new AbsoluteLayout(this);
        setContentView(root);
        page = new PageCreate();
        // Concatenating the File gives its path plus a slash, and imageDir points at the same
        // folder.
        page.pageDir = getExternalFilesDir(null) + "/";
        page.imageDir = page.pageDir;
        page.CreateViewPage(root, 1);
        handler.postDelayed(poll, POLL_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poll);
        sender.shutdown();
        super.onDestroy();
    }

    private void takeAction() {
        if (page.NewAction == 1) {
            // Cleared before sending so the next poll does not send the same frame again. An
            // action without CmdFlag is consumed with no frame.
            page.NewAction = PageCreate.TACTION_NONE;
            if (page.CmdFlag == 1) {
                send(frame());
            }
        }
        // Holding off while OnPressDown is set means a jump is carried out only after the finger
        // lifts.
        if (page.JumpFlag == 1 && page.OnPressDown == 0) {
            page.JumpFlag = 0;
            ViewGroup target = root;
            // A null or empty SubPanelName replaces the whole root; otherwise the view tagged with
            // that name is cleared and refilled.
            if (page.SubPanelName != null && !page.SubPanelName.isEmpty()) {
                target = root.findViewWithTag(page.SubPanelName);
            }
            target.removeAllViews();
            page.CreateViewPage(target, page.PageIndex);
        }
    }

    /** SN (length byte and bytes), component, command as a big-endian int, then X and Y. */
    private byte[] frame() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] sn = new byte[20];
        // With no SN the buffer stays all zero, so the write below sends only a single zero length
        // byte.
        if (page.SN != null) {
            PageCreate.StrToArray(page.SN, sn, sn.length - 1);
        }
        try {
            // Each field is its length byte followed by that many bytes. For example, SN PANEL01
            // goes out as 7 and then seven ASCII bytes, and unset X and Y go out as one zero byte
            // each.
            out.write(sn, 0, sn[0] + 1);
            out.writeByte(page.ActionComponent);
            out.writeInt(page.CmdCode);
            out.write(page.paraX, 0, page.paraX[0] + 1);
            out.write(page.paraY, 0, page.paraY[0] + 1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private void send(final byte[] frame) {
        // Host and port are read on the main thread when the frame is queued, so the task uses the
        // values in force at the touch.
        final String host = page.ipString;
        final int port = page.ipPort;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    // A failed connection is only logged. The frame is dropped and the panel keeps
                    // polling.
                    Log.w("MainActivity", "control host " + host + ":" + port + " not reached", e);
                }
            }
        });
    }
}
