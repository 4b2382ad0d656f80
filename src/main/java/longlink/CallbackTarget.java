package longlink;

/** Receives the events that CallbackHolder dispatches. */
public interface CallbackTarget {
    void onEvent();
}
