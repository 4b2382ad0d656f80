/*
 * Tracks BaseNewObserver subscriptions so they can be cancelled together. addObserver records each
 * observer and returns it for inline use, and destroy disposes each recorded observer's disposable
 * that exists and is not yet disposed, then empties the list.
 */
package dalvenix.zensator.common.core;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.net.model.BaseNewObserver;

public class NewObserverManager implements Destroyable {

    protected List<BaseNewObserver> observers = new ArrayList<>();


    @Override
    public void destroy() {
        if (observers != null || observers.size() >= 1) {
            for (BaseNewObserver observer : observers) {
                // Null observers and missing or already-disposed disposables are skipped, so
                // destroy can run more than once.
                if (observer != null && observer.getDisposable() != null && !observer.getDisposable().isDisposed()) {
                    observer.getDisposable().dispose();
                }
            }
            observers.clear();
        }
    }

    /**
     * Returns the same instance, so a call can wrap an observer inline while subscribing.
     */
    protected BaseNewObserver addObserver(BaseNewObserver ob) {
        if (observers == null)
            return ob;
        observers.add(ob);
        return ob;
    }
}
