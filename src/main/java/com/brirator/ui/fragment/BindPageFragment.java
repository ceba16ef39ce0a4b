/*
 * Lets the user bind the current account to a platform, skip as a guest, or go back to the login
 * home page, where the on-screen back button and system back lead to the same place.
 */
package com.brirator.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirator.core.ui.LoginManager;
import com.brirator.core.ui.widget.PixelationTextView;
import com.brirator.seaui.R;

public class BindPageFragment extends BaseFragment implements View.OnClickListener, PixelationTextView.OnHtmlClickListener {

    public BindPageFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.btn_back).setOnClickListener(this);
        getView().findViewById(R.id.bind_item_google).setOnClickListener(this);
        getView().findViewById(R.id.bind_item_facebook).setOnClickListener(this);
        getView().findViewById(R.id.bind_btn_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and skip are matched by id first, and each early return keeps those two buttons
        // from reaching userBind.
        if (R.id.btn_back == v.getId()) {
            popBackToPage("TAG_PAGE_LOGIN_HOME");
            return;
        }

        if (R.id.bind_btn_skip == v.getId()) {
            LoginManager.getInstance().continueGuest();
            return;
        }

        // Any other registered view, here the Google and Facebook items, passes its tag as the
        // platform name to bind, so those items need tags set in the layout.
        LoginManager.getInstance().userBind(v.getTag().toString());

    }

    @Override
    public void onBackPressed() {
        popBackToPage("TAG_PAGE_LOGIN_HOME");
    }

    @Override
    public void onHtmlClick(String paramName, String paramValue) {

    }
}
