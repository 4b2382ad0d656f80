/*
 * Describes one car control action: a title, icons, a text color, a divider flag and an
 * ActionType, plus two optional listeners. onClick passes the stored type to the click listener
 * and refresh calls the refresh listener. Each does nothing while its listener is null, and the
 * constructor never sets the refresh listener, so that one stays null until setOnRefreshListener
 * is called.
 */
package com.brivotro.lease.entity;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.brivotro.lease.enums.ActionType;

public class CarAction {
    /**
     * The text color defaults to white and showLine defaults to true unless changed through the
     * setters.
     */
    @ColorInt
    int textColor = Color.WHITE;
    boolean showLine = true;
    @DrawableRes
    int icon, usedIcon;
    String title;
    ActionType type;
    OnActionClickListener onActionClickListener;
    OnRefreshListener onRefreshListener;

    public CarAction(String title, @DrawableRes int icon, ActionType type, OnActionClickListener onActionClickListener) {
        this.title = title;
        this.icon = icon;
        // usedIcon stays -1 until setUsedIcon is called, so getUsedIcon returns -1 for any action
        // built only through this constructor.
        this.usedIcon = -1;
        this.type = type;
        this.onActionClickListener = onActionClickListener;
    }

    public void onClick() {
        // The type passed on is the value held at click time, so a later setType changes what
        // listeners receive.
        if (onActionClickListener != null)
            onActionClickListener.onActionClick(type);
    }

    public void refresh() {
        if (onRefreshListener != null)
            onRefreshListener.onRefresh();
    }

    public int getIcon() {
        return icon;
    }


    public OnActionClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        // A null title is returned as "" so callers can display it without a null check.
        return title == null ? "" : title;
    }

    public ActionType getType() {
        return type;
    }

    public int getUsedIcon() {
        return usedIcon;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public void setUsedIcon(int usedIcon) {
        this.usedIcon = usedIcon;
    }

    public interface OnActionClickListener {
        void onActionClick(ActionType type);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
