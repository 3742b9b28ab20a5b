/*
 * Runs the news screen against a local HttpServer on a free port that serves fixed pages from a
 * map, which the ConnectionsManager stub fetches with Jsoup to build previews. The server counts
 * requests per path in hits. A path named in gatedPath is held until gate opens, so a test can
 * look at the screen mid-load. Helpers find rows, check boxes, the overlay and action-bar items by
 * fixed child indexes of NewsCell and the ActionBar stub, so layout changes there break them.
 */
package org.telegram.TelegramNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class TelegramNewsListActivityTest {

    /**
     * Filled before the server starts and only read by its handler threads afterwards.
     */
    private final Map<String, String> pages = new HashMap<>();
    /**
     * Concurrent because the handler runs on pool threads; 404 paths are counted too.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * One-shot: once counted down it stays open; stop() opens it so a held handler can finish.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private String gatedPath;
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 takes a free port and backlog 0 the system default; base is read back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        pages.put("/a.html", "<title>A</title><meta name=\"author\" content=\"Ann\"><article>text</article>");
        pages.put("/b.html", "<title>not this</title><meta property=\"og:title\" content=\"B\">");
        pages.put("/c.html", "<title>C</title>");
        pages.put("/untitled.html", "<p>no title</p>");
        pages.put("/news.json", "{\"a\": \"" + base + "/a.html\", \"b\": \"" + base.substring(7) + "/b.html\"}");
        // Only c should make a row: untitled has no title, and missing answers 404, which makes
        // the Jsoup fetch throw.
        pages.put("/mixed.json", "{\"u\": \"" + base + "/untitled.html\", \"m\": \"" + base + "/missing.html\", \"c\": \"" + base + "/c.html\"}");
        // Relative a, absolute b, a repeat of a, and c with a query ending in .jpg; the tests
        // expect rows for A and B only.
        pages.put("/index.html", "<a href=\"/a.html\">a</a><a href=\"" + base + "/b.html\">b</a><a href=\"/a.html\">a again</a>"
                + "<a href=\"/c.html?photo.jpg\">c</a>");
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            if (path.equals(gatedPath)) {
                try {
                    // Holds the response up to 20 s, then answers anyway.
                    gate.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            String page = pages.get(path);
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json" : "text/html");
            // For HttpServer a length of -1 means no body, while 0 would mean chunked.
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The default executor runs handlers on its one dispatcher thread, where a held request
        // would stall every other fetch.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stop() {
        gate.countDown();
        server.stop(0);
    }

    private LaunchActivity launch(boolean local, String source) throws InterruptedException {
        LaunchActivity activity = controller(local, source).setup().get();
        NewsScreenStart.waitForRows(activity);
        return activity;
    }

    private ActivityController<LaunchActivity> controller(boolean local, String source) {
        return NewsScreenStart.controller(local, base + source, base + "/index.html", "News");
    }

    private static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(NewsScreenStart.text(view));
        }
        // Sorted because previews finish on the stub's four threads in any order.
        texts.sort(null);
        return texts;
    }

    private static View row(LaunchActivity activity, String title) {
        for (View row : NewsScreenStart.rows(activity)) {
            // Matching "A |" keeps title A from matching a row whose title only begins with A.
            if (NewsScreenStart.text(row).startsWith(title + " |")) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean checked(View row) {
        // Child 0 of a NewsCell is the text column and child 1 the check box; a row counts as
        // checked only if the box is both ticked and shown.
        CheckBox checkBox = (CheckBox) ((ViewGroup) row).getChildAt(1);
        return checkBox.isChecked() && checkBox.getVisibility() == View.VISIBLE;
    }

    private static View overlay(LaunchActivity activity) {
        return NewsScreenStart.content(activity).getChildAt(1);
    }

    /** The action bar's views: 0 back, 2 menu (refresh), 3 action mode (count, forward). */
    private static View barItem(LaunchActivity activity, int child, int item) {
        return ((ViewGroup) activity.fragment.getActionBar().getChildAt(child)).getChildAt(item);
    }

    private static long adsShown() {
        // Counts the "Ad" dialogs the InterstitialAd stub shows; String.valueOf turns a missing
        // message into "null".
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> "Ad".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))).count();
    }

    @Test
    public void jsonSourceShowsEachTitledPageAndHidesTheOverlay() throws Exception {
        // Holding news.json lets the first checks see the title and the visible overlay before any
        // row exists.
        gatedPath = "/news.json";
        LaunchActivity activity = controller(false, "/news.json").setup().get();
        assertEquals("News", NewsScreenStart.text(activity.fragment.getActionBar()));
        assertEquals(View.VISIBLE, overlay(activity).getVisibility());

        gate.countDown();
        List<View> rows = NewsScreenStart.waitForRows(activity);
        assertEquals(Arrays.asList("A | Ann", "B | " + base + "/b.html"), texts(rows));
        assertEquals(View.GONE, overlay(activity).getVisibility());
        assertFalse(rows.get(0).willNotDraw());
        assertTrue("the last row draws no divider", rows.get(1).willNotDraw());

        // b.html has no article element, so its preview has no cached_page; the Browser stub turns
        // the tap into an ACTION_VIEW intent.
        row(activity, "B").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(base + "/b.html", intent.getDataString());
    }

    private static long volleyThreads() {
        // Volley starts four NetworkDispatcher threads per RequestQueue by default, so a rise of
        // exactly four means one queue.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void failingJsonSourceIsRetriedThreeTimesOnOneQueueThatStopsWithTheScreen() throws Exception {
        long threads = volleyThreads();
        LaunchActivity activity = controller(false, "/missing.json").setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Four hits are the first try and three retries, made within the roughly 2 s of pumping
        // above.
        assertEquals(Integer.valueOf(4), hits.get("/missing.json"));
        assertEquals(threads + 4, volleyThreads());

        activity.fragment.getActionBar().getChildAt(0).performClick();
        // Dispatchers quit asynchronously, so this waits up to 2 s for them to end.
        for (int i = 0; i < 40 && volleyThreads() > threads; i++) {
            Thread.sleep(50);
        }
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void htmlSourcePreviewsValidDistinctLinksWithRelativeOnesOnTheHost() throws Exception {
        LaunchActivity activity = launch(true, "/index.html");
        assertEquals(Arrays.asList("A | Ann", "B | " + base + "/b.html"), texts(NewsScreenStart.rows(activity)));
    }

    @Test
    public void untitledOrFailedPageAddsNoRow() throws Exception {
        LaunchActivity activity = launch(false, "/mixed.json");
        assertEquals(Arrays.asList("C | " + base + "/c.html"), texts(NewsScreenStart.rows(activity)));
    }

    @Test
    public void tapOnAnHtmlSourceRowOpensTheArticleViewerOnlyWhereThereIsAnInstantView() throws Exception {
        LaunchActivity activity = launch(true, "/index.html");
        // a.html has an article element, so its preview gets a cached_page; the test expects a
        // dialog titled A and no started activity.
        row(activity, "A").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, "B").performClick();
        assertEquals(base + "/b.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void longPressSelectsARowAndTapsToggleTheSelection() throws Exception {
        // With b.html held, waitForRows returns once A alone has been stable for 1.5 s. When the
        // gate opens, B's arrival rebinds A in place, which the check after it covers.
        gatedPath = "/b.html";
        LaunchActivity activity = launch(false, "/news.json");
        ActionBar actionBar = activity.fragment.getActionBar();
        assertTrue(row(activity, "A").performLongClick());
        assertTrue(actionBar.isActionModeShowed());
        assertTrue(checked(row(activity, "A")));
        // Child 3 is the action-mode menu; its item 0 shows the selected count.
        assertEquals("1", NewsScreenStart.text(barItem(activity, 3, 0)));

        gate.countDown();
        NewsScreenStart.waitForRows(activity);
        assertTrue("a row re-bound in action mode keeps its check mark", checked(row(activity, "A")));

        row(activity, "B").performClick();
        assertTrue(checked(row(activity, "B")));
        assertEquals("2", NewsScreenStart.text(barItem(activity, 3, 0)));
        row(activity, "A").performClick();
        assertFalse(checked(row(activity, "A")));
        assertEquals("1", NewsScreenStart.text(barItem(activity, 3, 0)));
        row(activity, "B").performClick();
        assertFalse(actionBar.isActionModeShowed());
    }

    @Test
    public void forwardSharesTheSelectedLinksAndLeavesActionMode() throws Exception {
        LaunchActivity activity = launch(false, "/news.json");
        row(activity, "A").performLongClick();
        row(activity, "B").performClick();
        barItem(activity, 3, 1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The links come one per line; sorting drops any dependence on selection order.
        List<String> links = Arrays.asList(share.getStringExtra(Intent.EXTRA_TEXT).split("\n"));
        links.sort(null);
        assertEquals(Arrays.asList(base + "/a.html", base + "/b.html"), links);
        assertFalse(activity.fragment.getActionBar().isActionModeShowed());
        assertFalse(checked(row(activity, "A")));
    }

    @Test
    public void backLeavesActionModeThenClosesTheScreen() throws Exception {
        LaunchActivity activity = launch(false, "/news.json");
        row(activity, "A").performLongClick();
        // Child 0 of the action bar is the back button; the first press only leaves action mode.
        activity.fragment.getActionBar().getChildAt(0).performClick();
        assertFalse(activity.fragment.getActionBar().isActionModeShowed());
        assertFalse(checked(row(activity, "A")));
        assertFalse(activity.isFinishing());

        activity.fragment.getActionBar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshRebindsTheRows() throws Exception {
        LaunchActivity activity = launch(false, "/news.json");
        ((TextView) ((ViewGroup) ((ViewGroup) row(activity, "A")).getChildAt(0)).getChildAt(0)).setText("stale");
        barItem(activity, 2, 0).performClick();
        assertEquals(Arrays.asList("A | Ann", "B | " + base + "/b.html"), texts(NewsScreenStart.rows(activity)));
    }

    @Test
    public void adsLoadOnWifiAfterTheFirstRunAndShowOnATap() throws Exception {
        // Robolectric's default active network is mobile, not Wi-Fi, so the first launch's tap
        // shows no ad.
        row(launch(false, "/news.json"), "A").performClick();
        assertEquals("no ad off Wi-Fi", 0, adsShown());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A further launch on Wi-Fi, set up without waiting; the stored flag then reads false, its
        // default being true.
        controller(false, "/news.json").setup();
        assertFalse(app.getSharedPreferences("ftime1", 0).getBoolean("ftime1", true));

        LaunchActivity activity = launch(false, "/news.json");
        long before = adsShown();
        row(activity, "A").performClick();
        assertEquals(before + 2, adsShown());
        row(activity, "A").performClick();
        // The stub's show() clears its loaded flag, so a second tap finds nothing to show.
        assertEquals("a shown ad is used up", before + 2, adsShown());
    }
}
