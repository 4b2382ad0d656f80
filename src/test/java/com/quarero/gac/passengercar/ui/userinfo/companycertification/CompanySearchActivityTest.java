/*
 * Covers company search and company certification. The search screen's first request asks for
 * pages of ten. The certification screen, opened with a companyNo extra, refuses an employee
 * number containing a letter with a toast. For a numeric one it sends the account, password and
 * company number to the domain endpoint and finishes.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanySearchActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theSearchAsksForAPageOfCompanies() throws Exception {
        // Setup alone triggers the company list request; nothing is tapped.
        Robolectric.buildActivity(CompanySearchActivity.class).setup();

        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/company/list") != null);
        String query = StandInAppBackend.last("tsl/api/rcs/m/company/list").query;
        // The raw query string is checked, so the order of parameters doesn't matter.
        assertTrue(query, query.contains("size=10"));
    }

    @Test
    public void anEmployeeNumberWithLettersIsRefused() throws Exception {
        // As the search screen opens it for a company tapped in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCertificationActivity.class);
        intent.putExtra("companyNo", "C0001");
        CompanyCertificationActivity screen = Robolectric.buildActivity(CompanyCertificationActivity.class, intent).setup().get();
        // Only the account is filled, and the expected toast is still the employee-number error
        // rather than one about the empty password.
        screen.etRegionAccount.setText("A1234");
        tap(screen.btnRegisterSubmit);

        // The toast text is read from the message view inside the toast's view, and polled because
        // the toast may appear after posted work.
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "员工号错误！".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
    }

    @Test
    public void certifyingSendsTheAccountPasswordAndCompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCertificationActivity.class);
        intent.putExtra("companyNo", "C0001");
        CompanyCertificationActivity screen = Robolectric.buildActivity(CompanyCertificationActivity.class, intent).setup().get();
        screen.etRegionAccount.setText("1234");
        screen.etRegionAccountPwd.setText("pw5678");
        tap(screen.btnRegisterSubmit);

        // Finishing signals success; the domain request is read only after it.
        StandInAppBackend.await(screen::isFinishing);
        String body = StandInAppBackend.last("tsl/api/rcs/m/enrollees/domain").body;
        assertTrue(body, body.contains("\"account\":\"1234\"") && body.contains("\"password\":\"pw5678\"")
                && body.contains("\"companyNo\":\"C0001\""));
    }
}
