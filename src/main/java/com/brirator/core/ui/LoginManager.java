/*
 * Singleton that carries out the login choices made on the SDK pages and ends the activity with
 * the chosen platform and user id. Its state lives in the activity's private preferences file
 * "brirator_login": the device's guest id, the last platform used and, per platform account, the
 * guest id it was bound to. setActivity must be called before any other method, because both the
 * preferences and the result go through that activity.
 */
package com.brirator.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.platform.PlatformSignIn;
import com.brirator.ui.SdkUiActivity;

import java.util.UUID;

/**
 * Signs the player in and hands the result back to the game through the activity.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final String GUEST = PlatformDef.GUEST.getPlatformName();
    private SdkUiActivity activity;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(SdkUiActivity activity) {
        this.activity = activity;
    }

    /**
     * A guest login is offered the bind prompt. A platform account that a guest was bound to
     * logs in with the guest's id.
     */
    public void userLogin(String platformName) {
        if (GUEST.equals(platformName)) {
            // The bind prompt is put on the back stack, so back returns to the page below it.
            activity.addFragment("TAG_PAGE_ALERTBIND", null, true);
        } else {
            String accountId = PlatformSignIn.signIn(platformName);
            // With no binding, the account id itself is the user id; an account bound earlier to
            // guest id g logs in as g.
            finishLogin(platformName, prefs().getString("bind_" + accountId, accountId));
        }
    }

    public void continueGuest() {
        finishLogin(GUEST, guestId());
    }

    public void userBind(String platformName) {
        String guestId = guestId();
        // The key is "bind_" plus the platform account id, the same key userLogin reads, so later
        // logins with this account give the guest id.
        prefs().edit().putString("bind_" + PlatformSignIn.signIn(platformName), guestId).apply();
        finishLogin(platformName, guestId);
    }

    public boolean isGuestLoginLast() {
        return GUEST.equals(prefs().getString("last_login", null));
    }

    /**
     * The device's guest account, made once.
     */
    private String guestId() {
        String id = prefs().getString("guest_id", null);
        // The id is created only on first use, so every later guest login on this device gets the
        // same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("guest_id", id).apply();
        }
        return id;
    }

    private void finishLogin(String platformName, String userId) {
        // Saved before finishing so that isGuestLoginLast reports this login on the next start.
        prefs().edit().putString("last_login", platformName).apply();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("platform", platformName).putExtra("userId", userId));
        activity.finish();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("brirator_login", Context.MODE_PRIVATE);
    }
}
