/*
 * Checks that submitting the invoice form shows a tip when the count endpoint reports two
 * invoices, and that cancelling the tip leaves the form open with no apply request sent. The test
 * copies StandInAppBackend's data into a temporary folder and overwrites count.json there. It
 * serves the copy from a new BackendServer and points the app at that server. The finally block
 * stops the server and points the app back with use().
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FillInInvoiceActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cancellingTheSeveralInvoicesTipLeavesTheFormUnsent() throws Exception {
        // The chosen trips' cars belong to two merchants, so two invoices would be issued.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // The JSON written is the quoted string "2", not the bare number 2.
        Files.write(data.resolve("tsl/api/app/finance/invoice/count.json"), "\"2\"".getBytes("UTF-8"));
        // Port 0 lets the system pick a free port.
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            // As the invoiceable trips list opens it for two chosen trips.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInInvoiceActivity.class)
                    .putExtra("data", 86.5).putExtra("orderType", "FS").putExtra("licensePlateNumber", "粤A12345,粤B67890")
                    .putStringArrayListExtra("orderIds", new ArrayList<>(Arrays.asList("TS202612150001", "TS202612150002")));
            FillInInvoiceActivity form = Robolectric.buildActivity(FillInInvoiceActivity.class, intent).setup().get();
            ((EditText) form.findViewById(R.id.et_invoice_rise)).setText("广州示例科技有限公司");
            ((EditText) form.findViewById(R.id.et_invoice_duty_paragraph)).setText("91440101MA5XXXXXXX");
            ((EditText) form.findViewById(R.id.et_invoice_email)).setText("zhangsan@example.com");
            AccountTestUser.tap(form.findViewById(R.id.btn_submit));
            // The wait requires the cancel view and not merely some dialog, so a different dialog
            // being the latest does not end the wait early.
            StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_desc_text_cancel) != null);

            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            assertTrue(tip.findViewById(R.id.dialog_desc_text_cancel).isShown());
            AccountTestUser.tap(tip.findViewById(R.id.dialog_desc_text_cancel));
            assertFalse(tip.isShowing());
            assertFalse(form.isFinishing());
            // The request log of this particular server is checked, since the app was pointed at
            // it; the absence of apply-ts shows that cancelling sent nothing.
            assertNull(StandInAppBackend.last(backend, "tsl/api/app/finance/invoice/apply-ts"));
        } finally {
            // These steps run even if an assertion fails. use() comes last so that later tests do
            // not send requests to the stopped server.
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
