/*
 * Lays out every item of a ListAdapter in one horizontal LinearLayout wrapped in a
 * HorizontalScrollView. That scroller is the view's only child and fills its bounds. Every data
 * change from the registered observer rebuilds the whole row. Each item gets a click listener that
 * calls performItemClick with its position and id. Measuring and layout are delegated to the
 * scroller.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Adapter view that shows its items side by side in one row that scrolls horizontally. The row is a
 * LinearLayout inside an internal HorizontalScrollView; a click on an item reports the item's
 * adapter position to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final HorizontalScrollView scorrimento;
    private final LinearLayout riga;
    /**
     * A change and an invalidation are handled the same way, by rebuilding every item view.
     */
    private final DataSetObserver osservatore = new DataSetObserver() {
        @Override
        public void onChanged() {
            riempiRiga();
        }

        @Override
        public void onInvalidated() {
            riempiRiga();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        riga = new LinearLayout(context);
        riga.setOrientation(LinearLayout.HORIZONTAL);
        scorrimento = new HorizontalScrollView(context);
        // The row stretches to at least the visible width when the items are narrower than the
        // view.
        scorrimento.setFillViewport(true);
        scorrimento.addView(riga, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // AdapterView refuses addView, so the scroller is attached as a layout child.
        addViewInLayout(scorrimento, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the adapter and all the views of the previous one, and scrolls back to the start.
     */
    @Override
    public void setAdapter(ListAdapter nuovoAdapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this row.
        if (adapter != null)
            adapter.unregisterDataSetObserver(osservatore);
        adapter = nuovoAdapter;
        if (adapter != null)
            adapter.registerDataSetObserver(osservatore);
        riempiRiga();
        scorrimento.scrollTo(0, 0);
    }

    /**
     * Views are never recycled: getView always gets a null convertView, and the old children are
     * dropped before the new ones are added.
     */
    private void riempiRiga() {
        riga.removeAllViews();
        if (adapter == null)
            return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int posizione = i;
            // posizione is copied into a final local so each listener reports its own index. For
            // example, the third item reports 2.
            View elemento = adapter.getView(i, null, riga);
            elemento.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, posizione, adapter.getItemId(posizione));
                }
            });
            riga.addView(elemento);
        }
        // New children change the content size, so the scroller is measured again.
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int posizione) {
        // A position outside the row gives null and leaves the scroll where it is.
        View elemento = riga.getChildAt(posizione);
        if (elemento != null)
            scorrimento.scrollTo(elemento.getLeft(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scroller gets the parent's own specs, and its size is then clamped by resolveSize to
        // what those specs allow.
        scorrimento.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(scorrimento.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(scorrimento.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Coordinates are relative to this view, so the scroller covers it from (0, 0) to its
        // width and height.
        scorrimento.layout(0, 0, right - left, bottom - top);
    }
}
