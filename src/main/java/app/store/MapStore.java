package app.store;

import java.util.Map;

/**
 * Exposes a store as a raw Map, with chainable key selection and clearing.
 */
public interface MapStore {

    Map asMap();

    MapStore withKey(String key);

    MapStore clear();
}
