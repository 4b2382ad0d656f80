// Stand-in for the shrunk build's short name of blankj utilcodex FileUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class a0_2 {

    private a0_2() {
    }

    /** FileUtils.createOrExistsFile */
    public static boolean m(File file) {
        return FileUtils.createOrExistsFile(file);
    }
}
