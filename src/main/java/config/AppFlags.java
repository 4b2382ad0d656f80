package config;

/**
 * Switches read across the app.
 */
public class AppFlags {

    /** While set, ThreadPoolManager drops tasks instead of running them. */
    public static boolean dropTasks = false;
}
