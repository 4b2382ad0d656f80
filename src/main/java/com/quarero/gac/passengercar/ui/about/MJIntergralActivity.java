package com.quarero.gac.passengercar.ui.about;

/**
 * The points page ("title" and "url" extras) is an H5 page of the same kind as the product
 * subscription page, with the same JS bridge.
 */
public class MJIntergralActivity extends MJProductSubscriptionActivity {
}
