/*
 * Robolectric tests that drive the account screens as a user would. Each test signs in a fake user
 * through Stand, opens a page with a Router call, and types into and clicks its views. It then
 * checks the page, the latest toast and the data the fake backend has stored. Stand.run is called
 * after each action that starts work and before the page is taken with openNext or read, and click
 * bundles a tap with that call. Adding a request path to Stand.BACKEND.failing makes that request
 * fail, and the tests expect "HTTP 503 Service Unavailable" as the toast.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.openNext;
import static cn.com.chinatelecom.shtel.superapp.Stand.row;
import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.mvp.account.AccountPhoneNoInfoActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone.AccountPhoneActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet.BindFixedNetAccountActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.account.broadbandinfo.BroadbandInfoActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.device.SelectDeviceActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.main.MainActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.password.broadband.BroadbandPasswordActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.password.service.ModifyServicePasswordActivity;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the account's numbers, account info, binding, devices and passwords. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since the tests change stored passwords, bindings and the
        // failing list.
        Stand.reset();
    }

    /**
     * Sets the text directly, with no key events, so the page sees only the final value.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // Follows the tap with Stand.run(800), so every caller can assert on the result of the
        // work the click started.
        activity.findViewById(id).performClick();
        Stand.run(800);
    }

    @Test
    public void phoneNumbersShowTheCustomerAndToggleTheMask() throws Exception {
        Stand.signIn("u1");
        Router.gotoPhoneNoInfoPage();
        Stand.run(300);
        // Row 0 is the header with the customer's name; row 1 is the first number, masked to its
        // first three and last four digits until its show link is tapped.
        Activity page = openNext(AccountPhoneNoInfoActivity.class);
        RecyclerView rv = page.findViewById(R.id.account_phone_no_info_rv);
        assertEquals("客户名称：张三", text(row(rv, 0), R.id.header_account_phone_no_info_customer_name_tv));
        View phone = row(rv, 1);
        assertEquals("189****0001", text(phone, R.id.item_account_phone_no_info_content_tv));
        phone.findViewById(R.id.item_account_phone_no_info_show_tv).performClick();
        Stand.run(200);
        // The same row, read again after the tap, shows the full number.
        assertEquals("18900000001", text(row(rv, 1), R.id.item_account_phone_no_info_content_tv));
    }

    @Test
    public void accountInfoHasPhoneAndBroadbandTabsAndBroadbandDetail() throws Exception {
        Stand.signIn("u1");
        Router.gotoAccountInfoPage();
        Stand.run(300);
        Activity page = openNext(AccountPhoneActivity.class);
        View root = page.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.account_info_nickname_tv));
        assertEquals("189****0001", text(root, R.id.account_info_phone_tv));
        TabLayout tabs = page.findViewById(R.id.account_infor_tl);
        assertEquals(2, tabs.getTabCount());
        assertEquals("宽带", tabs.getTabAt(1).getText().toString());
        ((ViewPager) page.findViewById(R.id.account_infor_vp)).setCurrentItem(1);
        // Moving the pager to the second tab shows the broadband list, which holds two accounts
        // for u1.
        Stand.run(300);
        RecyclerView broadbands = page.findViewById(R.id.review_broadbrand);
        assertEquals(2, broadbands.getAdapter().getItemCount());
        row(broadbands, 1).performClick();
        Stand.run(300);
        Activity info = openNext(BroadbandInfoActivity.class);
        // The detail text carries the package name and the down/up speeds.
        assertTrue(text(info.getWindow().getDecorView(), R.id.broadband_info_detail_tv).contains("300M宽带"));
        assertTrue(text(info.getWindow().getDecorView(), R.id.broadband_info_detail_tv).contains("300M/50M(下行速率/上行速率)"));
        RecyclerView chips = info.findViewById(R.id.broadband_info_rv);
        assertEquals(2, chips.getAdapter().getItemCount());
        // Tapping the first chip switches the detail to another package.
        row(chips, 0).performClick();
        Stand.run(800);
        assertTrue(text(info.getWindow().getDecorView(), R.id.broadband_info_detail_tv).contains("千兆宽带"));
    }

    @Test
    public void bindingLooksUpTheAccountAndBindsWithTheFullAddress() throws Exception {
        Stand.signIn("u12");
        // Registered around the bind so the test can count what is posted on EventBus.
        MineTest.Events events = new MineTest.Events();
        EventBus.getDefault().register(events);
        Router.gotoBindFixedNetAccountPage(false);
        Stand.run(300);
        Activity page = openNext(BindFixedNetAccountActivity.class);
        // Opened with false the skip link is hidden; opened with true further down it shows.
        assertEquals(View.GONE, page.findViewById(R.id.account_bind_fixed_net_skip_tv).getVisibility());
        type(page, R.id.account_bind_fixed_net_account_et, "021000000003");
        click(page, R.id.account_bind_fixed_net_verify_tv);
        // "上海市静安区南京西路300弄12号": labels around two boxes.
        ViewGroup address = page.findViewById(R.id.account_bind_fixed_net_address_layout);
        // The boxes at index 1 and 3 take the two house numbers; 300 and 12 match the looked-up
        // address.
        assertEquals(5, address.getChildCount());
        assertEquals("上海市静安区南京西路", ((TextView) address.getChildAt(0)).getText().toString());
        ((EditText) address.getChildAt(1)).setText("300");
        ((EditText) address.getChildAt(3)).setText("21");
        click(page, R.id.account_bind_fixed_net_bind_btn);
        // A wrong number, 21 instead of 12, is refused with the address toast.
        assertEquals("请输入正确的安装地址", ShadowToast.getTextOfLatestToast());
        ((EditText) address.getChildAt(3)).setText("12");
        click(page, R.id.account_bind_fixed_net_bind_btn);
        EventBus.getDefault().unregister(events);
        // The bound number is stored on the user record, exactly one event was posted, and the
        // page closes.
        assertEquals("021000000003", Stand.BACKEND.user("u12").get("shTelecomNetNum").getAsString());
        assertEquals(1, events.heard.size());
        assertTrue(page.isFinishing());
        // From registration the skip link shows and a bind opens the main page.
        Repository.getInstance().unbindFixedNetAccount("021000000003").blockingGet();
        Router.gotoBindFixedNetAccountPage(true);
        Stand.run(300);
        Activity register = openNext(BindFixedNetAccountActivity.class);
        assertEquals(View.VISIBLE, register.findViewById(R.id.account_bind_fixed_net_skip_tv).getVisibility());
        type(register, R.id.account_bind_fixed_net_account_et, "021000000003");
        click(register, R.id.account_bind_fixed_net_verify_tv);
        address = register.findViewById(R.id.account_bind_fixed_net_address_layout);
        ((EditText) address.getChildAt(1)).setText("300");
        ((EditText) address.getChildAt(3)).setText("12");
        click(register, R.id.account_bind_fixed_net_bind_btn);
        // Bound from registration, the page opens the main page.
        assertEquals(MainActivity.class.getName(), Stand.next().getComponent().getClassName());
    }

    @Test
    public void selectingADeviceOpensItsBuiltInPage() throws Exception {
        Stand.signIn("u1");
        // Device type, id 31 and title go to the page, which lists u1's two broadband devices with
        // masked numbers.
        Router.gotoSelectDevicePage(DeviceTypeEnum.BROADBAND, 31, "宽带基础信息查询");
        Stand.run(300);
        Activity page = openNext(SelectDeviceActivity.class);
        RecyclerView rv = page.findViewById(R.id.select_device_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("021****00001", text(first, R.id.item_device_no_content_tv));
        first.performClick();
        Stand.run(800);
        Intent web = Stand.next();
        // The opened web page's URL carries id 31 and the full, unmasked device number as
        // deviceNo, and the title passes through unchanged.
        assertEquals("https://h5.example/page/31?deviceNo=021000000001", web.getStringExtra(RouterConstants.KEY_WEB_URL));
        assertEquals("宽带基础信息查询", web.getStringExtra(RouterConstants.KEY_WEB_TITLE));
    }

    @Test
    public void failedDeviceRequestsSaySoInsteadOfOpeningAnything() throws Exception {
        Stand.signIn("u1");
        Stand.BACKEND.failing.add("user/getUserDeviceList");
        Router.gotoSelectDevicePage(DeviceTypeEnum.BROADBAND, 31, "宽带基础信息查询");
        Stand.run(300);
        openNext(SelectDeviceActivity.class);
        // Both the device list and the broadband password page show the failure as a toast.
        assertEquals("HTTP 503 Service Unavailable", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Router.gotoBroadbandPasswordPage();
        Stand.run(300);
        openNext(BroadbandPasswordActivity.class);
        assertEquals("HTTP 503 Service Unavailable", ShadowToast.getTextOfLatestToast());

        Stand.BACKEND.failing.clear();
        // With only the H5 URL lookup failing, the list still loads, but tapping a row shows the
        // error and opens no page, so Stand.next gives null.
        Stand.BACKEND.failing.add("config/getH5Url");
        Router.gotoSelectDevicePage(DeviceTypeEnum.BROADBAND, 31, "宽带基础信息查询");
        Stand.run(300);
        Activity page = openNext(SelectDeviceActivity.class);
        ShadowToast.reset();
        row(page.findViewById(R.id.select_device_rv), 0).performClick();
        Stand.run(800);
        assertEquals("HTTP 503 Service Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Stand.next());
    }

    @Test
    public void broadbandPasswordResetsAndModifiesOrPromptsToBind() throws Exception {
        Stand.signIn("u11");
        Router.gotoBroadbandPasswordPage();
        Stand.run(300);
        Activity unbound = openNext(BroadbandPasswordActivity.class);
        // u11 has no bound fixed-net account, so the not-bound layout shows, and its bind-now link
        // opens the binding page.
        assertEquals(View.VISIBLE, unbound.findViewById(R.id.broadband_password_not_bind_layout).getVisibility());
        click(unbound, R.id.broadband_password_bind_now_tv);
        assertEquals(BindFixedNetAccountActivity.class.getName(), Stand.next().getComponent().getClassName());

        Stand.signIn("u1");
        Router.gotoBroadbandPasswordPage();
        Stand.run(300);
        Activity page = openNext(BroadbandPasswordActivity.class);
        // u1 has two accounts in the spinner; on the default tab the button resets 021000000001's
        // password, and the test reads the new value back from the backend.
        assertEquals(2, ((Spinner) page.findViewById(R.id.broadband_password_account_spinner)).getCount());
        click(page, R.id.broadband_password_function_btn);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        String reset = Stand.BACKEND.data.getAsJsonObject("netPasswords").get("021000000001").getAsString();
        assertNotEquals("111111", reset);
        TabLayout tabs = page.findViewById(R.id.broadband_password_tl);
        tabs.getTabAt(1).select();
        type(page, R.id.broadband_password_old_et, "111111");
        type(page, R.id.broadband_password_new_et, "765432");
        type(page, R.id.broadband_password_new_again_et, "765432");
        click(page, R.id.broadband_password_function_btn);
        // After the reset, 111111 is refused as the old password; the read-back value is accepted
        // and 765432 is stored.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(page, R.id.broadband_password_old_et, reset);
        click(page, R.id.broadband_password_function_btn);
        assertEquals("765432", Stand.BACKEND.data.getAsJsonObject("netPasswords").get("021000000001").getAsString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void servicePasswordNeedsSixDigitsTheRightOldOneAndTwiceTheNew() throws Exception {
        Stand.signIn("u1");
        Router.gotoModifyServicePasswordPage();
        Stand.run(300);
        Activity page = openNext(ModifyServicePasswordActivity.class);
        assertEquals("189****0001", text(page.getWindow().getDecorView(), R.id.modify_service_password_phone_no_tv));
        // Each row holds the old password, the new one twice and the expected toast: an old
        // password under six digits, two different new ones, then a wrong six-digit old one.
        String[][] tries = {{"12345", "222222", "222222", "旧密码不正确"}, {"123456", "222222", "222223", "两次输入的新密码不相同"},
                {"000000", "222222", "222222", "原服务密码错误"}};
        for (String[] t : tries) {
            type(page, R.id.modify_service_password_old_password_et, t[0]);
            type(page, R.id.modify_service_password_new_password_et, t[1]);
            type(page, R.id.modify_service_password_new_password_again_et, t[2]);
            click(page, R.id.modify_service_password_confirm_btn);
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the old password is retyped; the new fields still hold 222222 from the last try,
        // which is what gets saved for u1.
        type(page, R.id.modify_service_password_old_password_et, "123456");
        click(page, R.id.modify_service_password_confirm_btn);
        assertEquals("222222", Stand.BACKEND.data.getAsJsonObject("servicePasswords").get("u1").getAsString());
        assertTrue(page.isFinishing());
    }
}
