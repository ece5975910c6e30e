// Stand-in for Sticky-Header-Grid (com.codewaves.stickyheadergrid:stickyheadergrid), which no registry here
// serves: lays a StickyHeaderGridAdapter out as a vertical grid, each header spanning the full width.
// Headers scroll with the list (they are not pinned).
package com.codewaves.stickyheadergrid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Vertical grid of spanCount columns whose section headers take a whole row. */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    private RecyclerView.Adapter<?> adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter instanceof StickyHeaderGridAdapter
                        && adapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }
}
