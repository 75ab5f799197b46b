/*
 * Builds a message popup from one of four layouts and fills in its title, content and two buttons.
 * Builder collects texts, listeners and the autoDismiss flag. create picks the layout by type,
 * copies every value onto the popup and then calls bindViews, which finds the views and applies
 * those values. Button clicks go through onClick to positiveListener or negativeListener, and the
 * popup does not dismiss itself on click.
 */
package com.dorrotro.jsq.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dorrotro.jsq.R;

import razerdp.basepopup.BasePopupWindow;

public abstract class MessagePopup extends BasePopupWindow implements View.OnClickListener {

    public static class Builder {
        public Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;
        public boolean autoDismiss = true;


        /**
         * Button labels default to the ok and cancel string resources, so both buttons show text
         * even if setPositiveButton or setNegativeButton is never called.
         */
        public Builder(Context context) {
            this.context = context;
            positiveText = context.getString(R.string.ok);
            negativeText = this.context.getString(R.string.btn_cancel);
        }

        /**
         * Only types 1 to 4 pick a layout; any other value leaves popup null, and the first field
         * assignment below throws NullPointerException.
         */
        public MessagePopup create(int type) {
            MessagePopup popup = null;
            if (type == 1) {
                popup = new MessagePopup(context) {
                    @Override
                    public int layoutResId() {
                        return R.layout.view_dialog;
                    }
                };
            } else if (type == 2) {
                popup = new MessagePopup(context) {
                    @Override
                    public int layoutResId() {
                        return R.layout.dialog_single_btn;
                    }
                };
            } else if (type == 3) {
                popup = new MessagePopup(context) {
                    @Override
                    public int layoutResId() {
                        return R.layout.dialog_single_btn_message_left;
                    }
                };
            } else if (type == 4) {
                popup = new MessagePopup(context) {
                    @Override
                    public int layoutResId() {
                        return R.layout.view_apkupdate;
                    }
                };
            }
            popup.titleText = title;
            popup.contentText = content;
            popup.positiveText = positiveText;
            popup.negativeText = negativeText;
            popup.negativeListener = negativeListener;
            popup.positiveListener = positiveListener;
            popup.autoDismiss = autoDismiss;
            // bindViews must run after the fields are copied because it reads them; the layout was
            // already inflated by the MessagePopup constructor.
            popup.bindViews();
            return popup;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }


        public Builder setNegativeButton(CharSequence text,
                                         View.OnClickListener listener) {
            this.negativeListener = listener;
            this.negativeText = text;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setPositiveButton(String text,
                                         View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }
    }

    public TextView titleView;
    public TextView contentView;
    public CharSequence titleText;
    public CharSequence contentText;
    public TextView negativeButton;
    public TextView positiveButton;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public boolean autoDismiss = true;

    public MessagePopup(Context context) {
        super(context);
        // layoutResId is called during construction, before subclass fields are set, so an
        // override must return a value that does not depend on them.
        setContentView(createPopupById(layoutResId()));
    }

    public abstract int layoutResId();

    @Override
    public Animation onCreateShowAnimation() {
        // The x scale grows from 95% to 100% while y stays at 100%, pivoting on the centre, over
        // 200 ms.
        ScaleAnimation sa = new ScaleAnimation(.95f, 1.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }


    @Override
    public Animation onCreateDismissAnimation() {
        // On dismiss, both axes shrink from 100% to 95% about the centre in 200 ms.
        ScaleAnimation sa = new ScaleAnimation(1.0f, .95f, 1.0f, .95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }


    public final void bindViews() {

        // The title view is looked up only when a title was given, so a layout without textTitle
        // works as long as no title is set.
        if (titleText != null) {
            titleView = findViewById(R.id.textTitle);
            titleView.setText(titleText);
        }
        // tv_content is looked up unconditionally, so every layout needs it; with no content it is
        // set to GONE, so it takes no space.
        contentView = findViewById(R.id.tv_content);
        if (contentText != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);

        } else {
            contentView.setVisibility(View.GONE);
        }


        negativeButton = findViewById(R.id.negativeButton);
        positiveButton = findViewById(R.id.positiveButton);
        // Either button may be missing from the layout and is then skipped; buttons that exist
        // send their clicks to this popup's onClick.
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this);
        }
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(this);
        }


        // With autoDismiss false, neither a touch outside nor the back key closes the popup.
        setDismissWhenTouchOutside(autoDismiss);

        setBackPressEnable(autoDismiss);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                // Listeners receive the stored button field rather than v; both are the same view
                // when the click came from that button.
                if (positiveListener != null) positiveListener.onClick(positiveButton);
                break;
            case R.id.negativeButton:
                if (negativeListener != null) negativeListener.onClick(negativeButton);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        negativeListener = null;

    }

}
