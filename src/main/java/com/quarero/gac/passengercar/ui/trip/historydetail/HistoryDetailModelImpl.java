/*
 * Declares no members; everything it has is inherited from ObserverManager.
 */
package com.quarero.gac.passengercar.ui.trip.historydetail;

import dalvenix.zensator.common.core.ObserverManager;

public class HistoryDetailModelImpl extends ObserverManager implements HistoryDetailContract.HistoryDetailModel {
}
