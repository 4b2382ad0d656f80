/*
 * Adds final paid and failed callbacks to the payment view.
 */
package com.quarero.gac.passengercar.ui.pay;

public interface PayCompletionView extends PaymentContract.PaymentView {

    void showPaySuccess();

    void showPayFailure();
}
