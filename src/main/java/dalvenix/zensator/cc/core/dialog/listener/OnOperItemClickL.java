package dalvenix.zensator.cc.core.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** A tap on one of a sheet dialog's items. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
