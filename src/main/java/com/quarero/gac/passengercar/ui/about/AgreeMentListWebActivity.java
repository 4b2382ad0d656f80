package com.quarero.gac.passengercar.ui.about;

/**
 * The agreement and guide pages ("title" and "url" extras) open in the common web page screen.
 */
public class AgreeMentListWebActivity extends WebViewActivity {
}
