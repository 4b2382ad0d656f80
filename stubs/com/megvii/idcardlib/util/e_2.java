// Stand-in for the shrunk name of the Megvii ID card library's util class (not served): the one
// member the app calls shows a short message.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.widget.Toast;

public class e_2 {

    public static void n(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
