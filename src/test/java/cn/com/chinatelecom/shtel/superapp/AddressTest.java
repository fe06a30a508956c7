/*
 * Drives the delivery-address list, the add and edit form with its region sheet, and the order
 * page's address choice through Robolectric. Pages are opened with Router and Stand.openNext, and
 * results are checked both in the views and in the JSON under "addresses" in Stand.BACKEND.data.
 * Each test begins with Stand.reset in setUp and then signs in one user, so the per-user arrays it
 * reads back are the ones that sign-in sees. Small static helpers read that JSON, find adapter
 * rows by id, fill form fields and tap regions in the sheet. After each action the test calls
 * Stand.run before it reads any result.
 */
package cn.com.chinatelecom.shtel.superapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.mvp.address.AddressActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.address.modify.ModifyAddressActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder.SubmitOrderActivity;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 7: delivery addresses: list, delete, default, add and edit, and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the state Stand.reset sets up rather
        // than from what an earlier test added, deleted or signed in.
        Stand.reset();
    }

    /**
     * Returns one user's array under "addresses" in the backend data. Gson's getAsJsonArray gives
     * null when the user has no entry, which is why the u9 check tests has first.
     */
    static JsonArray addresses(String userId) {
        return Stand.BACKEND.data.getAsJsonObject("addresses").getAsJsonArray(userId);
    }

    /**
     * Scans that user's addresses in order and returns the first object whose field, read as a
     * string, equals value. It returns null when none matches, so a null result shows a deletion,
     * or a save that never reached the backend.
     */
    static JsonObject address(String userId, String field, String value) {
        for (JsonElement e : addresses(userId)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The position of the row whose item has this id. */
    @SuppressWarnings("unchecked")
    static int position(RecyclerView rv, String addressId) {
        // Reads the adapter's own data list rather than the laid-out views, so a row is found even
        // if it is off screen. A result of -1 means the id is absent, as asserted for A3, which
        // belongs to u2, and for A1 after its deletion.
        List<Address> data = ((BaseQuickAdapter<Address, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(addressId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the text directly without key events; any TextWatcher on the field still sees the
     * change.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the region in the bottom sheet's current list. */
    @SuppressWarnings("unchecked")
    static void pick(RecyclerView rv, String region) {
        // The sheet reuses one RecyclerView for province, city and area, so each call searches
        // whatever level the list holds at that moment. After a matching click it calls
        // Stand.run(600) before the next pick searches the list again.
        List<AddressResponse> data = ((BaseQuickAdapter<AddressResponse, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue().equals(region)) {
                Stand.row(rv, i).performClick();
                Stand.run(600);
                return;
            }
        }
        // Reaching here means the region was not in the current level, and the failure names it.
        throw new AssertionError("no region " + region);
    }

    @Test
    public void listDeletesAndSetsTheDefault() throws Exception {
        Stand.signIn("u1");
        Router.gotoAddressPage();
        Stand.run(300);
        Activity page = Stand.openNext(AddressActivity.class);
        RecyclerView rv = page.findViewById(R.id.address_rv);
        // The list must show exactly u1's addresses, so its count equals the size of the backend
        // array.
        assertEquals(addresses("u1").size(), rv.getAdapter().getItemCount());
        assertEquals(-1, position(rv, "A3"));
        // The default row's check box text is compared exactly, including its two leading spaces.
        assertEquals("  默认", Stand.text(Stand.row(rv, position(rv, "A1")), R.id.item_address_default_cb));

        // Positions are looked up again after every change, because setting a default or deleting
        // may reorder or shorten the list.
        Stand.row(rv, position(rv, "A2")).findViewById(R.id.item_address_default_cb).performClick();
        Stand.run(800);
        // Making A2 the default must also set A1's isDefault to 0 in the backend.
        assertEquals(1, address("u1", "addressId", "A2").get("isDefault").getAsInt());
        assertEquals(0, address("u1", "addressId", "A1").get("isDefault").getAsInt());
        assertEquals("  默认", Stand.text(Stand.row(rv, position(rv, "A2")), R.id.item_address_default_cb));

        Stand.row(rv, position(rv, "A1")).findViewById(R.id.item_address_delete_tv).performClick();
        Stand.run(800);
        // After the delete, both the backend and the adapter lose A1, and their counts still
        // agree.
        assertNull(address("u1", "addressId", "A1"));
        assertEquals(-1, position(rv, "A1"));
        assertEquals(addresses("u1").size(), rv.getAdapter().getItemCount());
    }

    @Test
    public void addsWithRegionFromTheSheetAndEditsForThatUserOnly() throws Exception {
        Stand.signIn("u2");
        // u1's count is kept to show later that adding an address for u2 leaves another user's
        // array the same size.
        int others = addresses("u1").size();
        Router.gotoAddressPage();
        Stand.run(300);
        Activity page = Stand.openNext(AddressActivity.class);
        page.findViewById(R.id.address_add_tv).performClick();
        Stand.run(300);
        Activity add = Stand.openNext(ModifyAddressActivity.class);
        type(add, R.id.modify_address_receiver_et, "王五");
        type(add, R.id.modify_address_phone_no_et, "13800000005");
        type(add, R.id.modify_address_detail_et, "人民路5号");
        add.findViewById(R.id.ll_address_place).performClick();
        Stand.run(600);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView regions = sheet.findViewById(R.id.recycler_address_true);
        // Province, city and area are picked in that order, and each tap loads the next level into
        // the same list.
        pick(regions, "江苏省");
        pick(regions, "南京市");
        pick(regions, "玄武区");
        // The chosen region reads as the three names joined by single spaces.
        assertEquals("江苏省 南京市 玄武区", Stand.text(add, R.id.modify_address_select_region_tv));
        add.findViewById(R.id.btn_address_save).performClick();
        Stand.run(800);
        // A save that passes validation finishes the form page.
        assertTrue(add.isFinishing());
        // The new record is found by receiver name. Its area holds the last level picked, and its
        // detailAddress holds the typed text.
        JsonObject added = address("u2", "consigneeName", "王五");
        assertEquals("玄武区", added.get("area").getAsString());
        assertEquals("人民路5号", added.get("detailAddress").getAsString());
        assertEquals(others, addresses("u1").size());

        // The list is opened again so that the edit starts from the saved record's row, found by
        // the addressId the backend assigned.
        Router.gotoAddressPage();
        Stand.run(300);
        RecyclerView rv = Stand.openNext(AddressActivity.class).findViewById(R.id.address_rv);
        Stand.row(rv, position(rv, added.get("addressId").getAsString())).findViewById(R.id.item_address_modify_tv).performClick();
        Stand.run(300);
        Activity edit = Stand.openNext(ModifyAddressActivity.class);
        // The edit form comes back filled in with the saved receiver.
        assertEquals("王五", Stand.text(edit, R.id.modify_address_receiver_et));
        type(edit, R.id.modify_address_detail_et, "人民路6号");
        edit.findViewById(R.id.btn_address_save).performClick();
        Stand.run(800);
        // Only the detail changes, and the record keeps its addressId.
        assertEquals("人民路6号", address("u2", "addressId", added.get("addressId").getAsString()).get("detailAddress").getAsString());
    }

    @Test
    public void saveWithoutReceiverOrPhoneShowsItsMessage() throws Exception {
        // Any record under u9 afterwards would have come from one of these rejected saves.
        Stand.signIn("u9");
        Router.gotoAddAddressPage(1);
        Stand.run(300);
        Activity add = Stand.openNext(ModifyAddressActivity.class);
        type(add, R.id.modify_address_phone_no_et, "13800000005");
        type(add, R.id.modify_address_detail_et, "人民路5号");
        // The receiver is left empty. The toast is checked at once, with no Stand.run, so
        // validation shows it during the click itself.
        add.findViewById(R.id.btn_address_save).performClick();
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.modify_address_receiver_et, "王五");
        type(add, R.id.modify_address_phone_no_et, "");
        // Clearing old toasts makes the next assertion prove that the missing phone raised its own
        // message.
        ShadowToast.reset();
        add.findViewById(R.id.btn_address_save).performClick();
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        Stand.run(500);
        // Gson gives null for a missing user, so the count falls back to 0 when "u9" has no array
        // at all.
        assertEquals(0, Stand.BACKEND.data.getAsJsonObject("addresses").has("u9") ? addresses("u9").size() : 0);
    }

    @Test
    public void addressPickedForAnOrderComesBackAndIsSent() throws Exception {
        Stand.signIn("u2");
        Router.gotoSubmitOrderPage(new OrderSKU("1003", "1003-1", null, "千兆路由器 标准版 白色", "标准版", "白色", 29900L));
        Stand.run(300);
        Activity submit = Stand.openNext(SubmitOrderActivity.class);
        submit.findViewById(R.id.submit_order_address_layout).performClick();
        // Tapping the address area starts AddressActivity in choice mode, marked by the extra
        // isChioce set to "1".
        Intent choose = Stand.next();
        assertEquals(AddressActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("1", choose.getStringExtra("isChioce"));
        Activity list = Stand.open(choose);
        Stand.run(800);
        RecyclerView rv = list.findViewById(R.id.address_rv);
        // In choice mode, a tap on the A4 row finishes the list with RESULT_OK.
        Stand.row(rv, position(rv, "A4")).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Robolectric does not deliver results between activities by itself, so the list's result
        // intent is handed back to the order page here.
        shadowOf(submit).receiveResult(choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Stand.run(200);
        // A4's detail address must appear on the order page before the order is submitted.
        assertTrue(Stand.text(submit, R.id.submit_order_address_tv).contains("狮山路2号"));
        submit.findViewById(R.id.submit_order_submit_tv).performClick();
        Stand.run(1000);
        // The newest pending order is taken as the last entry in MallTest.orders for u2, and it
        // must carry A4's id.
        List<JsonObject> orders = MallTest.orders("u2", "待付款");
        assertEquals("A4", orders.get(orders.size() - 1).get("addressId").getAsString());
    }

    @Test
    public void saveNeedsARegionAndAnUnfinishedPickKeepsTheOldOne() throws Exception {
        Stand.signIn("u2");
        Router.gotoAddAddressPage(1);
        Stand.run(300);
        Activity add = Stand.openNext(ModifyAddressActivity.class);
        type(add, R.id.modify_address_receiver_et, "王五");
        type(add, R.id.modify_address_phone_no_et, "13800000005");
        type(add, R.id.modify_address_detail_et, "人民路7号");
        // No region was chosen, so saving must fail with the empty-field toast even though
        // receiver, phone and detail are filled.
        add.findViewById(R.id.btn_address_save).performClick();
        Stand.run(500);
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing with the typed detail reached u2's addresses.
        assertNull(address("u2", "detailAddress", "人民路7号"));

        // Editing A3: another province is picked, then the sheet is closed before a city and area.
        Router.gotoModifyAddressPage(JsonUtils.fromJson(address("u2", "addressId", "A3").toString(), Address.class));
        Stand.run(300);
        Activity edit = Stand.openNext(ModifyAddressActivity.class);
        edit.findViewById(R.id.ll_address_place).performClick();
        Stand.run(600);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Only the province level is tapped; the close button then dismisses the sheet with city
        // and area left unchosen.
        pick(sheet.findViewById(R.id.recycler_address_true), "上海市");
        sheet.findViewById(R.id.iv_close_dialog).performClick();
        // Saving after the abandoned pick must keep A3's stored province and city.
        edit.findViewById(R.id.btn_address_save).performClick();
        Stand.run(800);
        JsonObject a3 = address("u2", "addressId", "A3");
        assertEquals("江苏省", a3.get("province").getAsString());
        assertEquals("南京市", a3.get("city").getAsString());
    }
}
