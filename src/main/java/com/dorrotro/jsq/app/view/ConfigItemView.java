/*
 * Builds one settings row by inflating a fixed layout into itself and setting up its parts from
 * XML attributes: a title with an optional badge, a hint line, a switch, a trailing arrow, a tick
 * and a help icon. init turns parts on from the attributes, and the public setters change them
 * later. Switch changes are forwarded to an optional SwitchChangeListener. Tapping the help icon
 * opens a SingleBtnPopup with the row's title and description, hosted by the Activity given to
 * setContext.
 */
package com.dorrotro.jsq.app.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.dialog.SingleBtnPopup;

import q.rorbin.badgeview.QBadgeView;

import q.rorbin.badgeview.Badge;

public class ConfigItemView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    // 最外层布局
    private RelativeLayout configItemLayout;
    // 设置项名字
    private TextView mTextItemName;
    // 配置项提示
    private TextView configItemHint;
    // 开关
    private SwitchButton mSwitchBtn;
    // 右侧箭头
    private ImageView configItemRightIndicator;
    // 左侧勾
    private ImageView configItemCheck;
    // 右侧图标，点击显示提示框
    private ImageView configItemHintImg;
    // 配置项主标题
    private String configItemTitle;
    // 配置项功能说明
    private String configItemDesc;
    // 主标题小红点
    private Badge badge;
    // 开关监听
    private SwitchChangeListener onSwitchChangeListener;

    /**
     * Callback for the row's switch; it receives the SwitchButton itself and its new checked
     * state.
     */
    public interface SwitchChangeListener {
        void onSwitchChanged(SwitchButton button, boolean isChecked);
    }

    public ConfigItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ConfigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConfigItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument form exists only from API 21; like the other constructors it ends in init.
     */
    @TargetApi(21)
    public ConfigItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // 将布局文件转换为View对象
        View item = LayoutInflater.from(mContext).inflate(R.layout.view_config_item, this, true);
        // 背景布局
        FrameLayout rootLayout = item.findViewById(R.id.fl_item);
        configItemLayout = item.findViewById(R.id.configItemLayout);
        mTextItemName = item.findViewById(R.id.configItemTitle);
        configItemHint = item.findViewById(R.id.configItemHint);
        mSwitchBtn = item.findViewById(R.id.sb_switch);
        configItemHintImg = item.findViewById(R.id.configItemHintImg);
        configItemRightIndicator = item.findViewById(R.id.configItemRightIndicator);
        configItemCheck = item.findViewById(R.id.configItemCheck);

        // attrs 为空时得到的是默认值
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.configItemView);
        // 获取是否显示开关状态
        boolean isShowSwitch = typedArray.getBoolean(R.styleable.configItemView_configItemSwitchVisible, false);
        // 右边箭头是否显示
        boolean isShowRightIndicator = typedArray.getBoolean(R.styleable.configItemView_configItemShowTrailingArrow, false);
        // 选择框是否显示
        boolean isShowCheck = typedArray.getBoolean(R.styleable.configItemView_configItemShowTick, false);
        // 是否显示配置项功能说明
        boolean isShowHint = typedArray.getBoolean(R.styleable.configItemView_configItemShowHint, false);
        // 获取开关状态
        boolean isSwitchChecked = typedArray.getBoolean(R.styleable.configItemView_configItemChecked, false);
        // 获取是否显示小红点
        boolean isViewBadged = typedArray.getBoolean(R.styleable.configItemView_configItemTitleBadge, false);
        // 主标题
        configItemTitle = typedArray.getString(R.styleable.configItemView_configItemLabel);
        // 配置项功能说明
        configItemDesc = typedArray.getString(R.styleable.configItemView_configItemDesc);
        // 配置项背景颜色
        int backGroundColor = typedArray.getColor(R.styleable.configItemView_configItemRowColor, 0);
        // 资源释放
        typedArray.recycle();

        // 设置水波纹效果
        if (isClickable() || isFocusable()) {
            // isClickable and isFocusable already reflect android:clickable and android:focusable,
            // because the View constructor has read them. The theme's selectable background then
            // goes on the inner layout, not on this view.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
            configItemLayout.setBackgroundResource(outValue.resourceId);
        }

        // 设置背景颜色
        if (backGroundColor != 0) {
            // A colour of 0 is treated as unset, so a fully transparent row colour cannot be
            // chosen here and the layout's own background stays.
            rootLayout.setBackgroundColor(backGroundColor);
        }
        // Each flag below only turns a part on; parts whose flag is false keep the visibility the
        // layout file gives them.
        if (isShowSwitch) {
            mSwitchBtn.setVisibility(VISIBLE);
        }
        if (isSwitchChecked) {
            mSwitchBtn.setChecked(true);
        }
        if (isShowRightIndicator) {
            configItemRightIndicator.setVisibility(VISIBLE);
        }
        if (isShowHint) {
            configItemHint.setVisibility(VISIBLE);
        }
        // The help icon depends on the description, not on a flag: only a non-empty description
        // shows it and makes this view its click listener.
        if (!TextUtils.isEmpty(configItemDesc)) {
            configItemHintImg.setVisibility(VISIBLE);
            configItemHintImg.setOnClickListener(this);
        }
        if (isShowCheck) {
            configItemCheck.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(configItemTitle)) {
            mTextItemName.setVisibility(VISIBLE);
            mTextItemName.setText(configItemTitle);
        }
        // Same badge setup as showTitleBadge; once badge is set, showTitleBadge does not create
        // another.
        if (isViewBadged) {
            QBadgeView qBadgeView = new QBadgeView(mContext);
            qBadgeView.bindTarget(mTextItemName);
            qBadgeView.setGravityOffset(0, 1, true);
            qBadgeView.setBadgeNumber(-1);
            badge = qBadgeView;
        }

        // The outer listener is read at event time, so setOnSwitchChangeListener can be called at
        // any point; while none is set, changes are dropped.
        mSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (onSwitchChangeListener != null) {
                    onSwitchChangeListener.onSwitchChanged(view, isChecked);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the help icon is given this listener, so it is the one case handled.
        switch (v.getId()) {
            case R.id.configItemHintImg:
                // The popup is hosted by the Activity passed to setContext, so that call must come
                // before the icon is tapped; title and text are the values current at tap time.
                SingleBtnPopup showDesc = new SingleBtnPopup(activity);
                showDesc.setContent(configItemDesc);
                showDesc.setTitle(configItemTitle);
                showDesc.showPopupWindow();
                break;
        }
    }

    /**
     * 获取提示的值
     */
    public String getConfigItemHint() {
        // Returns the hint text upper-cased, so it may differ from what was passed to
        // setConfigItemHint.
        return configItemHint.getText().toString().toUpperCase();
    }

    /**
     * 设置配置项功能说明
     * @param text 功能说明
     */
    public void setConfigItemHint(String text) {
        // Null or empty text is ignored, so this can show or change the hint but not clear or hide
        // it; the popup description is not touched.
        if (!TextUtils.isEmpty(text)) {
            configItemHint.setVisibility(VISIBLE);
            configItemHint.setText(text);
        }
    }

    public void setConfigItemHint(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            configItemHint.setVisibility(VISIBLE);
            configItemHint.setText(text);
        }
    }

    /**
     * 获取switch的开关状态
     */
    public boolean getSwitchCheckedStatus() {
        return mSwitchBtn.isChecked();
    }

    /**
     * 设置配置项功能说明字体颜色
     * @param color 功能说明字体颜色
     */
    public void setConfigItemHintTextColor(@ColorInt int color) {
        configItemHint.setTextColor(color);
    }

    /**
     * 设置配置项标题
     * @param menuName 配置项标题
     */
    public void setItemName(String menuName) {
        // Also updates configItemTitle, so the help popup shows the new title; empty names are
        // ignored, as in the hint setters.
        if (!TextUtils.isEmpty(menuName)) {
            configItemTitle = menuName;
            mTextItemName.setVisibility(VISIBLE);
            mTextItemName.setText(menuName);
        }
    }

    public void setItemName(CharSequence menuName) {
        if (!TextUtils.isEmpty(menuName)) {
            // Stored as a String for the popup, while the label is given the CharSequence as
            // passed.
            configItemTitle = menuName.toString();
            mTextItemName.setVisibility(VISIBLE);
            mTextItemName.setText(menuName);
        }
    }

    /**
     * 设置switch的可点击性
     */
    public void setSwitchClickable(boolean isClickable) {
        mSwitchBtn.setClickable(isClickable);
    }

    /**
     * 设置switch的可用性
     */
    public void setSwitchEnabled(boolean enabled) {
        mSwitchBtn.setEnabled(enabled);
    }

    /**
     * 设置switch的开关状态
     */
    public void setSwitchChecked(boolean isSwitchChecked) {
        mSwitchBtn.setChecked(isSwitchChecked);
    }

    /**
     * 设置switch的开关状态回调
     */
    public void setOnSwitchChangeListener(SwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    /**
     * 显示主标题小红点
     */
    public void showTitleBadge() {
        // Creates the badge only when none exists; an existing badge, even one hidden by
        // hideTitleBadge, is left as it is.
        if (badge == null) {
            QBadgeView qBadgeView = new QBadgeView(mContext);
            qBadgeView.bindTarget(mTextItemName);
            qBadgeView.setGravityOffset(0, 1, true);
            qBadgeView.setBadgeNumber(-1);
            badge = qBadgeView;
        }
    }

    /**
     * 隐藏主标题小红点
     */
    public void hideTitleBadge(boolean animate) {
        // Does nothing when no badge was created; the badge object is kept after hiding.
        if (badge != null) {
            badge.hide(animate);
        }
    }

    /**
     * Used only as the host of the help popup in onClick.
     */
    private Activity activity;

    public void setContext(Activity activity) {
        this.activity = activity;
    }
}
