// Stand-in for the Luban image compression library (not served): like OnCompressListener, with
// the source each result belongs to.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
