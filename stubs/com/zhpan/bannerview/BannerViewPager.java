/*
 * Stand-in for the BannerViewPager library (com.zhpan.bannerview), which is not served here: only
 * the members this app calls (WelcomeActivity). A ViewPager2 that shows the adapter's pages, with a
 * row of dots at the bottom for the current page. It turns the page every 3 s (after the last page
 * it goes back to the first), pausing while the user drags it and, once a Lifecycle is given, while
 * the host is paused.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final DotsIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private Lifecycle lifecycle;
    private boolean hostResumed = true;
    private boolean dragging;
    private boolean autoPlaying;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            autoPlaying = false;
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // After the last page this stub jumps back to page 0 without animation. The
                // library's default looping mode instead keeps scrolling forward through an
                // endless run of pages.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            startAutoPlay();
        }
    };

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            switch (event) {
                case ON_RESUME:
                    hostResumed = true;
                    startAutoPlay();
                    break;
                case ON_PAUSE:
                    hostResumed = false;
                    stopAutoPlay();
                    break;
                case ON_DESTROY:
                    stopAutoPlay();
                    source.getLifecycle().removeObserver(this);
                    lifecycle = null;
                    break;
                default:
                    break;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new DotsIndicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(16 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                boolean nowDragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
                if (nowDragging != dragging) {
                    dragging = nowDragging;
                    if (dragging) {
                        stopAutoPlay();
                    } else {
                        startAutoPlay();
                    }
                }
            }
        });
    }

    /** Radii in px of the dots: the other pages' and the current page's. */
    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        indicator.setRadius(normalRadius, checkedRadius);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Turns pages only while this lifecycle is resumed, and stops for good when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            hostResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            lifecycle.addObserver(lifecycleObserver);
        }
        return this;
    }

    /** The callback gets the page selection (index into the list given to create) and scroll events. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** Shows these pages through the adapter given to setAdapter, from the first page. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("You must set an adapter for BannerViewPager");
        }
        adapter.setData(data);
        indicator.setCount(adapter.getItemCount());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        indicator.setCurrent(0);
        startAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        if (autoPlaying || dragging || !hostResumed || adapter == null || adapter.getItemCount() < 2
                || (lifecycle == null && !isAttachedToWindow())) {
            return;
        }
        autoPlaying = true;
        handler.postDelayed(turnPage, INTERVAL_MS);
    }

    private void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(turnPage);
    }

    /** The row of dots: one per page, the current one drawn with the checked radius and colour. */
    private static final class DotsIndicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int normalColor = 0x80FFFFFF;
        private final int checkedColor = 0xFFFFFFFF;
        private int normalRadius;
        private int checkedRadius;
        private final int gap;
        private int count;
        private int current;

        DotsIndicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            normalRadius = Math.round(3 * density);
            checkedRadius = Math.round(4 * density);
            gap = Math.round(8 * density);
        }

        void setRadius(int normal, int checked) {
            normalRadius = Math.max(0, normal);
            checkedRadius = Math.max(0, checked);
            requestLayout();
            invalidate();
        }

        void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        private int slot() {
            return 2 * Math.max(normalRadius, checkedRadius);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 1 ? 0 : count * slot() + (count - 1) * gap;
            int height = count <= 1 ? 0 : slot();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (count <= 1) {
                return;
            }
            int slot = slot();
            float cy = getHeight() / 2f;
            for (int i = 0; i < count; i++) {
                float cx = i * (slot + gap) + slot / 2f;
                boolean checked = i == current;
                paint.setColor(checked ? checkedColor : normalColor);
                canvas.drawCircle(cx, cy, checked ? checkedRadius : normalRadius, paint);
            }
        }
    }
}
