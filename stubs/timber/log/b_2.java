// Stand-in for Timber's debug logging under its short name from the shrunk build: hands on to
// timber.log.Timber.
package timber.log;

public class b_2 {

    public static void x(String message) {
        Timber.d(message);
    }
}
