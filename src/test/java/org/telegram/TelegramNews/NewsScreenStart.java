/*
 * Launches LaunchActivity under Robolectric with the news screen's intent extras, pumps the main
 * looper until its list settles, then prints the action bar and row texts and saves a rendered
 * screenshot. Its static helpers are shared with TelegramNewsListActivityTest. content and rows
 * find views by fixed child indexes, so both break if that layout changes.
 */
package org.telegram.TelegramNews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.LaunchActivity;

/**
 * Starts the news screen as the host does, from -Dnews.source, -Dnews.name, -Dnews.local and
 * -Dnews.link, waits until rows stop arriving, prints what it shows and saves target/screen.png.
 * Run it with -Dtest=NewsScreenStart; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsScreenStart {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only for the text "true", in any case; unset string
        // properties become null extras.
        LaunchActivity activity = controller(Boolean.getBoolean("news.local"), System.getProperty("news.source"),
                System.getProperty("news.link"), System.getProperty("news.name")).setup().get();
        List<View> rows = waitForRows(activity);
        System.out.println("Action bar: " + text(activity.fragment.getActionBar()));
        for (View row : rows) {
            System.out.println("Row: " + text(row));
        }
        View window = activity.getWindow().getDecorView();
        // The decor view has its size after setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    static ActivityController<LaunchActivity> controller(boolean local, String source, String link, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("islocal", local).putExtra("sourceReqestLink", source)
                .putExtra("link", link).putExtra("sourceName", name);
        // Nothing runs until the caller's setup(), which creates, starts, resumes and shows the
        // activity.
        return Robolectric.buildActivity(LaunchActivity.class, intent);
    }

    /** Runs the main looper until rows have come and none more arrived for 1.5 s, 30 s at most. */
    static List<View> waitForRows(LaunchActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        long stableSince = System.currentTimeMillis();
        int count = 0;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper; the 50 ms sleep below lets background
            // fetches progress meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
            int now = rows(activity).size();
            if (now != count) {
                count = now;
                stableSince = System.currentTimeMillis();
            } else if (count > 0 && System.currentTimeMillis() - stableSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
        return rows(activity);
    }

    /** The view the screen's createView returned: the list, then the progress overlay. */
    static ViewGroup content(LaunchActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.fragment.getActionBar().getParent()).getChildAt(1);
    }

    static List<View> rows(LaunchActivity activity) {
        List<View> rows = new ArrayList<>();
        // Child 0 of the list is the LinearLayout that the RecyclerView stub keeps its rows in.
        ViewGroup list = (ViewGroup) ((ViewGroup) content(activity).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts a view shows, " | " between them. */
    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // A CheckBox is a TextView too, with empty text, so a shown check mark adds nothing to
            // the row's text.
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                // Empty texts are dropped so no separator doubles: a cell with title A, subtitle
                // Ann and a hidden box gives "A | Ann".
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return String.join(" | ", texts);
    }
}
