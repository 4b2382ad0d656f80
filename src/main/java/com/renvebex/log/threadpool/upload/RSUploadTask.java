/*
 * Wraps one upload as a queued task: run passes content and file to the uploader chosen by type.
 */
package com.renvebex.log.threadpool.upload;

import com.renvebex.log.util.RSLogUpload;
import com.renvebex.log.util.RSTempLogUpload;

import java.io.File;

/**
 * @Description : 上传日志任务，type 1 为 log.log，type 2 为 templog.log
 */
public class RSUploadTask implements Runnable {
    private final int type;
    private final String content;
    private final File file;
    private final String name;

    public RSUploadTask(int type, String content, File file, String name) {
        this.type = type;
        this.content = content;
        this.file = file;
        this.name = name;
    }

    @Override
    public void run() {
        // Only type 2 selects the temporary-log uploader; type 1 and any other value go to
        // RSLogUpload.
        if (type == 2) {
            RSTempLogUpload.useRetrofitPost(content, file);
        } else {
            RSLogUpload.useRetrofitPost(content, file);
        }
    }
}
