/*
 * Robolectric tests that drive SdkUiActivity through its pages by tapping views, then check which
 * fragment tag fills the content view and what result the activity finishes with. The helpers
 * start a fresh activity, run the main-looper work queued by fragment commits, and read the
 * result. Several tests start the activity again within one test. Preferences persist across those
 * starts, so later steps see the guest id, bindings and last login saved earlier.
 */
package com.brirator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brirator.core.platform.PlatformSignIn;
import com.brirator.seaui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkUiActivityTest {
    private ActivityController<SdkUiActivity> controller;
    private SdkUiActivity activity;

    private void start() {
        // setup runs create, start and resume, so the home page is already added.
        controller = Robolectric.buildActivity(SdkUiActivity.class).setup();
        activity = controller.get();
    }

    private void idle() {
        // Fragment commits are posted to the main looper; idling runs them so page() sees the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Platform buttons are found by view tag, which matches the PlatformDef names.
     */
    private View tagged(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * The box is ticked first, because a platform tap without it only shows a toast.
     */
    private void agreeAndTap(String tag) {
        ((CheckBox) activity.findViewById(R.id.checkbox_agreement)).setChecked(true);
        tap(tagged(tag));
    }

    private void back() {
        // Sends a full down and up pair so the key reaches onBackPressed as a real press would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private String page() {
        // Gives the tag passed to addFragment, such as TAG_PAGE_LOGIN_HOME.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getTag();
    }

    /** Checks the result handed to the game and gives its user id. */
    private String result(String platform) {
        // finishLogin always sets the result and then finishes, so both must hold.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(platform, data.getStringExtra("platform"));
        return data.getStringExtra("userId");
    }

    /**
     * On a new install the guest warning appears first; its guest button leads on to the bind
     * prompt.
     */
    private void toBindPrompt() {
        start();
        agreeAndTap("guest");
        tap(activity.findViewById(R.id.alertguest_guest));
    }

    @Test
    public void startsOnLoginHomeWithFourPlatformButtons() {
        start();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());
        for (String tag : new String[]{"huawei", "guest", "facebook", "google"}) {
            assertNotNull(tag, tagged(tag));
        }
    }

    @Test
    public void recreatedActivityKeepsItsPages() {
        toBindPrompt();
        // recreate rebuilds the activity from saved state, so onCreate skips adding home and the
        // bind prompt stays above home on the restored back stack.
        activity = controller.recreate().get();
        assertEquals("TAG_PAGE_ALERTBIND", page());
        back();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());
    }

    @Test
    public void platformLoginNeedsAgreementThenFinishesWithAccount() {
        start();
        tap(tagged("huawei"));
        assertEquals(activity.getString(R.string.tips_alert_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("TAG_PAGE_LOGIN_HOME", page());

        agreeAndTap("huawei");
        // With no binding, the user id is exactly the stub's account id for huawei.
        assertEquals(PlatformSignIn.signIn("huawei"), result("huawei"));
    }

    @Test
    public void firstGuestLoginWarnsAndBackReturnsBelow() {
        start();
        agreeAndTap("guest");
        assertEquals("TAG_PAGE_ALERTGUEST", page());
        tap(activity.findViewById(R.id.alertguest_other));
        assertEquals("TAG_PAGE_LOGIN_HOME", page());
        agreeAndTap("guest");
        // Back pops the warning, which shows that it was added to the back stack.
        back();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());

        agreeAndTap("guest");
        tap(activity.findViewById(R.id.alertguest_guest));
        assertEquals("TAG_PAGE_ALERTBIND", page());
    }

    @Test
    public void returningGuestSkipsWarningUntilAnotherLogin() {
        toBindPrompt();
        // Continuing as guest records guest as the last login.
        tap(activity.findViewById(R.id.alertbind_guest));
        start();
        agreeAndTap("guest");
        // With guest as the last login, the warning is skipped and the bind prompt opens at once.
        assertEquals("TAG_PAGE_ALERTBIND", page());

        start();
        // A platform login overwrites the last login, so the guest warning returns.
        agreeAndTap("facebook");
        start();
        agreeAndTap("guest");
        assertEquals("TAG_PAGE_ALERTGUEST", page());
    }

    @Test
    public void bindPromptGoesHomeOrContinuesAsGuest() {
        toBindPrompt();
        back();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());

        toBindPrompt();
        tap(activity.findViewById(R.id.alertbind_guest));
        String guestId = result("guest");
        start();
        agreeAndTap("guest");
        tap(activity.findViewById(R.id.alertbind_guest));
        // The guest id is made once per device and reused on later guest logins.
        assertEquals(guestId, result("guest"));
    }

    @Test
    public void bindPageBindsPlatformToGuest() {
        toBindPrompt();
        tap(activity.findViewById(R.id.alertbind_bind));
        assertEquals("TAG_PAGE_BIND", page());
        tap(activity.findViewById(R.id.btn_back));
        assertEquals("TAG_PAGE_LOGIN_HOME", page());
        toBindPrompt();
        tap(activity.findViewById(R.id.alertbind_bind));
        back();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());

        toBindPrompt();
        tap(activity.findViewById(R.id.alertbind_bind));
        tap(activity.findViewById(R.id.bind_btn_skip));
        String guestId = result("guest");

        start();
        agreeAndTap("guest");
        tap(activity.findViewById(R.id.alertbind_bind));
        // Binding stores bind_ plus the Google account id pointing at the guest id, and this login
        // already carries the guest id.
        tap(activity.findViewById(R.id.bind_item_google));
        assertEquals(guestId, result("google"));
        start();
        // A later direct Google login finds that binding and returns the guest id instead of the
        // account id.
        agreeAndTap("google");
        assertEquals(guestId, result("google"));
    }

    private WebView openLink(int index) {
        TextView agreement = activity.findViewById(R.id.lb_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Index 0 is the first link in the agreement text, the terms page, and index 1 is the
        // privacy policy, as the assertions below expect.
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(agreement);
        idle();
        assertEquals("TAG_PAGE_WEBVIEW", page());
        return activity.findViewById(R.id.sdk_webview);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        start();
        WebView web = openLink(0);
        assertEquals(activity.getString(R.string.url_termsofservice), shadowOf(web).getLastLoadedUrl());
        View progress = activity.findViewById(R.id.sdk_progressBar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing a load hides the progress bar, and starting one shows it again.
        client.onPageFinished(web, "https://example.com/terms");
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(web, "https://example.com/a", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Returning true keeps the link inside this WebView; the client loads the URL itself, as
        // the last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/a"));
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        tap(activity.findViewById(R.id.btn_back));
        assertEquals("TAG_PAGE_LOGIN_HOME", page());

        web = openLink(1);
        assertEquals(activity.getString(R.string.url_privacypolicy), shadowOf(web).getLastLoadedUrl());
        back();
        assertEquals("TAG_PAGE_LOGIN_HOME", page());
    }
}
