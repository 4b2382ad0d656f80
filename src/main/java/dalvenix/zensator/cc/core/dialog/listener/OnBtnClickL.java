package dalvenix.zensator.cc.core.dialog.listener;

/** A tap on one of a dialog's buttons. */
public interface OnBtnClickL {
    void onBtnClick();
}
