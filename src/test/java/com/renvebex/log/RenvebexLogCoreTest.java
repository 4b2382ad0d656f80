/*
 * Tests the log library's save-and-upload path against a local BackendServer whose address is put
 * into the backend.url system property. The first test saves one entry through RSLogUtils and
 * waits for RenvebexLogCore's timer to post it and empty the log file. The second test meets a
 * reply with status "fail" and checks that the file is kept and that the operate state returns to
 * IDLE. The third test saves a second entry while an upload task waits in a manager the test
 * controls, and checks that this entry ends up in the temporary log file. The tests share static
 * state in RSLogConstant and RenvebexLogCore.
 */
package com.renvebex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renvebex.log.constant.RSCurrentLogFileOperateState;
import com.renvebex.log.constant.RSLogConstant;
import com.renvebex.log.entity.RSCommonLogEntity;
import com.renvebex.log.threadpool.RSTaskManager;
import com.renvebex.log.util.RSContextUtil;
import com.renvebex.log.util.RSLogFileUtil;
import com.renvebex.log.util.RSLogUpload;
import com.renvebex.log.util.RSLogUtils;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenvebexLogCoreTest {
    private BackendServer backend;
    /**
     * backend.url as it was before the test; null means it was unset, and tearDown then clears it
     * again.
     */
    private String backendUrl;

    @Before
    public void setUp() throws Exception {
        // backend.url is shared by the whole JVM, so its old value is kept for tearDown to put
        // back.
        backendUrl = System.getProperty("backend.url");
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
        // a new process: the main screen of an earlier test in this sandbox may have started the timers
        org.robolectric.util.ReflectionHelpers.setStaticField(RenvebexLogCore.class, "LOOP_START_FLAG", false);
    }

    @After
    public void tearDown() {
        if (backendUrl == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", backendUrl);
        }
        backend.stop();
    }

    @Test
    public void savedLogIsUploadedAndRemoved() throws Exception {
        // init sets the library up on the test application; nothing is uploaded until the loop
        // below lets the main looper run.
        RenvebexLogCore.init(RuntimeEnvironment.getApplication());
        RSCommonLogEntity entity = RSLogUtils.getBasicLogEntity();
        entity.setLog_type("scene");
        // Saving appends the entry to LOG_FILE_NAME in CACHE_PATH, so the file has content at
        // once.
        RSLogUtils.saveCommonLog(entity);
        File log = new File(RSLogConstant.CACHE_PATH, RSLogConstant.LOG_FILE_NAME);
        assertTrue(log.length() > 0);

        // the first timer tick uploads at once
        for (int i = 0; i < 100 && log.length() > 0; i++) {
            // Each round runs the work posted to the main looper and then sleeps 50 ms for the
            // upload running elsewhere; 100 rounds cap the wait at about 5 s, after which the
            // assertions report any failure.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        List<BackendServer.Request> requests = backend.requests();
        // Exactly one upload request, sent to this path and carrying the saved entry, and
        // afterwards the log file is empty.
        assertEquals(1, requests.size());
        assertEquals("tsl/api/applog/mobile/log/upload", requests.get(0).path);
        assertTrue(requests.get(0).body.contains("\"log_type\":\"scene\""));
        assertEquals(0, log.length());
    }

    @Test
    public void logIsKeptWhenTheServerDoesNotReportSuccess() throws Exception {
        // Prepares a data directory for a second server, holding a reply with status "fail" under
        // the upload path.
        File data = Files.createTempDirectory("backend").toFile();
        File answer = new File(data, "tsl/api/applog/mobile/log/upload.envelope.json");
        answer.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(answer)) {
            writer.write("{\"status\":\"fail\"}");
        }
        BackendServer failing = BackendServer.start(0, data);
        // From here backend.url points at the failing server rather than the one started in setUp.
        System.setProperty("backend.url", failing.url());
        // Only the context is set, without init, and the upload is then started directly with the
        // content and its file.
        RSContextUtil.setApplication(RuntimeEnvironment.getApplication());
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log.log");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("[{\"log_type\":\"net\"}]");
        }

        RSLogUpload.useRetrofitPost("[{\"log_type\":\"net\"}]", log);
        // Waits for the shared operate state to return to IDLE, which the test treats as the end
        // of the upload; 100 rounds of 50 ms cap the wait.
        for (int i = 0; i < 100 && RSLogConstant.currentLogFileOperateState != RSCurrentLogFileOperateState.IDLE; i++) {
            Thread.sleep(50);
        }
        // The server is stopped before the checks, and its recorded requests can still be read.
        failing.stop();

        assertEquals(1, failing.requests().size());
        assertEquals(RSCurrentLogFileOperateState.IDLE, RSLogConstant.currentLogFileOperateState);
        // The file still has its content, because the reply was not a success.
        assertTrue(log.length() > 0);
    }

    @Test
    public void logSavedWhileAnUploadWaitsIsKept() throws Exception {
        RenvebexLogCore.init(RuntimeEnvironment.getApplication());
        // A new task manager placed in the shared static field collects the upload task, so the
        // test decides when it runs.
        RSTaskManager tasks = new RSTaskManager();
        RSLogConstant.rsTaskManager = tasks;
        RSCommonLogEntity entity = RSLogUtils.getBasicLogEntity();
        entity.setLog_type("scene");
        RSLogUtils.saveCommonLog(entity);

        // upload() only queues the task here; the second save happens before the task runs.
        RSLogUpload.upload();
        entity.setLog_type("crash");
        RSLogUtils.saveCommonLog(entity);
        // Runs the queued upload, and the loop then waits for the state to return to IDLE.
        tasks.getTask().run();
        for (int i = 0; i < 100 && RSLogConstant.currentLogFileOperateState != RSCurrentLogFileOperateState.IDLE; i++) {
            Thread.sleep(50);
        }

        // One request was sent for the upload, and the crash entry saved meanwhile was kept in
        // TEMP_LOG_FILE_NAME.
        assertEquals(1, backend.requests().size());
        assertTrue(RSLogFileUtil.getFileContent(new File(RSLogConstant.CACHE_PATH, RSLogConstant.TEMP_LOG_FILE_NAME))
                .contains("\"log_type\":\"crash\""));
    }
}
