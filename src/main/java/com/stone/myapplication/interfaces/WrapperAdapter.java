package com.stone.myapplication.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and scales each row in from the given size the first time it is shown. The
 * wrapped adapter's rows, types and data changes pass through unchanged.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter adapter;
    /**
     * Starting scale here and starting alpha in FadeInWrapper; package-private so the subclass can
     * read it.
     */
    final float from;
    /**
     * Starts at -1 so that row 0 counts as first shown.
     */
    private int lastPosition = -1;

    /**
     * Rows start at half size.
     */
    public WrapperAdapter(RecyclerView.Adapter adapter) {
        this(adapter, 0.5f);
    }

    public WrapperAdapter(RecyclerView.Adapter adapter, float from) {
        this.adapter = adapter;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // Only rows further down than any shown before are animated; rows bound again show as
        // they are.
        animate(holder.itemView, position > lastPosition);
        if (position > lastPosition) {
            lastPosition = position;
        }
    }

    void animate(View view, boolean first) {
        // A row bound again is set back to full size, since a recycled view may still carry the
        // starting scale given to another row.
        view.setScaleX(first ? from : 1f);
        view.setScaleY(first ? from : 1f);
        if (first) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    @Override
    public int getItemCount() {
        // Count, types and ids come straight from the wrapped adapter, so positions match one to
        // one.
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    /**
     * The recycler view observes this wrapper, so its observer is handed on to the wrapped adapter
     * too, where the data changes are notified.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
