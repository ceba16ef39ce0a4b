/*
 * Base for these page fragments: subclasses supply a layout through getLayoutId, which
 * onCreateView inflates, and share back navigation that pops to an existing page by tag or asks
 * SdkUiActivity to add it.
 */
package com.brirator.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirator.ui.SdkUiActivity;

public abstract class BaseFragment extends Fragment {
    BaseFragment() {

    }

    /**
     * Reflection needs an accessible no-arg constructor on cls, and on any failure the stack trace
     * is printed and null is returned, so callers must handle null.
     */
    public static <T extends BaseFragment> T newInstance(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    /**
     * With no fragment under this tag the page is added fresh; otherwise flag 0 pops only the
     * entries above the back stack entry of that name, leaving it on top.
     */
    public void popBackToPage(String name) {
        if (getFragmentManager().findFragmentByTag(name) == null) {
            ((SdkUiActivity)getActivity()).addFragment(name, null, true);
        } else {
            if ("TAG_PAGE_LOGIN_HOME".equals(name)) {
                // With a null name and the inclusive flag, every back stack entry is popped.
                getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getFragmentManager().popBackStackImmediate(name, 0);
            }
        }
    }

    protected abstract int getLayoutId();
}
