package com.quarero.gac.passengercar.ui.trip.historydetail;

import dalvenix.zensator.cc.core.BaseModel;

/**
 * Model for history detail; it declares no members.
 */
public class HistoryDetailModelImpl extends BaseModel implements HistoryDetailContract.HistoryDetailModel {
}
