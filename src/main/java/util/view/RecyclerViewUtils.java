package util.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFilterAdapter;
import app.util.EmptyViewObserver;

public final class RecyclerViewUtils {

    /**
     * Shows the empty view instead of the list while the list's adapter has no items.
     */
    public static void updateEmptyView(RecyclerView recyclerView, View emptyView) {
        if (emptyView != null && recyclerView.getAdapter() != null) {
            new EmptyViewObserver(recyclerView, recyclerView.getAdapter(), emptyView).onChanged();
        }
    }

    /**
     * Sets the adapter with its empty view: a BaseFilterAdapter updates it on each replace, any
     * other adapter through an EmptyViewObserver.
     */
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, View emptyView) {
        recyclerView.setAdapter(adapter);
        if (adapter instanceof BaseFilterAdapter) {
            ((BaseFilterAdapter) adapter).setEmptyView(emptyView);
        } else {
            adapter.registerAdapterDataObserver(new EmptyViewObserver(recyclerView, adapter, emptyView));
        }
    }

    private RecyclerViewUtils() {
    }
}
