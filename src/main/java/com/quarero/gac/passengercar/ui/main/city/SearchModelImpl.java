/*
 * Search model with no requests of its own; it only inherits ObserverManager.
 */
package com.quarero.gac.passengercar.ui.main.city;

import dalvenix.zensator.common.core.ObserverManager;

public class SearchModelImpl extends ObserverManager implements SearchContract.SearchModel {
}
