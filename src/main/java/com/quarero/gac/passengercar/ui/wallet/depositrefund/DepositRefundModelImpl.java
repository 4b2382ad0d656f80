package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import dalvenix.zensator.cc.core.BaseModel;

/**
 * 押金退款
 */

public class DepositRefundModelImpl  extends BaseModel implements DepositRefundContract.DepositRefundModel {
}
