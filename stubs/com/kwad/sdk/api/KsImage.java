// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsImage {
    public String getImageUrl() { return null; }
}
