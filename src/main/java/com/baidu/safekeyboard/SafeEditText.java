package com.baidu.safekeyboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

public final class SafeEditText extends EditText {

    public static final String TAG = "SafeEditText";

    public long nativePtr;

    // Cleared once the pointer has been handed over to a saved state
    public boolean ownsNativePtr = true;

    // Pointers handed over to a saved state and not yet taken back by a restore
    private static final Set<Long> sHandedOverPtrs = new HashSet<>();

    /**
     * Gives back ptr only if a save registered it and no restore has taken it yet. It is removed
     * here, so each handed-over pointer is restored at most once. Zero or unregistered values give
     * 0.
     */
    private static long takeHandedOverPtr(long ptr) {
        if (ptr == 0L) {
            return 0L;
        }
        synchronized (sHandedOverPtrs) {
            return sHandedOverPtrs.remove(ptr) ? ptr : 0L;
        }
    }

    public SafeEditText(Context context) {
        super(context);
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initNativeIfNeeded() {
        if (nativePtr == 0L) {
            nativePtr = nativeInit();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        return new HardKeyboardFilter(inputConnection, true);
    }

    /**
     * Returns "" until input() has created native state.
     */
    public String getContent() {
        if (nativePtr == 0L) {
            return "";
        }

        return getResult(nativePtr);
    }

    public void destroy() {
        if (nativePtr == 0L) {
            return;
        }

        if (ownsNativePtr) {
            nativeDestroy(nativePtr);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Shown again after a save that no restore took (the screen came back without being
        // rebuilt): the pointer is this view's again, so destroy() frees it.
        if (visibility == VISIBLE && !ownsNativePtr && takeHandedOverPtr(nativePtr) != 0L) {
            ownsNativePtr = true;
        }
    }

    /**
     * The native state is created on the first call.
     */
    public void input(int direct, int vkey, String text) {
        initNativeIfNeeded();
        process(nativePtr, direct, vkey, text);
    }

    private native String getResult(long ptr);

    private native void process(long ptr, int direct, int vkey, String text);

    private native long nativeInit();

    private native void nativeDestroy(long ptr);

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        // A pointer that is not in the handed-over set yields 0, so the view starts with no native
        // state.
        nativePtr = takeHandedOverPtr(bundle.getLong(PTR_KEY, 0L));
        super.onRestoreInstanceState(bundle.getParcelable(ORIGIN_KEY));
    }

    public static final String PTR_KEY = "SET_PTR";

    public static final String ORIGIN_KEY = "SET_ORIGIN";
    
    static {
        // Must run before any native method is called.
        System.loadLibrary("bd_sk");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // From here on destroy() no longer frees the pointer, because the saved state may hand it
        // to a restored view; the view takes it back when it is shown again.
        ownsNativePtr = false;
        if (nativePtr != 0L) {
            synchronized (sHandedOverPtrs) {
                sHandedOverPtrs.add(nativePtr);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(ORIGIN_KEY, super.onSaveInstanceState());
        bundle.putLong(PTR_KEY, nativePtr);
        return bundle;
    }

    // Swallows text committed through the input connection
    private static final class HardKeyboardFilter extends InputConnectionWrapper {
        public HardKeyboardFilter(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return true;
        }
    }

}
