/*
 * An adapter observer that switches between a list and its empty-state view whenever the adapter
 * reports a full data change.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public final View emptyView;

    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted leave the
     * visibility unchanged.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        // Shows the empty view instead of the list while the adapter has no items.
        boolean isEmpty = this.adapter.getItemCount() == 0;
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The two views always get opposite visibilities: with 0 items the empty view shows and
        // the list is gone.
        this.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public EmptyViewObserver(RecyclerView recyclerView, RecyclerView.Adapter adapter, View emptyView) {
        super();
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.emptyView = emptyView;
    }
}
