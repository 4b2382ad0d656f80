package callback;

/**
 * Told when the button of a one-button dialog is pressed.
 */
public interface DialogClickListener {

    void onPositive();
}
