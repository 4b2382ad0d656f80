// Stand-in for the Luban image compression library (top.zibin:Luban, not served): makes a smaller
// JPEG of each image that is larger than ignoreBy KB, scaled down by a power of two so that its
// long side stays near 1280 px, in the target folder (the app's cache by default). Smaller images
// are used as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Luban {
    private static final AtomicLong COUNTER = new AtomicLong();

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private OnCompressListener compressListener;
    private OnNewCompressListener newCompressListener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    /** Strings (paths), Files or Uris. */
    public <T> Luban load(List<T> list) {
        if (list != null) {
            sources.addAll(list);
        }
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.newCompressListener = listener;
        return this;
    }

    /** Compresses every source on this thread, in order. */
    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        for (Object source : sources) {
            result.add(compress(source));
        }
        return result;
    }

    /** Compresses on a background thread and reports each source to the listener on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        for (final Object source : sources) {
            main.post(() -> {
                if (compressListener != null) compressListener.onStart();
                if (newCompressListener != null) newCompressListener.onStart();
            });
            // Each source gets its own thread, so results can arrive out of order; the library
            // compresses the sources one after another on a serial executor.
            new Thread(() -> {
                try {
                    final File file = compress(source);
                    main.post(() -> {
                        if (compressListener != null) compressListener.onSuccess(file);
                        if (newCompressListener != null) newCompressListener.onSuccess(String.valueOf(source), file);
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(() -> {
                        if (compressListener != null) compressListener.onError(e);
                        if (newCompressListener != null) newCompressListener.onError(String.valueOf(source), e);
                    });
                }
            }, "luban").start();
        }
    }

    private File compress(Object source) throws IOException {
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File input;
        if (source instanceof Uri) {
            // A Uri's content is first copied into the target folder, and that copy is kept; the
            // library reads the Uri's stream directly.
            input = new File(dir, "src_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet());
            try (InputStream in = context.getContentResolver().openInputStream((Uri) source);
                 OutputStream out = new FileOutputStream(input)) {
                if (in == null) {
                    throw new IOException("cannot open " + source);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } else if (source instanceof File) {
            input = (File) source;
        } else if (source != null) {
            input = new File(source.toString());
        } else {
            throw new IOException("no image");
        }
        if (!input.exists()) {
            throw new IOException("no such image " + input);
        }
        if (input.length() <= ignoreByKb * 1024L) {
            return input;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // The decoded bitmap is not turned to match its EXIF orientation, as the library does for
        // JPEG input.
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + input);
        }
        File output = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        try (OutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return output;
    }

    /** The power-of-two factor that brings the long side down to about 1280 px. */
    static int computeSize(int width, int height) {
        // The library works out the sample size with its own ratio rules, so this stub can produce
        // different sizes.
        int longSide = Math.max(width, height);
        int size = 1;
        while (longSide / (size * 2) >= 1280) {
            size *= 2;
        }
        return size;
    }
}
