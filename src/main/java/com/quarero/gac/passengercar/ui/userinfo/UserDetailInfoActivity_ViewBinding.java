/*
 * Looks up views in UserDetailInfoActivity's layout by resource id and stores them in the
 * activity's fields. Clicks on eleven of those views are routed to the activity's single
 * onViewClicked method through debouncing listeners. Each clickable view is also kept in a field
 * of this object, so unbind can detach its listener later. Binding must happen after the
 * activity's content view exists, because every lookup is a required one. unbind may run only
 * once, and it leaves the activity's view fields null.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CircleImageView;

public class UserDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private UserDetailInfoActivity activity;
    /**
     * The fields from here to updatePwdView hold the views that get a click listener, and are kept
     * only so unbind can clear those listeners. Each one is the same object stored in the matching
     * activity field, except updatePwdView, which has no activity field.
     */
    private View leftIconView;
    private View rightIconView;
    private View headPortraitView;
    private View personInfoHeadView;
    private View personInfoNameView;
    private View personInfoSexView;
    private View personInfoPhoneView;
    private View personInfoIdentifyView;
    private View loginOutView;
    private View accountZxView;
    private View updatePwdView;

    @UiThread
    public UserDetailInfoActivity_ViewBinding(UserDetailInfoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailInfoActivity_ViewBinding(final UserDetailInfoActivity activity, View source) {
        this.activity = activity;

        View view;
        // Views that need both a field and a listener use findRequiredView and then castView. The
        // untyped View is kept for unbinding, and the cast copy goes into the activity field.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        activity.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // The butterknife DebouncingOnClickListener ignores further clicks until its re-enable
        // runs on the main thread, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Views that need only a field, with no click handler, use findRequiredViewAsType, which
        // looks up and casts in one step.
        activity.tvExpireNew = Utils.findRequiredViewAsType(source, R.id.tv_expire_new, "field 'tvExpireNew'", TextView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        activity.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // The portrait image and its enclosing row each get their own listener. Both call the same
        // onViewClicked, which receives the clicked view; that view is the only way the shared
        // handler can tell the sources apart.
        view = Utils.findRequiredView(source, R.id.iv_me_person_info_head_head, "field 'ivMePersonInfoHeadHead' and method 'onViewClicked'");
        activity.ivMePersonInfoHeadHead = Utils.castView(view, R.id.iv_me_person_info_head_head, "field 'ivMePersonInfoHeadHead'", CircleImageView.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_head, "field 'rlMePersonInfoHead' and method 'onViewClicked'");
        activity.rlMePersonInfoHead = Utils.castView(view, R.id.rl_me_person_info_head, "field 'rlMePersonInfoHead'", RelativeLayout.class);
        personInfoHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Name, sex, mobile and identify each have a text view bound next to a clickable row. Only
        // the rows get listeners, so taps land on the rows while values are shown in the text
        // views.
        activity.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name, "field 'txtMePersonInfoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName' and method 'onViewClicked'");
        activity.rlMePersonInfoName = Utils.castView(view, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName'", RelativeLayout.class);
        personInfoNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.txtMePersonInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_sex, "field 'txtMePersonInfoSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_sex, "field 'rlMePersonInfoSex' and method 'onViewClicked'");
        activity.rlMePersonInfoSex = Utils.castView(view, R.id.rl_me_person_info_sex, "field 'rlMePersonInfoSex'", RelativeLayout.class);
        personInfoSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.txtMePersonInfoMobile = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_mobile, "field 'txtMePersonInfoMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_phone, "field 'rlMePersonInfoPhone' and method 'onViewClicked'");
        activity.rlMePersonInfoPhone = Utils.castView(view, R.id.rl_me_person_info_phone, "field 'rlMePersonInfoPhone'", RelativeLayout.class);
        personInfoPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.txtMePersonInfoIdentify = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_identify, "field 'txtMePersonInfoIdentify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_identify, "field 'rlMePersonInfoIdentify' and method 'onViewClicked'");
        activity.rlMePersonInfoIdentify = Utils.castView(view, R.id.rl_me_person_info_identify, "field 'rlMePersonInfoIdentify'", RelativeLayout.class);
        personInfoIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        activity.ivPhoneNameTv = Utils.findRequiredViewAsType(source, R.id.iv_phone_name_tv, "field 'ivPhoneNameTv'", ImageView.class);
        // The id imageView24 is bound to the field ivIconMePersonInfoIdentify. The id and the
        // field name differ, so search by the id when changing the layout.
        activity.ivIconMePersonInfoIdentify = Utils.findRequiredViewAsType(source, R.id.imageView24, "field 'ivIconMePersonInfoIdentify'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onViewClicked'");
        activity.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_zx, "field 'llAccountZx' and method 'onViewClicked'");
        activity.llAccountZx = Utils.castView(view, R.id.ll_account_zx, "field 'llAccountZx'", LinearLayout.class);
        accountZxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // This row has a click handler but no activity field, so it is held only in updatePwdView.
        // The text inside it is bound separately as tvUserDetailUpdatePwd.
        view = Utils.findRequiredView(source, R.id.ll_user_detail_update_pwd, "method 'onViewClicked'");
        updatePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final UserDetailInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing activity first marks the binding as spent before any field is touched.
        this.activity = null;

        // Nulling the activity's view fields drops its references into the view tree. Any later
        // use of these fields by the activity sees null.
        activity.ivLeftIcon = null;
        activity.tvExpireNew = null;
        activity.tvTitle = null;
        activity.ivRightIcon = null;
        activity.ivMePersonInfoHeadHead = null;
        activity.rlMePersonInfoHead = null;
        activity.txtMePersonInfoName = null;
        activity.rlMePersonInfoName = null;
        activity.txtMePersonInfoSex = null;
        activity.rlMePersonInfoSex = null;
        activity.txtMePersonInfoMobile = null;
        activity.rlMePersonInfoPhone = null;
        activity.txtMePersonInfoIdentify = null;
        activity.rlMePersonInfoIdentify = null;
        activity.tvUserDetailUpdatePwd = null;
        activity.ivPhoneNameTv = null;
        activity.ivIconMePersonInfoIdentify = null;
        activity.llLoginOut = null;
        activity.llAccountZx = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the activity and would otherwise keep it reachable from the view.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        personInfoHeadView.setOnClickListener(null);
        personInfoHeadView = null;
        personInfoNameView.setOnClickListener(null);
        personInfoNameView = null;
        personInfoSexView.setOnClickListener(null);
        personInfoSexView = null;
        personInfoPhoneView.setOnClickListener(null);
        personInfoPhoneView = null;
        personInfoIdentifyView.setOnClickListener(null);
        personInfoIdentifyView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        accountZxView.setOnClickListener(null);
        accountZxView = null;
        updatePwdView.setOnClickListener(null);
        updatePwdView = null;
    }
}
