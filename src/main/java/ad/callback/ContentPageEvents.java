package ad.callback;

import android.view.View;

import com.kwad.sdk.api.KsContentPage;

/**
 * Events of a content page and of the videos in it.
 */
public interface ContentPageEvents {
    void onFragmentReady(Object fragment);

    void onVideoStart(KsContentPage.ContentItem item);

    void onVideoPause(KsContentPage.ContentItem item);

    void onVideoResume(KsContentPage.ContentItem item);

    void onVideoComplete(KsContentPage.ContentItem item);
}
