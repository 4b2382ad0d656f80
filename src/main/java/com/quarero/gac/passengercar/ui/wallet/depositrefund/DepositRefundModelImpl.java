package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import dalvenix.zensator.common.core.ObserverManager;

/**
 * 押金退款
 */

public class DepositRefundModelImpl  extends ObserverManager implements DepositRefundContract.DepositRefundModel {
}
