/*
 * Lays out one news row as a weighted text column beside a check box, binds a NewsModel into it,
 * and draws a bottom divider only on rows told to have one. The divider is switched with
 * setWillNotDraw, so onDraw runs just for those rows.
 */
package org.telegram.TelegramNews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A news row: the title, under it the author or, where there is none, the link, and a check mark
 * while the row is selected.
 */
public class NewsCell extends LinearLayout {

    /**
     * Static, so one Paint serves every cell; its default stroke width of 0 draws a one-pixel
     * hairline.
     */
    private static final Paint dividerPaint = new Paint();

    static {
        dividerPaint.setColor(0xffdddddd);
    }

    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final CheckBox checkBox;

    public NewsCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 hands the texts whatever width the check box leaves.
        addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, 0, 0, 0, 0));
        titleTextView = new TextView(context);
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(0xff222222);
        titleTextView.setMaxLines(2);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleTextView);
        subtitleTextView = new TextView(context);
        subtitleTextView.setTextSize(13);
        subtitleTextView.setTextColor(0xff8a8a8a);
        subtitleTextView.setSingleLine(true);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(subtitleTextView);

        checkBox = new CheckBox(context);
        // A CheckBox is clickable by default; turning that off lets taps and long presses on its
        // area reach the row.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setVisibility(GONE);
        addView(checkBox, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
    }

    public void setNewsModel(NewsModel newsModel, boolean needDivider) {
        titleTextView.setText(newsModel.title);
        // TextUtils.isEmpty covers both null and "", so either one shows the link instead.
        subtitleTextView.setText(TextUtils.isEmpty(newsModel.author) ? newsModel.url : newsModel.author);
        setWillNotDraw(!needDivider);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
        checkBox.setVisibility(checked ? VISIBLE : GONE);
        checkBox.jumpDrawablesToCurrentState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // y = height - 1 is the last pixel row inside the bounds; the line starts at the 16dp text
        // inset.
        canvas.drawLine(AndroidUtilities.dp(16), getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint);
    }
}
