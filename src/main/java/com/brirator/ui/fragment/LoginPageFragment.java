/*
 * Main login page: it requires the agreement checkbox to be ticked before any platform login,
 * sends a guest choice to a confirmation prompt unless the last login was a guest, and opens terms
 * or privacy links from the agreement text in a web view page.
 */
package com.brirator.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.ui.LoginManager;
import com.brirator.core.ui.widget.PixelationTextView;
import com.brirator.core.widget.LyToast;
import com.brirator.seaui.R;
import com.brirator.ui.SdkUiActivity;

public class LoginPageFragment extends BaseFragment implements View.OnClickListener, PixelationTextView.OnHtmlClickListener {
    private CheckBox checkBox;

    public LoginPageFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkBox = getView().findViewById(R.id.checkbox_agreement);
        PixelationTextView lbAgreement = getView().findViewById(R.id.lb_agreement);
        lbAgreement.setOnHtmlClickListener(this);
        // Platform buttons are found by tag equal to the platform name rather than by id, so a
        // layout may omit any of the four, and a missing one is skipped by the null check.
        PlatformDef[] pfds = new PlatformDef[]{PlatformDef.HUAWEI, PlatformDef.GUEST, PlatformDef.FB, PlatformDef.GP};
        for (PlatformDef pfd : pfds) {
            View v = getView().findViewWithTag(pfd.getPlatformName());
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!checkBox.isChecked()) {
            LyToast.showShortTimeToast(getContext(), getString(R.string.tips_alert_agreement));
            return;
        }
        // Guest login goes straight through only when LoginManager reports the last login was a
        // guest; otherwise the guest prompt page is pushed first, and every other tag goes
        // directly to userLogin.
        if (PlatformDef.GUEST.getPlatformName().equals(v.getTag().toString()) && !LoginManager.getInstance().isGuestLoginLast()) {
            ((SdkUiActivity)getActivity()).addFragment("TAG_PAGE_ALERTGUEST", null, true);
        } else {
            LoginManager.getInstance().userLogin(v.getTag().toString());
        }
    }

    @Override
    public void onHtmlClick(String paramName, String paramValue) {
        Bundle bundle = new Bundle();
        // Link names match case-insensitively, and an unknown name still opens the web view page,
        // but with an empty bundle holding no url.
        if ("termsofservice".equalsIgnoreCase(paramName)) {
            bundle.putString("url", ResourceUtil.findStringByName("url_termsofservice"));
        } else if ("privacypolicy".equalsIgnoreCase(paramName)) {
            bundle.putString("url", ResourceUtil.findStringByName("url_privacypolicy"));
        }
        ((SdkUiActivity)getActivity()).addFragment("TAG_PAGE_WEBVIEW", bundle, true);
    }
}
