/*
 * Listener for player state changes, end of playback and position updates.
 */
package playback;

public interface PlayerCallback {

    void onStateChanged(boolean playing, int playType);

    void onEnd();

    void onProgress(int udPos, boolean keep);

}
