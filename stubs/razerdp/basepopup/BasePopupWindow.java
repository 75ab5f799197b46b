/*
 * Stand-in for BasePopup's BasePopupWindow (razerdp.basepopup). The served BasePopup 3.1.x lacks
 * members this app calls, so this is written from the app's callers (app/dialog/*, SplashActivity,
 * ConfigItemView): only the members they call. The content view is shown in a Dialog window over
 * the owner activity, placed by the popup gravity, with a dimmed background (the "mask"),
 * dismissal by a tap outside the content and by the back key (each switchable), and the
 * subclass's show/dismiss animations played on the content view. The popup is dismissed and
 * destroyed with its owner activity.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    /** Dim of the background while the mask shows. */
    private static final float MASK_DIM = 0.5f;
    private static final long DEFAULT_ANIMATION_MS = 300;

    private final Object owner;
    private final int width;
    private final int height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private View contentView;
    private PopupDialog dialog;
    private Lifecycle ownerLifecycle;
    private int popupGravity = Gravity.CENTER;
    private boolean dismissWhenTouchOutside = true;
    private boolean backPressEnable = true;
    private boolean maskViewShowing = true;
    private boolean popupTouchable = true;
    private boolean dismissing;
    private boolean destroyed;

    private final Runnable finishDismiss = new Runnable() {
        @Override
        public void run() {
            dismissNow();
        }
    };

    private final LifecycleEventObserver ownerObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        }
    };

    public BasePopupWindow(Context context) {
        this(context, 0, 0, 0);
    }

    /**
     * @param ownerAnchorParent the Context, Fragment, Dialog or View the popup belongs to; null
     *                          leaves the popup without a context (it cannot inflate or show)
     * @param width             content width in px, or 0 to keep the content's own
     * @param height            content height in px, or 0 to keep the content's own
     * @param flag              BasePopup option flags; none is used by this stand-in
     */
    public BasePopupWindow(Object ownerAnchorParent, int width, int height, int flag) {
        this.owner = ownerAnchorParent;
        this.width = width;
        this.height = height;
        this.context = contextOf(ownerAnchorParent);
        watchOwner();
    }

    // ---- content ----

    /** Inflates a layout for setContentView, keeping its root's layout size and margins. */
    public View createPopupById(int layoutId) {
        Context ctx = requireContext();
        FrameLayout parent = new FrameLayout(ctx);
        return LayoutInflater.from(ctx).inflate(layoutId, parent, false);
    }

    public void setContentView(View view) {
        if (dialog != null) {
            dismissNow();
            dialog = null;
        }
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /** Finds a view in the content view; null without content or when there is no such id. */
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    // ---- options ----

    /** Where the content goes on screen (Gravity constants); Gravity.CENTER by default. */
    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        applyWindowOptions();
        return this;
    }

    /** Whether a tap outside the content dismisses the popup (default true). */
    public BasePopupWindow setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    /** Whether the back key dismisses the popup (default true); when false the key is swallowed. */
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    /** Whether the screen behind the popup is dimmed (default true). */
    public BasePopupWindow setMaskViewShowing(boolean maskViewShowing) {
        this.maskViewShowing = maskViewShowing;
        applyWindowOptions();
        return this;
    }

    /**
     * Whether the popup takes the touches outside its content (default true). When false those
     * touches go through to the activity below, and so cannot dismiss the popup; the content
     * itself stays touchable.
     */
    public BasePopupWindow setPopupTouchable(boolean popupTouchable) {
        this.popupTouchable = popupTouchable;
        applyWindowOptions();
        return this;
    }

    // ---- show / dismiss ----

    public void showPopupWindow() {
        Context ctx = requireContext();
        if (contentView == null) {
            throw new IllegalStateException("BasePopupWindow: call setContentView before showPopupWindow");
        }
        if (destroyed) {
            return;
        }
        Activity activity = activityOf(ctx);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (dialog != null && dialog.isShowing() && !dismissing) {
            return;
        }
        handler.removeCallbacks(finishDismiss);
        dismissing = false;
        contentView.clearAnimation();
        if (dialog == null) {
            dialog = new PopupDialog(ctx);
        }
        applyWindowOptions();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    /** Plays the dismiss animation (if any) on the content, then closes the popup. */
    public void dismiss() {
        if (dialog == null || !dialog.isShowing() || dismissing) {
            return;
        }
        Animation dismissAnimation = onCreateDismissAnimation();
        if (dismissAnimation == null || contentView == null) {
            dismissNow();
            return;
        }
        dismissing = true;
        dismissAnimation.setFillAfter(true);
        contentView.clearAnimation();
        contentView.startAnimation(dismissAnimation);
        long duration = dismissAnimation.computeDurationHint();
        handler.postDelayed(finishDismiss, duration > 0 ? duration : 0);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    // ---- hooks for subclasses ----

    /** Animation played on the content when the popup shows; null for none. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Animation played on the content before the popup closes; null closes at once. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called each time the popup has closed. */
    public void onDismiss() {
    }

    /** Called once when the owner activity is destroyed (the popup is closed first). */
    public void onDestroy() {
    }

    /** Scale from/to the centre of the content: growing from 0 when in, shrinking to 0 when out. */
    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DEFAULT_ANIMATION_MS);
        return animation;
    }

    // ---- internals ----

    private void dismissNow() {
        handler.removeCallbacks(finishDismiss);
        dismissing = false;
        if (contentView != null) {
            contentView.clearAnimation();
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // The owner's window is already gone.
            }
        }
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        dismissNow();
        destroyed = true;
        if (ownerLifecycle != null) {
            ownerLifecycle.removeObserver(ownerObserver);
            ownerLifecycle = null;
        }
        onDestroy();
    }

    private void applyWindowOptions() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int w = lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(w, h);
        window.setGravity(popupGravity);
        if (maskViewShowing) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(MASK_DIM);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (popupTouchable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    private Context requireContext() {
        if (context == null) {
            context = contextOf(owner);
            watchOwner();
        }
        if (context == null) {
            throw new IllegalStateException("BasePopupWindow has no context: give it an owner Context, Fragment or View");
        }
        return context;
    }

    private void watchOwner() {
        if (ownerLifecycle != null || context == null) {
            return;
        }
        Activity activity = activityOf(context);
        if (activity instanceof LifecycleOwner) {
            ownerLifecycle = ((LifecycleOwner) activity).getLifecycle();
            ownerLifecycle.addObserver(ownerObserver);
        }
    }

    private static Context contextOf(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        } else if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        } else if (owner instanceof Dialog) {
            return ((Dialog) owner).getContext();
        } else if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The window the content is shown in. */
    private final class PopupDialog extends Dialog {
        private final int[] location = new int[2];
        private boolean downOutside;

        PopupDialog(Context context) {
            super(context, android.R.style.Theme_Panel);
            FrameLayout container = new FrameLayout(context);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams clp = lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : lp != null ? new FrameLayout.LayoutParams(lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (width > 0) {
                clp.width = width;
            }
            if (height > 0) {
                clp.height = height;
            }
            clp.gravity = Gravity.CENTER;
            ViewGroup oldParent = (ViewGroup) contentView.getParent();
            if (oldParent != null) {
                oldParent.removeView(contentView);
            }
            container.addView(contentView, clp);
            setContentView(container);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(0);
            }
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    dismissing = false;
                    BasePopupWindow.this.onDismiss();
                }
            });
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            if (dismissWhenTouchOutside && popupTouchable) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE || isOutsideContent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downOutside = outside;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (downOutside && outside) {
                            downOutside = false;
                            BasePopupWindow.this.dismiss();
                            return true;
                        }
                        downOutside = false;
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        BasePopupWindow.this.dismiss();
                        return true;
                    default:
                        break;
                }
            }
            return super.onTouchEvent(event);
        }

        private boolean isOutsideContent(MotionEvent event) {
            contentView.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            return x < location[0] || y < location[1]
                    || x > location[0] + contentView.getWidth() || y > location[1] + contentView.getHeight();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBackPressed() {
            if (backPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }
    }
}
