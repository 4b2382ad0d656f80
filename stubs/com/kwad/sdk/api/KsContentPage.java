// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsContentPage {
    public Object getFragment() { return null; }
    public void setAddSubEnable(boolean a0) { }
    public void setPageListener(com.kwad.sdk.api.KsContentPage.PageListener a0) { }
    public void setVideoListener(com.kwad.sdk.api.KsContentPage.VideoListener a0) { }
    public static interface PageListener {
    }
    public static class ContentItem {
    }
    public static interface VideoListener {
    }
}
