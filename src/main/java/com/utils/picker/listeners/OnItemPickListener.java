/*
 * Receives the chosen row's index and its item once the user confirms.
 */
package com.utils.picker.listeners;

/**
 * 单项选择器点击“确定”后的回调
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
