/*
 * Robolectric tests drive the Moreapp activity against an in-process HTTP server that serves the
 * json field at the root path and stubs/icon.png at any longer path. start points
 * Config.LINK_NEW_API at that server before each test, and open fills in the JSON, builds the
 * activity and waits until its progress bar is gone. waitFor alternates sleeping with draining the
 * main looper, where background results are delivered.
 */
package ixlatia.moreapp;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MoreappTest {

    HttpServer server;
    String json;
    Moreapp activity;

    @Before
    public void start() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("stubs/icon.png"));
        // Port 0 takes a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ex -> {
            // Path "/" is the list request; any longer path, such as /i.png, gets the icon bytes.
            byte[] body = ex.getRequestURI().getPath().length() > 1 ? png : json.getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Config.LINK_NEW_API = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() { server.stop(0); }

    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 40 polls 50 ms apart, about two seconds; a timeout returns silently and the
        // caller's assertion fails instead.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    GridView open(String list, int progress) throws Exception {
        // APP expands to a full entry whose icon URL points at this server.
        json = list.replace("APP", "'name':'App','packagename':'com.app','url_image':'" + Config.LINK_NEW_API + "i.png'");
        activity = Robolectric.buildActivity(Moreapp.class).setup().get();
        waitFor(() -> activity.progressBar.getVisibility() == GONE);
        assertEquals(progress, activity.progressBar.getVisibility());
        return activity.mGridView;
    }

    @Test
    public void showsTheApps() throws Exception {
        assertEquals(2, open("{'data':[{APP},{APP}]}", GONE).getCount());
        View item = activity.mGridView.getAdapter().getView(1, null, null);
        assertEquals("App", ((TextView) item.findViewById(R.id.textView1)).getText());
        assertEquals("com.app", ((TextView) item.findViewById(R.id.Link_textView1)).getText());
        ImageView icon = item.findViewById(R.id.imageView1);
        waitFor(() -> icon.getDrawable() != null);
        // Reads a pixel of the decoded stub icon, proving the bitmap came from the server.
        assertEquals(0xFF3366CC, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void tapOpensStorePage() throws Exception {
        GridView grid = open("{'data':[{APP},{APP,'packagename':'com.tapped'}]}", GONE);
        grid.performItemClick(grid.getAdapter().getView(1, null, null), 1, 1);
        assertEquals("market://details?id=com.tapped", shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    @Test
    public void faultyList() throws Exception {
        assertEquals(0, open("{}", GONE).getCount());
        // An entry lacking fields is expected to be dropped, leaving only the complete one.
        assertEquals(1, open("{'data':[{APP},{'name':'Bad'}]}", GONE).getCount());
        // Unparseable JSON must still end with the progress bar gone.
        open("no json", GONE);
    }

    @Test
    public void backClosesScreen() throws Exception {
        open("{}", GONE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
