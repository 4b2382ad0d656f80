package dalvenix.zensator.cc.core.commenui.mapfragment;

import dalvenix.zensator.common.core.Presenter;

/**
 * Contract of the common map screen: its presenter is a plain presenter.
 */
public interface CommonMapUiConstract {

    interface CommonMapUiPresenter extends Presenter {
    }
}
