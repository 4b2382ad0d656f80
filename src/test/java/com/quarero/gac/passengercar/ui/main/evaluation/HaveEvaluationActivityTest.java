/*
 * Shows a finished trip's evaluation on the read-only evaluation screen and checks both the query
 * it sends and what it displays. One test uses the shared backend's comment, whose parts appear
 * joined by a comma. The other starts a private BackendServer whose comment answer has scores and
 * no words. It collects RxJava errors while that answer is shown and expects none. In every case,
 * that test's finally block restores the error handler and the shared backend.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.content.Intent;
import android.widget.TextView;

import com.brivotro.lease.view.StarRatingView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HaveEvaluationActivityTest {

    /**
     * The AccountTestUser rule runs around each test, so the first test sets no user or backend
     * itself.
     */
    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    /**
     * Holds the copied backend data for the second test; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anEvaluatedTripShowsItsEvaluation() throws InterruptedException {
        HaveEvaluationActivity activity = open("TS202612160001");

        TextView content = activity.findViewById(R.id.content_edit_text);
        // The shared backend's answer is expected to show as two parts joined by a comma.
        StandInAppBackend.await(() -> "车很赞,车很干净".contentEquals(content.getText()));
        String query = StandInAppBackend.last("tsl/api/app/order/comment/query").query;
        // The query must name both the trip number and the TS line.
        assertTrue(query, query.contains("no=TS202612160001") && query.contains("lob=TS"));
    }

    @Test
    public void anEvaluationWithRatingsAndNoWordsShowsItsRatings() throws Exception {
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // Overwrites only the comment query answer in the copy. It has three scores, no text and
        // no list of comment parts.
        Files.write(data.resolve("tsl/api/app/order/comment/query.json"),
                "{\"id\":602,\"orderNo\":\"TS202612160002\",\"appScore\":4,\"carScore\":5,\"serviceScore\":5}".getBytes(StandardCharsets.UTF_8));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        // What the screen throws while it shows the answer ends the app on a phone.
        List<Throwable> crashes = new ArrayList<>();
        // Sends RxJava errors that cannot be delivered into a list instead of the thread's crash
        // handler, so the assertion can report them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            HaveEvaluationActivity activity = open("TS202612160002");

            StarRatingView app = activity.findViewById(R.id.rating_evaluation_soft);
            // An appScore of 4 is expected to show as a rate of 8 on the app-score stars.
            StandInAppBackend.await(() -> app.getRate() == 8);
            // Lets later work on the answer run, so an error it raises is in the list before the
            // check.
            StandInAppBackend.settle();
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Clears the handler and restores the shared backend even when the test fails, so
            // later tests see neither this handler nor the stopped server.
            RxJavaPlugins.setErrorHandler(null);
            backend.stop();
            StandInAppBackend.use();
        }
    }

    /** The evaluation screen of the time-share trip with the given number. */
    private static HaveEvaluationActivity open(String no) {
        ReservationOrder order = new ReservationOrder();
        order.setNo(no);
        // Both tests open a trip of business type 1 on the TS line.
        order.setBusinessType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaveEvaluationActivity.class)
                .putExtra("rl_ReservationOrder", order).putExtra("lob", "TS");
        return Robolectric.buildActivity(HaveEvaluationActivity.class, intent).setup().get();
    }
}
