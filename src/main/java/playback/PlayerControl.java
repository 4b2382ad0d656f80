/*
 * Controls for starting, pausing and stopping a player and checking whether it is active.
 */
package playback;

public interface PlayerControl {

    void start();

    void pause();

    void stop();

    boolean isActive();

}
