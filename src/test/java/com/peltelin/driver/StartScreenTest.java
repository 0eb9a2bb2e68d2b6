/*
 * Boots the manifest's application and MainActivity with native graphics against a local server,
 * and delivers a marketing message by push. It waits until the home list, the message card and the
 * banner appear, then prints the visible view tree and saves a PNG of the window. print walks the
 * decor view recursively to build the text dump. The server's answers are all registered before
 * the activity is built.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.LocalServer;
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.home.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The start: the manifest's Application and the launcher, the view tree printed and drawn to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    @Test
    public void start() throws Exception {
        // The runner creates the application named in the manifest. This checks that it is
        // DriverApplication and that its static instance is the same object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DriverApplication);
        assertSame(RuntimeEnvironment.getApplication(), DriverApplication.getInstance());
        // the home page's server (this machine) and a message card that comes by push
        LocalServer server = new LocalServer("/driver/home/header",
                "{\"errno\":0,\"data\":{\"title\":\"Good morning\",\"subtitle\":\"Orders are waiting nearby\"}}");
        server.answer("/driver/home/location", "{\"errno\":0,\"data\":{\"address\":\"1 Harbour Road\"}}");
        server.answer("/driver/home/reward", "{\"errno\":0,\"data\":{}}");
        server.answer("/driver/home/banner", "{\"errno\":0,\"data\":[{\"title\":\"Weekend bonus: +10%\"}]}");
        // setup() drives the activity through create, start and resume, which makes it both the
        // top and the foreground activity tracked by BaseRawActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertSame(activity, BaseRawActivity.getTopActivity());
        assertSame(activity, BaseRawActivity.getForegroundActivity());
        // The payload goes out as UTF-8 JSON under the marketing message type. Its title is what
        // motorcade_title must show later.
        PushClient.getClient().deliver(HhMarketingMsgDiPushListener.MSG_TYPE, ("{\"id\":\"m1\",\"title\":\"New route bonus\","
                + "\"text\":\"Finish 5 trips today\",\"bottom\":{\"text\":\"Details\",\"url\":\"https://127.0.0.1/bonus\"}}")
                .getBytes(StandardCharsets.UTF_8));
        RecyclerView list = activity.findViewById(R.id.homeListView);
        // The home answers and the push land asynchronously. This polls until the list has two
        // children, the message card exists and the banner is on screen.
        LocalServer.await(() -> list.getChildCount() == 2 && activity.findViewById(R.id.motorcade_title) != null
                && activity.findViewById(R.id.home_banner).isShown());
        // The server closes once the page has loaded; nothing after this point requests from it.
        server.close();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, "", tree);
        System.out.println(tree);
        assertEquals("Good morning", ((TextView) activity.findViewById(R.id.home_header_title)).getText().toString());
        assertEquals("New route bonus", ((TextView) activity.findViewById(R.id.motorcade_title)).getText().toString());
        // The bitmap takes the decor view's laid-out size, so the whole window is drawn into it
        // with full ARGB colour.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target folder when it is absent, so the file stream can open inside
        // it.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity is taken through pause, stop and destroy to end its lifecycle before the
        // test returns.
        controller.pause().stop().destroy();
    }

    /**
     * Appends one line per visible view, indented two spaces per level. Each line holds the view's
     * class name, its resource entry name when it has an id, and its text for a TextView. A view
     * that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id unknown to the resources. The catch below
                // keeps the line, just without a name.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
