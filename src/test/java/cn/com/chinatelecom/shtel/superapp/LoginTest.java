/*
 * Walks the sign-in journey in Robolectric. It covers the splash and its advertisement, privacy
 * consent and the policy lists, the login choice with one-tap SIM login, phone and SMS-code login,
 * number binding, the welcome page and token expiry. Each resulting intent is taken with
 * Stand.next and opened with Stand.open, and the page reached is identified by comparing its class
 * name with the prefix P. SMS codes are read back from validCodes in Stand.BACKEND.data, and the
 * SIM number is set on the shadow TelephonyManager. User's static state is then checked after each
 * step.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.mvp.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Package prefix joined to page names, so that an intent's class name can be compared as a
     * string.
     */
    private static final String P = "cn.com.chinatelecom.shtel.superapp.mvp.";

    @Before
    public void setUp() throws Exception {
        Stand.reset();
        // READ_PHONE_STATE is granted before each test, so the pages run with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** User keeps the privacy answer in a static field; later tests start as a first run. */
    @Test
    public void splashShowsTheAdThenTheMainPageOnALaterRun() throws Exception {
        // Marks privacy as agreed before the splash is built, as on a later run.
        User.agreePrivacy();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This run must be long enough for the splash to start MainActivity and finish.
        Stand.run(4500);
        assertEquals(P + "main.MainActivity", className(Stand.next()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheSplashAdOpensItsPageAndClosesTheSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Stand.run(1000);
        // The tap comes after Stand.run(1000), once the splash page is up.
        splash.findViewById(R.id.splash_advertisement_iv).performClick();
        Stand.run(1000);
        Intent web = Stand.next();
        assertEquals(WebViewActivity.class.getName(), className(web));
        // The ad opens the built-in page URL under KEY_WEB_URL, with no deviceNo query.
        assertEquals("https://h5.example/page/62", web.getStringExtra(RouterConstants.KEY_WEB_URL));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyNeedsTheBoxTickedAndCancelStoresNothing() throws Exception {
        Router.gotoAgreePrivacyPage();
        Stand.run(300);
        Intent agree = Stand.next();
        // The same intent is opened twice, giving a fresh page each time. Cancelling finishes the
        // page and leaves consent unset.
        Activity page = Stand.open(agree);
        page.findViewById(R.id.privacy_cancel_tv).performClick();
        assertTrue(page.isFinishing());
        assertFalse(User.hasAgreePrivacy());

        page = Stand.open(agree);
        // Confirming without the box ticked only shows a toast and stores nothing.
        page.findViewById(R.id.privacy_confirm_tv).performClick();
        assertEquals("请勾选", ShadowToast.getTextOfLatestToast());
        assertFalse(User.hasAgreePrivacy());
        // After the box is ticked, confirming stores consent and moves on to the login choice.
        page.findViewById(R.id.privacy_agree_cb).performClick();
        page.findViewById(R.id.privacy_confirm_tv).performClick();
        Stand.run(300);
        assertTrue(User.hasAgreePrivacy());
        assertEquals(P + "login.select.LoginSelectActivity", className(Stand.next()));
    }

    @Test
    public void privacyPolicyShowsItsPages() throws Exception {
        Router.gotoPrivacyPolicyPage();
        Stand.run(300);
        Activity page = Stand.open(Stand.next());
        RecyclerView list = page.findViewById(R.id.privacy_policy_rv);
        // Each document is shown as a list of 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void userAgreementShowsItsPages() throws Exception {
        Router.gotoUserAgreementPage();
        Stand.run(300);
        Activity page = Stand.open(Stand.next());
        RecyclerView list = page.findViewById(R.id.user_agreement_rv);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void loginChoiceShowsTheCachedUser() throws Exception {
        Stand.signIn("u2");
        Router.gotoLoginSelectPage();
        Stand.run(300);
        Activity page = Stand.open(Stand.next());
        // The login choice shows the nickname of the user who is already signed in.
        assertEquals("李四", text(page, R.id.login_select_nickname_tv));
    }

    @Test
    public void oneTapLoginSignsInTheSimNumberAfterACancel() throws Exception {
        // The SIM number is set through the shadow TelephonyManager before the login choice opens.
        simNumber("18900000001");
        Activity page = openLoginChoice();
        page.findViewById(R.id.login_select_esurfing_login_btn).performClick();
        Stand.run(300);
        // Going back from the authorisation dialog counts as a failed one-tap login and leaves the
        // user signed out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ct_account_nav_goback).performClick();
        Stand.run(300);
        assertEquals("本机登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().isLogin());

        page.findViewById(R.id.login_select_esurfing_login_btn).performClick();
        Stand.run(300);
        Dialog auth = ShadowDialog.getLatestDialog();
        // The dialog masks the SIM number, keeping its first three and last four digits.
        assertEquals("189****0001", ((TextView) auth.findViewById(R.id.ct_account_desensphone)).getText().toString());
        auth.findViewById(R.id.ct_account_login_btn).performClick();
        Stand.run(1000);
        // A successful login dismisses the dialog, opens MainActivity, and stores the account's
        // number and nickname.
        assertFalse(auth.isShowing());
        assertEquals(P + "main.MainActivity", className(Stand.next()));
        assertEquals("18900000001", User.getInstance().getPhoneNumber());
        assertEquals("张三", User.getInstance().getNickName());
    }

    @Test
    public void phoneLoginShowsWrongInputAndSignsInWithTheSmsCode() throws Exception {
        Activity page = openLoginChoice();
        page.findViewById(R.id.login_select_phoneno_login_btn).performClick();
        Stand.run(300);
        Activity input = Stand.open(Stand.next());
        // send returns the toast, so an empty number and a seven-digit one each yield their own
        // message.
        assertEquals("未输入电话号码", send(input, ""));
        assertEquals("不合格的电话号码", send(input, "1890000"));
        // A valid number moves on to the code page.
        send(input, "18900000002");
        Intent codeIntent = Stand.next();
        assertEquals(P + "login.verificationcode.LoginVerificationCodeActivity", className(codeIntent));

        Activity codePage = Stand.open(codeIntent);
        assertEquals("验证码已发送至 18900000002", text(codePage, R.id.login_verification_code_phone_no_tv));
        // Tapping resend right after the first send gets the failure toast.
        codePage.findViewById(R.id.login_verification_code_ctv).performClick();
        Stand.run(500);
        assertEquals("验证码发送失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        String code = code("18900000002");
        // A wrong code is made by changing only the first digit: a leading 9 becomes 0, and
        // anything else becomes 9. So 123456 gives 923456, and 912345 gives 012345.
        enterCode(codePage, code.startsWith("9") ? "0" + code.substring(1) : "9" + code.substring(1));
        // The wrong code is rejected with a toast and no sign-in.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().isLogin());
        // Entering the right code is enough, with no button press: it signs the user in and opens
        // MainActivity.
        enterCode(codePage, code);
        assertEquals(P + "main.MainActivity", className(Stand.next()));
        assertEquals("李四", User.getInstance().getNickName());
    }

    @Test
    public void oneTapLoginOfANumberWithoutAccountBindsAPhoneAsANewUser() throws Exception {
        // This number leads one-tap login to the binding page rather than to the main page.
        simNumber("17755500001");
        openLoginChoice().findViewById(R.id.login_select_esurfing_login_btn).performClick();
        Stand.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ct_account_login_btn).performClick();
        Stand.run(1000);
        Intent bind = Stand.next();
        // The bind page is the phone-number input opened with KEY_THIRD_PARTY_LOGIN set, and it
        // shows its third-party section.
        assertTrue(bind.getBooleanExtra(RouterConstants.KEY_THIRD_PARTY_LOGIN, false));
        Activity input = Stand.open(bind);
        assertEquals(View.VISIBLE, input.findViewById(R.id.login_third_party_login_layout).getVisibility());
        send(input, "13955500001");
        Activity codePage = Stand.open(Stand.next());
        // Verifying the bound number with its code opens the welcome page under that number, and
        // isShTelecomsNumber is false for it.
        enterCode(codePage, code("13955500001"));
        assertEquals(P + "welcome.WelcomeActivity", className(Stand.next()));
        assertEquals("13955500001", User.getInstance().getPhoneNumber());
        assertFalse(User.getInstance().isShTelecomsNumber());
    }

    @Test
    public void welcomeOffersBindingOnlyToOtherNumbersAndStartsTheMainPage() throws Exception {
        Stand.signIn("u3");
        Router.gotoWelcomePage();
        Stand.run(300);
        Intent welcome = Stand.next();
        // u3 is shown the binding offer; the same intent reopened under u1 hides it.
        assertEquals(View.VISIBLE, Stand.open(welcome).findViewById(R.id.welcome_bind_tv).getVisibility());
        Stand.signIn("u1");
        Activity page = Stand.open(welcome);
        assertEquals(View.GONE, page.findViewById(R.id.welcome_bind_tv).getVisibility());
        // Starting to use the app opens MainActivity and finishes the welcome page.
        page.findViewById(R.id.welcome_start_use_tv).performClick();
        Stand.run(300);
        assertEquals(P + "main.MainActivity", className(Stand.next()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewShanghaiNumberIsWelcomedAndARepeatedCodeRequestIsRefused() throws Exception {
        Router.gotoLoginInputPhoneNoPage(false);
        Stand.run(300);
        Activity input = Stand.open(Stand.next());
        send(input, "18955500009");
        Intent codeIntent = Stand.next();
        // A second request for the same number is refused with a toast and starts no page, so
        // Stand.next is null.
        assertEquals("重复获取验证码", send(input, "18955500009"));
        assertNull(Stand.next());
        // The first code page still accepts the code.
        enterCode(Stand.open(codeIntent), code("18955500009"));
        assertEquals(P + "welcome.WelcomeActivity", className(Stand.next()));
        // isShTelecomsNumber is true for this number, unlike the number bound in the binding test.
        assertTrue(User.getInstance().isShTelecomsNumber());
    }

    @Test
    public void aNumberBoundWithoutAShanghaiNumberSignsIn() throws Exception {
        Router.gotoLoginVerificationCodePage("13800000003", false);
        Stand.run(300);
        Activity codePage = Stand.open(Stand.next());
        // On a code page opened directly through Router, resend succeeds.
        codePage.findViewById(R.id.login_verification_code_ctv).performClick();
        Stand.run(500);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // The countdown restarted by the new code counts once a second.
        Stand.run(2000);
        // Two seconds of run time take the resend label down to 58.
        assertEquals("重新发送(58)", text(codePage, R.id.login_verification_code_ctv));
        enterCode(codePage, code("13800000003"));
        assertEquals(P + "main.MainActivity", className(Stand.next()));
        assertTrue(User.getInstance().isLogin());
        assertEquals("13800000003", User.getInstance().getPhoneNumber());
    }

    @Test
    public void anExpiredTokenSignsOutAndOpensTheLoginChoice() throws Exception {
        Stand.signIn("u1");
        // The token is replaced, so the code check below meets an expired token.
        User.getInstance().updateToken("expired");
        Router.gotoLoginVerificationCodePage("13955500002", true);
        Stand.run(300);
        // Any code is entered here; the expired token sends the app back to the login choice,
        // signed out and with no token.
        enterCode(Stand.open(Stand.next()), "123456");
        assertEquals(P + "login.select.LoginSelectActivity", className(Stand.next()));
        assertFalse(User.getInstance().isLogin());
        assertNull(User.getInstance().getToken());
    }

    @Test
    public void theCachedUserIsReadBackWithoutLoggingIt() throws Exception {
        Stand.signIn("u1");
        // As on a new start of the app: the user is read from the cache.
        Field cached = User.class.getDeclaredField("user");
        cached.setAccessible(true);
        cached.set(null, null);
        ShadowLog.clear();
        // Reading the nickname reloads the user from the cache; no log written during that reload
        // may contain the token.
        assertEquals("张三", User.getInstance().getNickName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(User.getInstance().getToken()));
        }
    }

    private static Activity openLoginChoice() throws Exception {
        Router.gotoLoginSelectPage();
        Stand.run(300);
        // Opens the login choice through Router and returns the page that was started.
        return Stand.open(Stand.next());
    }

    private static void simNumber(String number) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(number);
    }

    /** Enters the number and asks for a code; answers the toast shown, if any. */
    private static String send(Activity input, String phone) {
        // Clearing toasts first makes the return value belong to this click, or null when the
        // click showed none.
        ShadowToast.reset();
        ((EditText) input.findViewById(R.id.login_input_phoneno_phoneno_et)).setText(phone);
        input.findViewById(R.id.login_input_phoneno_send_verification_code_btn).performClick();
        Stand.run(800);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void enterCode(Activity codePage, String code) {
        ((EditText) codePage.findViewById(R.id.login_verification_code_et)).setText(code);
        // No submit button is pressed: the page reacts to the entered text, and the run gives it
        // time to verify and move on.
        Stand.run(800);
    }

    /** The code the backend stand-in issued to this number. */
    private static String code(String phone) {
        // Reads the code issued to that number from validCodes in Stand.BACKEND.data.
        return Stand.BACKEND.data.getAsJsonObject("validCodes").getAsJsonObject(phone).get("code").getAsString();
    }

    private static String className(Intent intent) {
        // Null-safe, so a test can assert that no page was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
