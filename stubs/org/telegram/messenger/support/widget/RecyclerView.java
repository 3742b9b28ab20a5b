// Stand-in for the host messenger app's RecyclerView: a plain scrolling vertical list that creates
// and binds every row of its adapter, keeping the rows it has made.
package org.telegram.messenger.support.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Called for each row after it is bound. */
    protected void onRowBound(View row, int position) {
    }

    public abstract static class Adapter {

        private RecyclerView recyclerView;
        private final List<ViewHolder> holders = new ArrayList<>();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        /**
         * This stub creates and binds every row at once and never recycles rows it has made. The
         * support library's RecyclerView only marks its data changed and binds just the rows on
         * screen during its next layout.
         */
        public void notifyDataSetChanged() {
            if (recyclerView == null) {
                return;
            }
            // Rows already made are bound again in place; only missing ones are created.
            LinearLayout rows = recyclerView.rows;
            while (holders.size() > getItemCount()) {
                rows.removeView(holders.remove(holders.size() - 1).itemView);
            }
            for (int i = 0; i < getItemCount(); i++) {
                if (i == holders.size()) {
                    holders.add(onCreateViewHolder(rows, getItemViewType(i)));
                    rows.addView(holders.get(i).itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                onBindViewHolder(holders.get(i), i);
                recyclerView.onRowBound(holders.get(i).itemView, i);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
