/*
 * Reports a fault end to end. The test picks a fault type loaded from the backend, enters a plate
 * and a remark, and adds one photo. After submitting, it waits for the success dialog and checks
 * that the report body names the plate, the type's code and the path the photo upload returned.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.widget.EditText;
import android.widget.GridView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;


import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FaultActivityTest {

    @Test
    public void reportingAFaultUploadsThePhotoThenSubmitsTheReport() throws Exception {
        // Points the app at the shared backend, so the upload and submit requests are recorded.
        StandInAppBackend.use();
        FaultActivity activity = Robolectric.buildActivity(FaultActivity.class).setup().get();
        GridView types = activity.findViewById(R.id.gridView_fault_type);
        // The fault types come from the backend, so the grid has no adapter until they arrive.
        StandInAppBackend.await(() -> types.getAdapter() != null);
        // Picks the item at position 1, with id 1, without a view.
        types.performItemClick(null, 1, 1);
        ((EditText) activity.findViewById(R.id.ed_vehicle_carnum)).setText("粤A12345");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("左前大灯不亮");
        // The photo is a small real file on disk, so the upload has bytes to send.
        File photo = File.createTempFile("fault", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The photo is handed straight to the screen, with no camera or gallery involved.
        activity.addPhotos(Collections.singletonList(new ImageEntity(1, photo.getPath())));
        activity.findViewById(R.id.tv_submit).performClick();

        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && StartRun.texts(d.getWindow().getDecorView()).contains("故障报备提交成功")));
        String body = StandInAppBackend.last("tsl/api/app/fault-preparation/submit").body;
        // LIGHT is the code expected for the type at position 1. The photo path is the one the
        // upload answered with, so the submit must come after the upload.
        assertTrue(body, body.contains("粤A12345") && body.contains("LIGHT") && body.contains("feedback/2026/01/photo-0001.jpg"));
    }
}
