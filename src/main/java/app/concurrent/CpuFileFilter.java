/*
 * A file filter for listing a directory: accept passes a file only when its whole name is cpu
 * followed by digits.
 */
package app.concurrent;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...).
 */
class CpuFileFilter implements FileFilter {

    /**
     * matches() needs the full name, so cpufreq or cpuidle fail while cpu12 passes.
     */
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");

    private final ThreadPoolManager manager;

    CpuFileFilter(ThreadPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return CPU.matcher(file.getName()).matches();
    }
}
