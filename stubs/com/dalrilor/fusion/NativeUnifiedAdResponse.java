// Stand-in for the Dalrilor fusion ad SDK (not served): a loaded self-rendered ad; the stand-in never fills, so none is made.
package com.dalrilor.fusion;

public class NativeUnifiedAdResponse {
    public String getActionText() { return null; }
    public String getDescription() { return null; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public int getMaterialType() { return 0; }
    public String getTitle() { return null; }
    public android.view.View getVideoView() { return null; }
    public android.view.View getViewContainer() { return null; }
    public boolean isVideo() { return false; }
    public void registerViewForInteraction(java.util.List<android.view.View> a0) { }
}
