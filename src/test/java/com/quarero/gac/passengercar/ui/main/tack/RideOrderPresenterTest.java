/*
 * Calls the presenter's open-car action for one reservation. It checks both the message the view
 * receives and the coordinates sent in the backend's open request. The view is a dynamic proxy
 * that records only onCarOpened's argument and returns null from every method.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.app.Activity;

import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideOrderPresenterTest {

    @Test
    public void takingTheKeyOpensTheReservedCarAtTheUsersPosition() throws InterruptedException {
        StandInAppBackend.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new ArrayList<>();
        // The take-car screen's view: only the message it gets after the door opens matters here.
        TakeCarContract.TakeCarView view = (TakeCarContract.TakeCarView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{TakeCarContract.TakeCarView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCarOpened")) {
                        shown.add((String) args[0]);
                    }
                    return null;
                });
        // The arguments are the order id, longitude and latitude; the id lands in the request path
        // and the two positions in its body.
        new RideOrderPresenter(view, activity).openCar("58001", 113L, 23L);
        // The answer is asynchronous, so the test waits until the view has been given a message.
        StandInAppBackend.await(() -> !shown.isEmpty());

        assertEquals("开门完成", shown.get(0));
        String body = StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/58001/open").body;
        assertTrue(body, body.contains("\"longitude\":113") && body.contains("\"latitude\":23"));
    }
}
