// Stand-in for the PageIndicator library's PageIndicator (not served here): a row of dots, one per
// item of a RecyclerView's adapter, with the dot of the current (first visible) item filled dark.
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicator extends View {
    private static final int DARK = 0xFF333333;
    private static final int LIGHT = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private RecyclerView recyclerView;
    private int count;
    private int current;

    public PageIndicator(Context context) {
        super(context);
    }

    /**
     * This stub reads no styled attributes from attrs, so dot colours and spacing stay fixed; the
     * library's indicator takes them from its XML attributes.
     */
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    update();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    update();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    update();
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        update();
    }

    private void update() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int newCount = adapter == null ? 0 : adapter.getItemCount();
        int position = RecyclerView.NO_POSITION;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            position = manager.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = manager.findFirstVisibleItemPosition();
            }
        }
        current = Math.max(position, 0);
        if (newCount != count) {
            count = newCount;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.round(count * 10 * dp), widthMeasureSpec),
                resolveSize(Math.round(12 * dp), heightMeasureSpec));
    }

    // Dots 10 dp apart, 6 dp wide, centered in the view.
    @Override
    protected void onDraw(Canvas canvas) {
        float step = 10 * dp;
        float x = (getWidth() - (count - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? DARK : LIGHT);
            canvas.drawCircle(x + i * step, y, 3 * dp, paint);
        }
    }
}
