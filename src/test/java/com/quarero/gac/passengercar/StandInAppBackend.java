package com.quarero.gac.passengercar;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;
import config.ApiConfig;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per Robolectric sandbox and points the app at it: the
 * backend.url setting, ApiConfig's base URL (another test in the sandbox may have set it) and
 * AppControl's services, which are rebuilt against it. Taps are let through again too.
 */
public class StandInAppBackend {

    private static BackendServer server;

    /** The app's background Rx tasks that are due and have neither ended nor been dropped. */
    private static final Set<Task> tasks = ConcurrentHashMap.newKeySet();

    public static synchronized BackendServer use() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        pointAt(server);
        return server;
    }

    /** Points the app at a stand-in (the backend.url setting, ApiConfig, AppControl's services) and lets taps through. */
    public static void pointAt(BackendServer backend) {
        System.setProperty("backend.url", backend.url());
        ApiConfig.baseUrl = backend.url();
        AppControl.clearApiServices();
        allowClicks();
    }

    /**
     * ButterKnife ignores clicks until the main looper runs what its last click posted, which
     * Robolectric drops when a test ends; the app's repeated-tap guard keeps its last tap on a
     * clock that each test starts again. Both carry over between tests of one sandbox.
     */
    public static void allowClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastDoubleClickTime", 0L);
    }

    /** A copy of the stand-in's data in a folder, for a test whose stand-in answers some paths otherwise. */
    public static Path copyOfData(File folder) throws IOException {
        Path from = BackendServer.defaultDataDir().toPath();
        Path data = folder.toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(data.resolve(from.relativize(file)).getParent());
                Files.copy(file, data.resolve(from.relativize(file)));
            }
        }
        return data;
    }

    /** The last request the stand-in received for a path. */
    public static BackendServer.Request last(String path) {
        return last(server, path);
    }

    /** The last request a given stand-in received for a path. */
    public static BackendServer.Request last(BackendServer from, String path) {
        List<BackendServer.Request> requests = from.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (callbacks arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Counts the tasks that the app's Rx chains start on the background schedulers (io,
     * computation, new thread, single): a request's call and the hand-over of its answer to the
     * main looper. Delayed and periodic tasks (timers, countdowns) are not counted.
     */
    public static void watchTasks() {
        RxJavaPlugins.setIoSchedulerHandler(Counting::new);
        RxJavaPlugins.setComputationSchedulerHandler(Counting::new);
        RxJavaPlugins.setNewThreadSchedulerHandler(Counting::new);
        RxJavaPlugins.setSingleSchedulerHandler(Counting::new);
    }

    /**
     * Run after each test (TestAppControl), and by AccountTestUser before it signs out: waits until
     * every answer that the test's screens set off has come back and been delivered, running the
     * main looper (not its delayed messages), so that none lands in the next test and a fault
     * shows in the test that caused it. Waits for the counted Rx tasks, the calls that OkHttp runs
     * on its own threads (enqueue) and the requests that the stand-in is answering.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            List<String> busy = inFlight();
            if (busy.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                tasks.clear();
                throw new AssertionError("still in flight 10 s after the test: " + busy);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> inFlight() {
        List<String> busy = new ArrayList<>();
        for (Task task : tasks) {
            busy.add("task " + task.run);
        }
        // OkHttp names the thread of an enqueued call after its URL while the call and its callback run.
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        for (int i = 0, n = root.enumerate(threads); i < n; i++) {
            if (threads[i].getName().startsWith("OkHttp http")) {
                busy.add(threads[i].getName());
            }
        }
        if (server != null && server.answering() > 0) {
            busy.add(server.answering() + " request(s) at the stand-in");
        }
        return busy;
    }

    /** A scheduler that counts each task it is given to run now, until it has run or is dropped. */
    private static final class Counting extends Scheduler {
        private final Scheduler actual;

        Counting(Scheduler actual) {
            this.actual = actual;
        }

        @Override
        public Worker createWorker() {
            Worker worker = actual.createWorker();
            Set<Task> mine = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (delay > 0) {
                        return worker.schedule(run, delay, unit);
                    }
                    Task task = new Task(run, mine);
                    task.handle = worker.schedule(task, delay, unit);
                    if (worker.isDisposed()) {
                        // A disposed worker drops what it is given.
                        task.end();
                    }
                    return task;
                }

                @Override
                public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
                    return worker.schedulePeriodically(run, initialDelay, period, unit);
                }

                @Override
                public long now(TimeUnit unit) {
                    return worker.now(unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                    for (Task task : mine) {
                        task.end();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        @Override
        public long now(TimeUnit unit) {
            return actual.now(unit);
        }
    }

    /** One counted task: in flight from its scheduling until it has run or is disposed. */
    private static final class Task extends AtomicBoolean implements Runnable, Disposable {
        final Runnable run;
        final Set<Task> worker;
        volatile Disposable handle;

        Task(Runnable run, Set<Task> worker) {
            this.run = run;
            this.worker = worker;
            worker.add(this);
            tasks.add(this);
        }

        @Override
        public void run() {
            try {
                run.run();
            } finally {
                end();
            }
        }

        void end() {
            if (compareAndSet(false, true)) {
                tasks.remove(this);
                worker.remove(this);
            }
        }

        @Override
        public void dispose() {
            end();
            handle.dispose();
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
