/*
 * Declares empty presenter, model and view roles for the address search screen; they add nothing
 * beyond the base interfaces they extend.
 */
package com.quarero.gac.passengercar.ui.main.city;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class SearchContract {
    interface SearchPresenter extends Presenter {
    }

    interface SearchModel extends Destroyable {
    }

    interface SearchView extends BaseView {
    }
}
