/*
 * Hosts the SDK's login pages as fragments that fill the content view, each chosen by a string
 * tag. On creation it hands itself to LoginManager and initialises ResourceUtil before any page
 * loads. Pages then move between each other through addFragment, and LoginManager finishes the
 * activity with the result. Back presses go to the page that is showing instead of the default
 * handling.
 */
package com.brirator.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.ui.LoginManager;
import com.brirator.ui.fragment.AlerGuestBindFragment;
import com.brirator.ui.fragment.AlertGusetLoginFragment;
import com.brirator.ui.fragment.BaseFragment;
import com.brirator.ui.fragment.BindPageFragment;
import com.brirator.ui.fragment.LoginPageFragment;
import com.brirator.ui.fragment.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Started by the game for a result: RESULT_OK with the extras "platform" and "userId".
 */
public class SdkUiActivity extends FragmentActivity {
    /**
     * Maps each tag to its page class; every tag passed to addFragment must be a key here.
     */
    private static final Map<String, Class<? extends BaseFragment>> PAGES = new HashMap<>();

    static {
        PAGES.put("TAG_PAGE_LOGIN_HOME", LoginPageFragment.class);
        PAGES.put("TAG_PAGE_ALERTGUEST", AlertGusetLoginFragment.class);
        PAGES.put("TAG_PAGE_ALERTBIND", AlerGuestBindFragment.class);
        PAGES.put("TAG_PAGE_BIND", BindPageFragment.class);
        PAGES.put("TAG_PAGE_WEBVIEW", WebViewFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().setActivity(this);
        ResourceUtil.init(this);
        // On recreation the fragment manager restores the pages and back stack itself, so adding
        // home again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment("TAG_PAGE_LOGIN_HOME", null, false);
        }
    }

    /**
     * Shows the page for the tag in place of the current one. On the back stack it goes under the
     * same name, which popBackToPage pops by.
     */
    public void addFragment(String tag, Bundle args, boolean addToBackStack) {
        BaseFragment fragment = BaseFragment.newInstance(PAGES.get(tag));
        fragment.setArguments(args);
        // If this transaction is on the back stack, popping it brings the replaced page back;
        // otherwise that page is gone.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Assumes the page that is showing is a BaseFragment; each page decides what back does.
     */
    @Override
    public void onBackPressed() {
        ((BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).onBackPressed();
    }
}
