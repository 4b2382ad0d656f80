package core;

/**
 * Reports a started load to the ad server, off the main thread.
 */
public class LoadSessionTask implements Runnable {
    private final LoadSession session;

    public LoadSessionTask(LoadSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        AdReporter.event(AdReporter.appContext, "loadSession", session.appKey, String.valueOf(session.startTime));
    }
}
