// Stand-in for the uCrop library (com.github.yalantis:ucrop, not served): the cropper only runs
// on a picture from the picker, which this environment has none of (see PictureSelector), so the
// crop request keeps the source as it is: the destination gets a copy of it.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private final Uri source;
    private final Uri destination;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            if (in == null || out == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
