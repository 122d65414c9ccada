/*
 * Callbacks a view implements so a presenter can show errors, dialogs, tips and loading state.
 */
package com.zennelix.site.base.view;

/**
 * MVP 模式下 View  业务逻辑相关的调用
 */
public interface BaseView {

    void showErrorMsg(String msg);

    void showDialog(String msg);

    void showLoading();

    void hiddenLoading();

    void tokenError(String msg);

    void showTip(String msg);

    void showError();
}
