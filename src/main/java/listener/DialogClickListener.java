package listener;

import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;

/**
 * Told when the button of a dialog is pressed. Dialogs that take an OnBtnClickL reach onClick
 * through onBtnClick.
 */
public interface DialogClickListener extends OnBtnClickL {

    void onClick();

    @Override
    default void onBtnClick() {
        onClick();
    }
}
