// Stand-in for Baidu's navigation licence auth library (not served): the callback of an asynchronous
// licence request (short name from the shrunk build).
package t0;

import java.util.Map;

public interface a_2 {
    void a(Map<String, Integer> result);

    void onError(int code, String msg);
}
