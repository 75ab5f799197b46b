/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served here: only the
 * members this app calls (ConfigItemView). A small view that draws a red dot (or a number) on the
 * top-right corner of its target. It lives in the overlay of the target's parent, laid out over
 * the target's bounds, so the target's layout is left untouched.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;
    private View target;
    private ViewGroup host;
    private int badgeNumber;
    private float offsetX;
    private float offsetY;

    private final OnLayoutChangeListener followTarget = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            layoutOverTarget();
        }
    };

    private final OnAttachStateChangeListener attachWithTarget = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            attachToHost();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            detachFromHost();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        float defaultOffset = 1 * density;
        offsetX = defaultOffset;
        offsetY = defaultOffset;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        setAlpha(1f);
        if (badgeNum == 0) {
            detachFromHost();
        } else if (target != null && target.isAttachedToWindow()) {
            attachToHost();
        }
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    /**
     * This stub draws the badge in the overlay of the target's parent and leaves the target where
     * it is. The library instead wraps the target and the badge in a container view that takes the
     * target's place in its parent.
     */
    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            detachFromHost();
            target.removeOnLayoutChangeListener(followTarget);
            target.removeOnAttachStateChangeListener(attachWithTarget);
        }
        target = targetView;
        if (target != null) {
            target.addOnLayoutChangeListener(followTarget);
            target.addOnAttachStateChangeListener(attachWithTarget);
            if (target.isAttachedToWindow()) {
                attachToHost();
            }
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    /**
     * With animate, this stub only fades the badge out over 200 ms. The library plays its own
     * break-up animation of the badge instead.
     */
    @Override
    public void hide(boolean animate) {
        if (animate && host != null) {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setBadgeNumber(0);
                }
            }).start();
        } else {
            setBadgeNumber(0);
        }
    }

    /** True while the badge is being drawn over an attached target. */
    public boolean isShowing() {
        return host != null && badgeNumber != 0;
    }

    private void attachToHost() {
        if (badgeNumber == 0 || target == null || host != null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        host = (ViewGroup) parent;
        host.getOverlay().add(this);
        layoutOverTarget();
    }

    private void detachFromHost() {
        if (host != null) {
            host.getOverlay().remove(this);
            host = null;
        }
    }

    private void layoutOverTarget() {
        if (host != null && target != null) {
            layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0 || target == null) {
            return;
        }
        float right = getWidth() - offsetX;
        float top = offsetY;
        if (badgeNumber < 0) {
            float radius = 4 * density;
            canvas.drawCircle(right - radius, top + radius, radius, backgroundPaint);
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) + 2 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }
}
