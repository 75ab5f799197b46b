/*
 * A Serializable holder of an app's name, icon bytes, package string and checked flag, read and
 * written through plain getters and setters.
 */
package com.dorrotro.jsq.data.bean;

import java.io.Serializable;

/**
 * One installed app of the per-app VPN list.
 */
public class SelectAppBean implements Serializable {
    private String appName;
    /**
     * getAppIcon returns this same array, so any change a caller makes to it shows up here.
     */
    private byte[] appIcon;
    private String package_ame;
    private boolean isChecked;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public byte[] getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }

    public String getPackage_ame() {
        return package_ame;
    }

    public void setPackage_ame(String package_ame) {
        this.package_ame = package_ame;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
