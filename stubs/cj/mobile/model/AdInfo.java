// Stand-in for the CJ mobile ad SDK (not served): the self-supplied ad's material as the ad
// server describes it.
package cj.mobile.model;

public class AdInfo {
    public String appPackage;
    public String downloadUrl;
    public String targetUrl;
    public String title;
    public String uid;
    public String url;
    public int type;
    public int ts;
}
