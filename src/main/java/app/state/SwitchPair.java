/*
 * Holds two separate public boolean flags, enabled and active, that are set at construction.
 */
package app.state;

public
class SwitchPair {

    public boolean enabled;
    public boolean active;

    public
    SwitchPair(boolean enabled, boolean active) {
        this.enabled = enabled;
        this.active = active;
    }
}
