/*
 * Shows a prompt offering guest login or another sign-in method, with both buttons wired in
 * onActivityCreated and routed by their view tags.
 */
package com.brirator.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirator.core.ui.LoginManager;
import com.brirator.core.ui.widget.PixelationTextView;
import com.brirator.seaui.R;

public class AlertGusetLoginFragment extends BaseFragment implements View.OnClickListener, PixelationTextView.OnHtmlClickListener {
    public AlertGusetLoginFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_guestlogin;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.alertguest_guest).setOnClickListener(this);
        getView().findViewById(R.id.alertguest_other).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tag of "OTHER", in any case, returns to the login home page, and every other tag is
        // passed to LoginManager.userLogin as the platform name, so the guest button's own tag
        // selects the login.
        if ("OTHER".equalsIgnoreCase(v.getTag().toString())) {
            popBackToPage("TAG_PAGE_LOGIN_HOME");
        } else {
            LoginManager.getInstance().userLogin(v.getTag().toString());
        }
    }

    @Override
    public void onHtmlClick(String paramName, String paramValue) {
    }
}
