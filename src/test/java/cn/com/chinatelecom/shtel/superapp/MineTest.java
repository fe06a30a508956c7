/*
 * Robolectric tests for the account screens: personal info, packages, ordered business, settings,
 * unregister, about us and after-sales. Most tests sign in a seeded user, open a page through
 * Router, call Stand.run so its requests finish, and then open the launched Intent with openNext.
 * They then check visible text, dialogs, the backend's copy of the user and the next Intent. Two
 * helpers handle the recurring steps of confirming a dialog and clicking a row to see where it
 * leads. The Events subscriber records EventBus posts during the settings test.
 */
package cn.com.chinatelecom.shtel.superapp;

import static cn.com.chinatelecom.shtel.superapp.Stand.openNext;
import static cn.com.chinatelecom.shtel.superapp.Stand.row;
import static cn.com.chinatelecom.shtel.superapp.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.event.FixedNetBindEvent;
import cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone.AccountPhoneActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet.BindFixedNetAccountActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.ass.AssActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.main.MainActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.aboutus.AboutUsActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.orderedbisuness.OrderedBusinessActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.packageinfo.PackageInfoActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo.PersonalInfoActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.setting.SettingActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.unregist.UnRegistActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement.UserAgreementActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 8: personal info, package, ordered business, settings, unregister, about us, after-sales. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test, so each test starts from the state Stand.reset sets up rather
        // than from what an earlier test left, such as an endpoint still in BACKEND.failing.
        Stand.reset();
    }

    static void clickInLatestDialog(int id) {
        // Takes the most recently shown dialog, so call this right after the click that opens it.
        // With no dialog, or no view with that id, the next line throws a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Gives the confirm action 800 ms of Stand.run, so callers can assert backend and login
        // state right after this returns.
        Stand.run(800);
    }

    /**
     * Returns the Intent Stand.next reports after the click, or null when the click launched
     * nothing. The loops in the settings and after-sales tests read its component or its web URL.
     */
    static Intent nextAfterClick(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Stand.run(500);
        return Stand.next();
    }

    /** Collects the EventBus events the business tab would hear. */
    public static class Events {
        /**
         * Kept in arrival order. The settings test asserts that exactly one event arrived.
         */
        final List<Object> heard = new ArrayList<>();

        /**
         * EventBus picks this public annotated method by its parameter type, so only
         * FixedNetBindEvent posts are recorded.
         */
        @Subscribe
        public void onEvent(FixedNetBindEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void personalInfoShowsTheUserAndOwnerAndLeadsToAccountInfo() throws Exception {
        // u1's seed supplies the nickname and owner name checked below. The login number appears
        // masked, with its middle four digits replaced by asterisks.
        Stand.signIn("u1");
        Router.gotoPersonalInfo();
        Stand.run(300);
        Activity page = openNext(PersonalInfoActivity.class);
        assertEquals("张三", text(page.getWindow().getDecorView(), R.id.personal_info_nickname_tv));
        assertEquals("户主姓名：张三\n当前登录手机号：189****0001",
                text(page.getWindow().getDecorView(), R.id.personal_info_account_info_tv));
        page.findViewById(R.id.personal_info_account_info_layout).performClick();
        Stand.run(300);
        assertEquals(AccountPhoneActivity.class.getName(), Stand.next().getComponent().getClassName());
    }

    @Test
    public void personalInfoSaysSoWhenTheOwnerCannotBeRead() throws Exception {
        Stand.signIn("u1");
        // A path listed in BACKEND.failing fails. Here the nickname still shows, while the toast
        // carries the HTTP 503 status text instead of the owner line.
        Stand.BACKEND.failing.add("package/queryDevices");
        Router.gotoPersonalInfo();
        Stand.run(300);
        Activity page = openNext(PersonalInfoActivity.class);
        assertEquals("张三", text(page.getWindow().getDecorView(), R.id.personal_info_nickname_tv));
        assertEquals("HTTP 503 Service Unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packagesDifferPerUserAndShowSharedUsageAndLinks() throws Exception {
        // u2's page is opened first, so the u1 page that follows shows the package list tracks the
        // signed-in user.
        Stand.signIn("u2");
        Router.gotoPackageInfoPage();
        Stand.run(300);
        Activity other = openNext(PackageInfoActivity.class);
        RecyclerView otherRv = other.findViewById(R.id.package_info_rv);
        assertEquals("4G乐享59元套餐(共5GB)", text(row(otherRv, 0), R.id.item_package_info_total_tv));

        Stand.signIn("u1");
        Router.gotoPackageInfoPage();
        Stand.run(300);
        Activity page = openNext(PackageInfoActivity.class);
        assertEquals("号码：189****0001", text(page.getWindow().getDecorView(), R.id.package_info_phone_no_tv));
        RecyclerView rv = page.findViewById(R.id.package_info_rv);
        View first = row(rv, 0);
        assertEquals("5G畅享129元套餐(共30GB)", text(first, R.id.item_package_info_total_tv));
        RecyclerView details = first.findViewById(R.id.item_package_info_rv);
        // The nested detail list puts the shared-usage entry first. Its share link opens a dialog
        // that lists the two members of u1's shared plan.
        View shared = details.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("有效期：2026-12-01-2026-12-31", text(shared, R.id.item_package_detail_validity_tv));
        shared.findViewById(R.id.item_package_detail_share_use_tv).performClick();
        Stand.run(300);
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_share_flux_list);
        assertEquals(2, members.getAdapter().getItemCount());
        // Footer: order data opens the built-in page 11, ordered business its page.
        View footer = row(rv, 1);
        footer.findViewById(R.id.package_info_order_data_btn).performClick();
        Stand.run(800);
        assertEquals("https://h5.example/page/11", Stand.next().getStringExtra(RouterConstants.KEY_WEB_URL));
        footer.findViewById(R.id.package_info_ordered_business_layout).performClick();
        Stand.run(300);
        assertEquals(OrderedBusinessActivity.class.getName(), Stand.next().getComponent().getClassName());
    }

    @Test
    public void orderedBusinessListsTheNumbersBusinesses() throws Exception {
        Stand.signIn("u1");
        Router.gotoOrderedBusiness();
        Stand.run(300);
        Activity page = openNext(OrderedBusinessActivity.class);
        RecyclerView rv = page.findViewById(R.id.ordered_business_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("业务编码：OF129", text(row(rv, 0), R.id.item_ordered_business_code_tv));
        assertEquals("合约期日期： —", text(row(rv, 1), R.id.item_ordered_business_install_date_out));
    }

    @Test
    public void settingsUnbindsTheFixedNetAccountOpensItsRowsAndLogsOut() throws Exception {
        // u13 is seeded with a fixed-net account, so the unbind row starts out visible. The
        // subscriber is registered before the page opens so it catches the event posted on
        // confirm.
        Stand.signIn("u13");
        Events events = new Events();
        EventBus.getDefault().register(events);
        Router.gotoSettingPage();
        Stand.run(300);
        Activity page = openNext(SettingActivity.class);
        page.findViewById(R.id.setting_unbind_tv).performClick();
        clickInLatestDialog(R.id.tv_undind_sure);
        // Unregistered before asserting, so the count covers only the unbind and the subscriber
        // does not stay on the default bus.
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.heard.size());
        // Unbinding sets the account number in the backend user to an empty string. The field is
        // kept, since get on a missing field would return null here.
        assertEquals("", Stand.BACKEND.user("u13").get("shTelecomNetNum").getAsString());
        assertEquals(View.GONE, page.findViewById(R.id.setting_unbind_tv).getVisibility());
        // Parallel arrays: rows[i] must open pages[i], so add or remove entries in both at the
        // same index.
        int[] rows = {R.id.setting_bind_wired_account_layout, R.id.setting_about_us_layout,
                R.id.setting_user_agreement_layout, R.id.tv_unregist};
        Class<?>[] pages = {BindFixedNetAccountActivity.class, AboutUsActivity.class,
                UserAgreementActivity.class, UnRegistActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), nextAfterClick(page, rows[i]).getComponent().getClassName());
        }
        // Logout comes last because it signs the user out and sends the app to MainActivity.
        page.findViewById(R.id.setting_logout_tv).performClick();
        clickInLatestDialog(R.id.tv_logout_sure);
        assertFalse(User.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), Stand.next().getComponent().getClassName());
    }

    @Test
    public void unregisterDeletesTheAccountAndSignsOut() throws Exception {
        // u14 is a user the backend lets delete. The backend marks the user deleted, the session
        // ends and the app returns to MainActivity.
        Stand.signIn("u14");
        Router.gotoUserUnRegist();
        Stand.run(300);
        Activity page = openNext(UnRegistActivity.class);
        page.findViewById(R.id.btn_sure_unregist).performClick();
        clickInLatestDialog(R.id.tv_delaccount_sure);
        assertTrue(Stand.BACKEND.user("u14").get("deleted").getAsBoolean());
        assertFalse(User.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), Stand.next().getComponent().getClassName());
    }

    @Test
    public void refusedDeletionKeepsTheUserSignedInAndSaysSo() throws Exception {
        // u2 has unpaid bills.
        Stand.signIn("u2");
        Router.gotoUserUnRegist();
        Stand.run(300);
        Activity page = openNext(UnRegistActivity.class);
        page.findViewById(R.id.btn_sure_unregist).performClick();
        clickInLatestDialog(R.id.tv_delaccount_sure);
        assertEquals("账号注销失败", ShadowToast.getTextOfLatestToast());
        // A null next Intent means the refused deletion navigated nowhere. The backend user also
        // gains no deleted flag.
        assertEquals(null, Stand.next());
        assertTrue(User.getInstance().isLogin());
        assertFalse(Stand.BACKEND.user("u2").has("deleted"));
    }

    @Test
    public void aboutUsShowsTheVersionAndAfterSalesRowsOpenTheirPages() throws Exception {
        // No one is signed in here, so both pages open without a session.
        Router.gotoAboutUs();
        Stand.run(300);
        Activity about = openNext(AboutUsActivity.class);
        assertEquals("版本号:1.0", text(about.getWindow().getDecorView(), R.id.tv_version_about));
        Router.gotoAssPage();
        Stand.run(300);
        Activity ass = openNext(AssActivity.class);
        int[] rows = {R.id.ass_wire_phone_layout, R.id.ass_broadband_layout, R.id.ass_progress_layout, R.id.ass_wire_phone_gum};
        // Parallel to rows: each after-sales row opens the built-in web page numbered at the same
        // index. For example, the broadband row opens page 4.
        String[] pages = {"27", "4", "29", "3"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("https://h5.example/page/" + pages[i],
                    nextAfterClick(ass, rows[i]).getStringExtra(RouterConstants.KEY_WEB_URL));
        }
    }
}
