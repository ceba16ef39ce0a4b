/*
 * Shows a guest-bind prompt whose two buttons either open the bind page or continue as a guest
 * through LoginManager, while back returns to the login home page. Listeners are attached in
 * onActivityCreated, once the inflated view exists.
 */
package com.brirator.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirator.core.ui.LoginManager;
import com.brirator.core.ui.widget.PixelationTextView;
import com.brirator.seaui.R;
import com.brirator.ui.SdkUiActivity;

public class AlerGuestBindFragment extends BaseFragment implements View.OnClickListener, PixelationTextView.OnHtmlClickListener {
    public AlerGuestBindFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_guestbind;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.alertbind_guest).setOnClickListener(this);
        getView().findViewById(R.id.alertbind_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button's tag, not its id, picks the branch: a tag of "BIND" in any case opens the
        // bind page on the back stack, and any other tag continues as guest.
        if ("BIND".equalsIgnoreCase(v.getTag().toString())) {
            ((SdkUiActivity)getActivity()).addFragment("TAG_PAGE_BIND", null, true);
        } else {
            LoginManager.getInstance().continueGuest();
        }
    }

    @Override
    public void onHtmlClick(String paramName, String paramValue) {

    }

    @Override
    public void onBackPressed() {
        popBackToPage("TAG_PAGE_LOGIN_HOME");
    }
}
