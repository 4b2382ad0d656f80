/*
 * Adapts KanNewsStartListener's two callbacks to a KanNewsCallback: b() reports success, and a()
 * reports failure under the "kn" tag with a fixed message.
 */
package ads;

import com.hztz.kankanzhuan.mvp.controller.KanNewsStartListener;

import ad.callback.KanNewsCallback;

public class KanNewsListener implements KanNewsStartListener {
    public final KanNewsCallback callback;

    public KanNewsListener(KanNewsLauncher launcher, KanNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b() {
        callback.onSuccess();
    }

    @Override
    public void a() {
        callback.onFailed("kn","新闻打开失败");
    }

}
