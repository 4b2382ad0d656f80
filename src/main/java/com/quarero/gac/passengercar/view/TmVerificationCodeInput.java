/*
 * Keeps the caller's InputCompleteListener aside and installs its own wrapper on the parent
 * instead. The wrapper forwards each entry and deletion. After an entry, it also passes the whole
 * text to the Listener once its length equals getTextCount().
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Code input that also tells a Listener the whole code once every box is filled. The
 * InputCompleteListener set on it still hears each entry and deletion.
 */
public class TmVerificationCodeInput extends VerificationCodeInput {

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;
    private InputCompleteListener inputListener;

    public TmVerificationCodeInput(Context context) {
        super(context);
        // Installs the wrapper even when nobody sets an input listener, so onComplete still fires.
        setInputCompleteListener(null);
    }

    public TmVerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputCompleteListener(null);
    }

    public TmVerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputCompleteListener(null);
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputListener = listener;
        // Each later call, with null or not, replaces the wrapper with a fresh one around the new
        // listener.
        super.setInputCompleteListener(new InputCompleteListener() {
            @Override
            public void onCodeEntered() {
                if (inputListener != null) {
                    inputListener.onCodeEntered();
                }
                String content = getTextContent();
                // The qualified name is needed here: a plain listener would mean the
                // InputCompleteListener parameter of the enclosing method.
                if (TmVerificationCodeInput.this.listener != null && content.length() == getTextCount()) {
                    TmVerificationCodeInput.this.listener.onComplete(content);
                }
            }

            @Override
            public void onCodeDeleted() {
                if (inputListener != null) {
                    inputListener.onCodeDeleted();
                }
            }
        });
    }
}
