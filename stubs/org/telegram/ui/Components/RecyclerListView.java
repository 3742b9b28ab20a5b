// Stand-in for the host messenger app's RecyclerListView: hands a row's taps and long presses to
// the listeners, with the row's view and position.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.support.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerListView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    protected void onRowBound(View row, int position) {
        // The position is fixed when the row is bound; the host app's list finds the tapped
        // child's position at tap time.
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        row.setOnLongClickListener(v -> onItemLongClickListener != null && onItemLongClickListener.onItemClick(v, position));
    }
}
