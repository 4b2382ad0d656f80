package dalvenix.zensator.cc.core.commenui.mapfragment;

import dalvenix.zensator.common.core.Presenter;

/**
 * Contract shared by the map fragments' presenters.
 */
public interface MapFragmentContract {

    interface FragmentPresenter extends Presenter {
    }
}
