// Stand-in for the PictureSelector library (not served): a compressed copy of one source.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
