/*
 * Attaches SharedSeasonAdapter.ViewHolder's image, title, details, status and overlay views from
 * an item_shared_season row, and detaches them in unbind. ButterKnife.bind in the holder's
 * constructor runs this constructor. unbind drops all five references and refuses a second call
 * with IllegalStateException.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SharedSeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SharedSeasonAdapter.ViewHolder target;

    @UiThread
    public SharedSeasonAdapter$ViewHolder_ViewBinding(SharedSeasonAdapter.ViewHolder target, View source) {
        this.target = target;

        // Typed lookups fail with an error naming the quoted field if the id is missing or the
        // view has another class.
        target.imageView_content = Utils.findRequiredViewAsType(source, R.id.imageView_content, "field 'imageView_content'", ImageView.class);
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
        target.textView_details = Utils.findRequiredViewAsType(source, R.id.textView_details, "field 'textView_details'", TextView.class);
        target.textView_status = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textView_status'", TextView.class);
        // view_shape is fetched as a plain View, so only the presence of the id is checked, not
        // its type.
        target.view_shape = Utils.findRequiredView(source, R.id.view_shape, "field 'view_shape'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SharedSeasonAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView_content = null;
        target.textView_title = null;
        target.textView_details = null;
        target.textView_status = null;
        target.view_shape = null;
    }
}
