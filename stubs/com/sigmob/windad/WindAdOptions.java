// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String a0, String a1) { }
    public void setCustomController(com.sigmob.windad.WindCustomController a0) { }
}
