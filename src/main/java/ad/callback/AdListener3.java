package ad.callback;

/**
 * Events of a rendered native ad.
 */
public interface AdListener3 {
    void onFail(String code, String msg);

    void onSuccess();

    void onClick();

    void onShow();
}
