/*
 * Drives a three-tab recharge screen for phone, landline and broadband; each tab sets bizCode,
 * which later picks the input field and the checks used when a preset product is tapped or a
 * custom amount is submitted. The presenter, set through setPresenter, is asked for config in
 * onViewCreated. The list that arrives through showMobilePhoneUi is stored, scanned for a discount
 * badge, used to open the tab from setRechargeType, stripped of its custom-amount product and put
 * in the adapter. A preset tap routes to the pay page with that config's own amounts; the custom
 * button routes with the typed amount times 100 and the custom product's code. The phone field may
 * start masked, and maskedNumberReplaced and contactPickerOpened decide when the real own number
 * replaces it, while watchers, clear icons and a contact picker keep the number fields and icons
 * in step.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.RechargeNumberAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rey.material.app.BottomSheetDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the contract's view and as the single click listener; every view registered in
 * onViewCreated is routed to onClick by its id.
 */
public class RechargeFragment extends BaseFragment implements RechargeContract.View, View.OnClickListener {

    /**
     * Set by setPresenter and must be non-null before onViewCreated, which calls it at once;
     * onDestroyView unsubscribes it.
     */
    private RechargeContract.Presenter presenter;
    /**
     * Tab to open once configs arrive, as read by showRechargeType: 1 phone, 2 landline, 3
     * broadband; any other value leaves the tabs as they are.
     */
    private int rechargeType;
    /**
     * Active tab code: 1001 phone, 1002 landline, 1003 broadband. The show*Tab methods set it; it
     * picks the field validated on a tap or submit and is passed to Router as the first argument.
     * Starts at 1001 to match the phone title coloured blue in onViewCreated.
     */
    private int bizCode = 1001;
    //话费充值
    private RelativeLayout ry_recharge_phone;
    private TextView tv_recharge_phone;
    /**
     * Discount badge of the phone tab; each show*Tab method shows at most its own badge and hides
     * the other two.
     */
    private Button btn_recharge_phone;
    private View view_phone;

    /**
     * 固话充值
     */
    private LinearLayout ln_broad_phone;
    private EditText recharge_input_mobile_phone_broad;
    private ImageView recharge_clear_mobile_broad_iv;


    //物流固话
    private RelativeLayout ry_recharge_g;
    private TextView tv_recharge_g;
    private Button btn_recharge_g;
    private View view_g;
    // 宽带充值
    private RelativeLayout ry_recharge_k;
    private TextView tv_recharge_k;
    private Button btn_recharge_k;
    private View view_k;

    private LinearLayout recharge_phone_layout; // 手机号
    private EditText recharge_input_mobile_phone_no_et;
    private LinearLayout recharge_broadband_layout; // 宽带号
    private TextView tv_loca_address;
    private EditText edit_knumber_input;
    private TextView recharge_broadband_forget_account_tv; // 忘记宽带账户
    /**
     * Alternates with ll_recharge_layout_go: tapping it reveals the amount form, while a preset
     * tap or any tab switch brings the button back and hides the form.
     */
    private Button btn_recharge_self_style; //自定义

    //自定义样式
    private LinearLayout ll_recharge_layout_go;
    private EditText edit_self_number_input;
    private Button btn_recharge_go; // 充值提交按钮

    private RecyclerView recharge_mobile_phone_rview; // 移动话费充值列表
    private TextView recharge_phone_no_info_tv;// 电信电话充值右下角的信息展示
    private ImageView recharge_clear_mobile_phone_iv; // 移动话费的“×”
    private ImageView recharge_address_book_iv; // 通讯录
    private RelativeLayout rl_recharge_zd_go; // 账单缴费
    /**
     * Lists the configs from showMobilePhoneUi after the showType 1 entry has been taken out.
     */
    private RechargeNumberAdapter rechargeNumberAdapter;
    /**
     * Taken from User.getInstance() in onViewCreated and used for the real own number; the number
     * checks on submit call User.getInstance() again.
     */
    private User user;//用户信息
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge;
    }


    /**
     * Written by amountWatcher on each edit of the amount field; the submit path in onClick
     * re-tests the text itself.
     */
    private boolean amountNotNumeric = true;  //充值金额不是整数
    /**
     * Becomes true once the field no longer holds the masked own number: either the real number
     * was revealed on first focus, or the user cleared the field. While it and
     * contactPickerOpened are both false, submit paths overwrite the field with
     * user.getPhoneNumber().
     */
    private boolean maskedNumberReplaced = false;
    /**
     * Set when the address book icon is tapped and not reset in this class, so after that tap the
     * own-number paths keep whatever the field holds, typed or picked.
     */
    private boolean contactPickerOpened = false;
    /**
     * Discount code of the custom-amount product, set by pickCustomAmountProduct; submit paths run
     * Integer.parseInt on it, so it must hold an integer string. Stays "1" when no such product is
     * found.
     */
    private String discountCode = "1";  //折扣编码
    /**
     * Product code sent with custom-amount submits; null until pickCustomAmountProduct finds a
     * config with showType 1.
     */
    private String rechargeCode; //充值产品代码
    /**
     * First discount other than 1 in the config list; the active tab's badge shows it as discount
     * + ".5 折", so "9" is shown as "9.5 折".
     */
    private String discount; //折扣
    /**
     * True when some config has a discount other than 1; decides in each show*Tab method whether a
     * badge is shown.
     */
    private boolean discountFlag; // 是否打折

    /**
     * Same list object handed to showMobilePhoneUi, so removing the custom-amount entry there also
     * removes it here.
     */
    private List<RechargeConfig> rechargeConfigs;

    /**
     * Binds every view, registers the clicks, asks the presenter for config, then builds the
     * adapter, sets the masked own number and attaches the watchers. Watchers come last, so the
     * masked setText does not run phoneWatcher and the clear icon keeps its layout state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ry_recharge_phone = view.findViewById(R.id.ry_recharge_phone);
        tv_recharge_phone = view.findViewById(R.id.tv_recharge_phone);
        btn_recharge_phone = view.findViewById(R.id.btn_recharge_phone);
        view_phone = view.findViewById(R.id.view_phone);
        // Phone title starts highlighted, matching the default bizCode 1001, before any config has
        // arrived.
        tv_recharge_phone.setTextColor(getActivity().getResources().getColor(R.color.blue));

        //固话充值
        ln_broad_phone = view.findViewById(R.id.ln_broad_phone);
        recharge_input_mobile_phone_broad = view.findViewById(R.id.recharge_input_mobile_phone_broad);
        recharge_clear_mobile_broad_iv = view.findViewById(R.id.recharge_clear_mobile_broad_iv);



        ry_recharge_g = view.findViewById(R.id.ry_recharge_g);
        tv_recharge_g = view.findViewById(R.id.tv_recharge_g);
        btn_recharge_g = view.findViewById(R.id.btn_recharge_g);
        view_g = view.findViewById(R.id.view_g);
        recharge_input_mobile_phone_broad.setInputType(InputType.TYPE_CLASS_PHONE);
        ry_recharge_k = view.findViewById(R.id.ry_recharge_k);
        tv_recharge_k = view.findViewById(R.id.tv_recharge_k);
        btn_recharge_k = view.findViewById(R.id.btn_recharge_k);
        view_k = view.findViewById(R.id.view_k);
        recharge_phone_layout = view.findViewById(R.id.recharge_phone_layout);
        recharge_input_mobile_phone_no_et = view.findViewById(R.id.recharge_input_mobile_phone);
        recharge_clear_mobile_phone_iv = view.findViewById(R.id.recharge_clear_mobile_phone_iv);
        recharge_phone_no_info_tv = view.findViewById(R.id.recharge_phone_no_info_tv);
        recharge_address_book_iv = view.findViewById(R.id.recharge_address_book);
        recharge_input_mobile_phone_no_et.setInputType(InputType.TYPE_CLASS_PHONE);

        recharge_broadband_layout = view.findViewById(R.id.recharge_broadband_layout);
        tv_loca_address = view.findViewById(R.id.tv_loca_address);
        edit_knumber_input = view.findViewById(R.id.edit_knumber_input);
        recharge_broadband_forget_account_tv = view.findViewById(R.id.recharge_broadband_forget_account_tv);
        btn_recharge_self_style = view.findViewById(R.id.btn_recharge_self_style);

        ll_recharge_layout_go = view.findViewById(R.id.ll_recharge_layout_go);
        edit_self_number_input = view.findViewById(R.id.edit_self_number_input);
        // The amount field also uses the phone keypad, which can still produce non-digits such as
        // '+' or '*'. The amountWatcher and the submit checks catch those.
        edit_self_number_input.setInputType(InputType.TYPE_CLASS_PHONE);
        btn_recharge_go = view.findViewById(R.id.btn_recharge_go);
        rl_recharge_zd_go = view.findViewById(R.id.rl_recharge_zd_go);
        recharge_mobile_phone_rview = view.findViewById(R.id.recharge_mobile_phone_rview);


        //点击事件监听
        ry_recharge_phone.setOnClickListener(this);
        ry_recharge_k.setOnClickListener(this);
        ry_recharge_g.setOnClickListener(this);
        btn_recharge_go.setOnClickListener(this);
        recharge_address_book_iv.setOnClickListener(this);
        // Needs setPresenter to have run first, or this call fails on a null presenter.
        presenter.rechargeConfigVersion(1);
        recharge_clear_mobile_phone_iv.setOnClickListener(this);
        btn_recharge_self_style.setOnClickListener(this);
        recharge_broadband_forget_account_tv.setOnClickListener(this);
        rl_recharge_zd_go.setOnClickListener(this);
        recharge_clear_mobile_broad_iv.setOnClickListener(this);
        rechargeNumberAdapter = new RechargeNumberAdapter();
        recharge_mobile_phone_rview.setAdapter(rechargeNumberAdapter);
        user = User.getInstance();
        // For numbers flagged by isShTelecomsNumber the field first shows the EncryptUtils form;
        // the real number is put in only by the focus listener or a submit path.
        if(user.isShTelecomsNumber()){
            String encryptPhoneNo = EncryptUtils.encryptPhoneNo(user.getPhoneNumber());
            recharge_input_mobile_phone_no_et.setText(encryptPhoneNo);
        }
        // On the first focus only, the masked text is replaced with the real number. This is
        // skipped if a contact was picked or the field was cleared, and maskedNumberReplaced keeps
        // it from repeating.
        recharge_input_mobile_phone_no_et.setOnFocusChangeListener((v,hasFocus)->{
            if(user.isShTelecomsNumber() && hasFocus){
                if(!contactPickerOpened){
                    if(!maskedNumberReplaced){
                        recharge_input_mobile_phone_no_et.setText(user.getPhoneNumber());
                        recharge_clear_mobile_phone_iv.setVisibility(View.VISIBLE);
                        maskedNumberReplaced=true;
                    }
                }
            }
        });
        // A preset tap collapses the custom-amount form, validates the active tab's number field,
        // and routes to the pay page with that product's own amounts.
        rechargeNumberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                btn_recharge_self_style.setVisibility(View.VISIBLE);
                ll_recharge_layout_go.setVisibility(View.GONE);
                    RechargeConfig rechargeConfig = rechargeNumberAdapter.getItem(position);
                    // bizCode picks the check: 1001 needs 11 digits in the phone field, 1002
                    // exactly 8 digits in the landline field, 1003 any non-empty broadband text.
                    switch (bizCode){
                        case 1001:
                            // Other numbers are used as typed; digits are checked before length,
                            // so "12a" gets the wrong-number toast and "12345" the length toast.
                            // An empty field passes isNumeric and then fails on length.
                            if(!User.getInstance().isShTelecomsNumber()){
                                if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                    if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                        gotoRechargePayPage(rechargeConfig, recharge_input_mobile_phone_no_et.getText().toString());
                                    }else {
                                        toast("手机号不能低于11位");
                                    }
                                }else {
                                    toast("请输入正确的手机号");
                                }
                            }else {
                                // Own number: an empty field is rejected first, since isNumeric
                                // accepts "". Otherwise the masked text is swapped for the real
                                // number if it was never revealed or cleared and no contact was
                                // picked.
                                if(!TextUtils.isEmpty(recharge_input_mobile_phone_no_et.getText().toString())){
                                    if(!maskedNumberReplaced){
                                        if(!contactPickerOpened){
                                            // Replaces whatever the field shows, masked text
                                            // included, before validating it; this setText also
                                            // runs phoneWatcher.
                                            recharge_input_mobile_phone_no_et.setText(user.getPhoneNumber());
                                            if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                                if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                                    gotoRechargePayPage(rechargeConfig, recharge_input_mobile_phone_no_et.getText().toString());
                                                }else {
                                                    toast("手机号不能低于11位");
                                                }
                                            }else {
                                                toast("请输入正确的手机号");
                                            }
                                        }else {
                                            if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                                if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                                    gotoRechargePayPage(rechargeConfig, recharge_input_mobile_phone_no_et.getText().toString());
                                                }else {
                                                    toast("手机号不能低于11位");
                                                }
                                            }else {
                                                toast("请输入正确的手机号");
                                            }
                                        }
                                    }else {
                                        if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                            if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                                gotoRechargePayPage(rechargeConfig, recharge_input_mobile_phone_no_et.getText().toString());
                                            }else {
                                                toast("手机号不能低于11位");
                                            }
                                        }else {
                                            toast("请输入正确的手机号");
                                        }
                                    }
                                }else {
                                    toast("手机号不能为空");
                                }
                            }
                            break;
                        case 1002: //固话号
                            if(!TextUtils.isEmpty(recharge_input_mobile_phone_broad.getText().toString())){
                                if(isNumeric(recharge_input_mobile_phone_broad.getText().toString())){
                                    // Only exactly 8 digits pass; both shorter and longer input
                                    // get the same toast.
                                    if(recharge_input_mobile_phone_broad.getText().toString().length() == 8){
                                        gotoRechargePayPage(rechargeConfig, recharge_input_mobile_phone_broad.getText().toString());
                                    }else {
                                        toast("固话号码不能低于8位");
                                    }
                                }else {
                                    toast("请输入正确的固话号");
                                }
                            }else {
                                toast("固话号码不能为空");
                            }
                            break;
                        case 1003:
                            // Broadband input gets no digit or length check, only a non-empty
                            // test.
                            if(!TextUtils.isEmpty(edit_knumber_input.getText().toString())){
                                gotoRechargePayPage(rechargeConfig, edit_knumber_input.getText().toString());
                            }else {
                                toast("宽带号码不能为空");
                            }
                            break;
                    }
                }

        });
        // Attached after the masked number was set, so that setText ran no watcher.
        edit_self_number_input.addTextChangedListener(amountWatcher);
        recharge_input_mobile_phone_no_et.addTextChangedListener(phoneWatcher);
        recharge_input_mobile_phone_broad.addTextChangedListener(landlineWatcher);

    }
    /**
     * Re-tests the whole amount text after each change and toasts on every keystroke that leaves a
     * non-digit. Empty text passes isNumeric, so clearing the field sets amountNotNumeric to
     * false.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //是整数吗
            if(!isNumeric(s.toString())){
                toast("充值金额必须是整数");
                amountNotNumeric = true;
            }else {
                amountNotNumeric =false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Matches the whole string against zero or more ASCII digits: "" and "0120" give true, "12.5"
     * and "+12" give false. Callers needing a value test emptiness on their own. A new Pattern is
     * compiled on each call.
     */
    public boolean isNumeric(String str){
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(str);
            return  m.matches();
    }
    /**
     * Preset route: pay and recharge amounts are taken from the config as they are, while the
     * custom path sends the typed amount times 100 for both.
     */
    private void gotoRechargePayPage(RechargeConfig rechargeConfig,String phoneNo){
        Router.gotoRechargePay(bizCode, rechargeConfig.getCode(),rechargeConfig.getPayAmount(), rechargeConfig.getRechargeAmount(),phoneNo);
    }


    /**
     * Shows the phone clear icon only when the field holds 2 or more characters; 0 or 1 hides it,
     * so deleting down to "1" already hides it.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() <= 1){
                recharge_clear_mobile_phone_iv.setVisibility(View.GONE);
            }else {
                recharge_clear_mobile_phone_iv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Shows the landline clear icon on any change, even one that leaves the field empty.
     */
    TextWatcher landlineWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            recharge_clear_mobile_broad_iv.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Keeps the discount and code of the first config whose showType is 1, for custom-amount
     * submits. Integer.parseInt throws on a non-integer showType. With no match both fields keep
     * their earlier values. Must run before showMobilePhoneUi removes that entry.
     */
    private void pickCustomAmountProduct(){
      for (RechargeConfig rechargeConfig : rechargeConfigs){
        if (Integer.parseInt(rechargeConfig.getShowType())==1){
            discountCode=rechargeConfig.getDiscount();
            rechargeCode = rechargeConfig.getCode();
            break;
        }
      }
    }
    /**
     * Opens the tab chosen through setRechargeType; called from showMobilePhoneUi after discount
     * and discountFlag are set, so the badge reflects the new list.
     */
    private void showRechargeType(){
        switch (rechargeType){
            case 1: //电信电话充值
                showPhoneTab();
                break;
            case 2: //物流固话
                showLandlineTab();
                break;
            case 3:  //宽带充值
                showBroadbandTab();
                break;
        }
    }
    /**
     * Steps run in a needed order: the discount scan first, since the tab methods read
     * discountFlag; then the tab; then pickCustomAmountProduct while the showType 1 entry is still
     * present; then that entry is removed and the rest goes to the adapter.
     */
    @Override
    public void showMobilePhoneUi(List<RechargeConfig> rechargeConfigs) {
        this.rechargeConfigs=rechargeConfigs;
        // Stops at the first discount other than 1: with discounts "1", "9", "8" the badge uses
        // "9". If all are 1 the flag ends false; an empty list leaves flag and discount as they
        // were. A non-integer discount makes Integer.parseInt throw.
        for (RechargeConfig rechargeConfig:rechargeConfigs){
          if (Integer.parseInt(rechargeConfig.getDiscount())!=1){
              discount=rechargeConfig.getDiscount();
              discountFlag=true;
              break;
          }else {
              discountFlag=false;
          }
        }
        showRechargeType();
        pickCustomAmountProduct();
        // Removes only the first showType 1 entry, from the same object stored in rechargeConfigs.
        // Breaking right after the removal keeps the for-each iterator from stepping over the
        // changed list.
        for (RechargeConfig rechargeConfig:rechargeConfigs){
            if (Integer.parseInt(rechargeConfig.getShowType())==1){
                rechargeConfigs.remove(rechargeConfig);
                break;
            }
        }
        rechargeNumberAdapter.setNewData(rechargeConfigs);
    }

    @Override
    public void showLandlinePhoneUi() {

    }

    @Override
    public void showBroadbandUi() {

    }

    /**
     *
     * @param rechargeType 1 电信电话充值
     *                     2 物流固话
     *                     3 宽带充值
     */
    @Override
    public void setRechargeType(int rechargeType) {
        // Only stores the value; it takes effect when showMobilePhoneUi next runs
        // showRechargeType.
        this.rechargeType = rechargeType;
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Handles every listener registered in onViewCreated by view id; ids not listed do
        // nothing.
        switch (v.getId()){
            case R.id.ry_recharge_phone:
                showPhoneTab();
                break;
            case R.id.ry_recharge_g:
                showLandlineTab();
                break;
            case R.id.ry_recharge_k:
                showBroadbandTab();
                break;
            // Custom-amount submit: checks run in order, non-empty, digits only, fits in int, then
            // 1 to 10000 inclusive; each failure toasts and leaves the switch.
            case R.id.btn_recharge_go:
                if(TextUtils.isEmpty(edit_self_number_input.getText().toString())){
                    toast("请输入充值金额");
                    break;
                }
               if(!isNumeric(edit_self_number_input.getText().toString())){
                    toast("充值金额必须是整数");
                    break;
                }
                // Text here is non-empty and all digits. A digit string beyond int range, e.g.
                // "3000000000", is over the limit as well.
                int amount;
                try {
                    amount = Integer.parseInt(edit_self_number_input.getText().toString());
                } catch (NumberFormatException e) {
                    toast("不能超过指定金额");
                    break;
                }
                // With amount 50, pay and recharge amounts sent are both 5000; the top value 10000
                // gives 1000000, well inside int range.
                if(amount > 0 && amount <= 10000){
                    // Same per-tab rules as a preset tap, but using rechargeCode from
                    // pickCustomAmountProduct and the trimmed field text.
                    switch (bizCode){
                        case 1001: //手机号
                            // Own number: as in the preset path, the real number replaces the
                            // field unless it was revealed or cleared already or a contact was
                            // picked.
                            if(User.getInstance().isShTelecomsNumber()){
                                if(!TextUtils.isEmpty(recharge_input_mobile_phone_no_et.getText().toString())){
                                    if(!maskedNumberReplaced){
                                        if(!contactPickerOpened){
                                            recharge_input_mobile_phone_no_et.setText(user.getPhoneNumber());
                                            if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                                if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                                    // discountCode must parse as an integer here or this
                                                    // throws NumberFormatException.
                                                    if(Integer.parseInt(discountCode) == 1){
                                                        Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                    }else {
                                                        Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                    }

                                                }else {
                                                    toast("请输入正确的手机号");
                                                }
                                            }else {
                                                toast("请输入11位的手机号");
                                            }

                                        }else {
                                            if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                                if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                                    if(Integer.parseInt(discountCode) == 1){
                                                        Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                    }else {
                                                        Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                    }

                                                }else {
                                                    toast("请输入正确的手机号");
                                                }
                                            }else {
                                                toast("请输入11位的手机号");
                                            }
                                        }
                                    }else {
                                        if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                            if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                                if(Integer.parseInt(discountCode) == 1){
                                                    Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                }else {
                                                    Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                                }

                                            }else {
                                                toast("请输入正确的手机号");
                                            }
                                        }else {
                                            toast("请输入11位的手机号");
                                        }
                                    }
                                }else {
                                    toast("请输入手机号");
                                }
                            }else {
                                //不是电信
                                if(!TextUtils.isEmpty(recharge_input_mobile_phone_no_et.getText().toString())){
                                    if(recharge_input_mobile_phone_no_et.getText().toString().length() == 11){
                                        if(isNumeric(recharge_input_mobile_phone_no_et.getText().toString())){
                                            if(Integer.parseInt(discountCode) == 1){
                                                Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                            }else {
                                                Router.gotoRechargePay(bizCode, rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_no_et.getText().toString().trim());
                                            }

                                        }else {
                                            toast("请输入正确的手机号");
                                        }
                                    }else {
                                        toast("请输入11位的手机号");
                                    }

                                }else {
                                    toast("请输入手机号");
                                }
                            }
                            break;
                        case 1002: //固话号
                            if(!TextUtils.isEmpty(recharge_input_mobile_phone_broad.getText().toString())){
                                // Length is tested before digits here, so "1234567a" gets the
                                // digits toast and "123456789" the length toast.
                                if(recharge_input_mobile_phone_broad.getText().toString().length() == 8){
                                    if(isNumeric(recharge_input_mobile_phone_broad.getText().toString())){
                                        if(Integer.parseInt(discountCode) == 1){
                                            Router.gotoRechargePay(bizCode,rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_broad.getText().toString().trim());
                                        }else {
                                            Router.gotoRechargePay(bizCode,rechargeCode,amount *100, amount *100, recharge_input_mobile_phone_broad.getText().toString().trim());
                                        }

                                    }else {
                                        toast("请输入正确的固话号");
                                    }
                                }else {
                                    toast("请输入8位的固话号码");
                                }
                            }else {
                                toast("请输入固话号");
                            }
                            break;

                        case 1003: //宽带号
                            // Broadband takes any non-empty text, as in the preset path.
                            if(!TextUtils.isEmpty(edit_knumber_input.getText().toString())){
                                if(Integer.parseInt(discountCode) == 1){
                                    Router.gotoRechargePay(bizCode,rechargeCode,amount *100, amount *100, edit_knumber_input.getText().toString().trim());
                                }else {
                                    Router.gotoRechargePay(bizCode,rechargeCode,amount *100, amount *100, edit_knumber_input.getText().toString().trim());
                                }

                            }else {
                                toast("请输入宽带号");
                            }
                            break;
                    }
                }else {
                    // Reached for 0 and for values over 10000, such as "0" or "20000".
                    toast("不能超过指定金额");
                }


                break;
            case R.id.recharge_address_book: //通讯录
                // Set before the picker starts, whatever it returns; from then on the own-number
                // paths keep the field text.
                contactPickerOpened = true;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Request code 1 is the value onActivityResult matches on.
                startActivityForResult(intent, 1);
                break;
            case R.id.recharge_clear_mobile_phone_iv:
                // Clearing marks the field as user-owned, so a later focus does not refill the own
                // number. setText("") also fires phoneWatcher, which hides the icon.
                maskedNumberReplaced =true;
                recharge_input_mobile_phone_no_et.setText("");
                recharge_clear_mobile_phone_iv.setVisibility(View.GONE);
                break;
            case R.id.btn_recharge_self_style: // 自定义样式
                btn_recharge_self_style.setVisibility(View.GONE);
                ll_recharge_layout_go.setVisibility(View.VISIBLE);
                break;
            case R.id.recharge_broadband_forget_account_tv:
                showForget();
                break;
            case R.id.recharge_clear_mobile_broad_iv:
                // setText fires landlineWatcher, which shows the icon again, so the hide must come
                // after this line.
                recharge_input_mobile_phone_broad.setText("");
                recharge_clear_mobile_broad_iv.setVisibility(View.GONE);
                break;
            case R.id.rl_recharge_zd_go:
                // Bill payment row, visible only on the phone tab.
                Router.gotoBillPage();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择通讯录回调
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            // Only the first row of the query is read.
            cursor.moveToFirst();
            String phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
            if (phoneNum == null) {
                return;
            }
            // Only spaces are stripped: "123 4567 8901" becomes "12345678901", while dashes or a
            // leading + stay and later fail isNumeric.
            phoneNum = phoneNum.replace(" ", "");
            // Runs phoneWatcher, which shows the clear icon when 2 or more characters arrive.
            recharge_input_mobile_phone_no_et.setText(phoneNum);
        }
    }
    /*
    宽带充值
     */
    private void showBroadbandTab() {
        // Selects broadband: bizCode 1003, highlights its title and underline, shows only its own
        // badge when discountFlag is set, shows the broadband input, hides the phone and bill
        // areas, and collapses the amount form to its button.
        bizCode= 1003;
        tv_recharge_phone.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        tv_recharge_k.setTextColor(getActivity().getResources().getColor(R.color.blue));
        tv_recharge_g.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        if(discountFlag){
            btn_recharge_phone.setVisibility(View.GONE);
            btn_recharge_g.setVisibility(View.GONE);
            btn_recharge_k.setVisibility(View.VISIBLE);
            btn_recharge_k.setText(discount+".5 折");
        }else {
            btn_recharge_phone.setVisibility(View.GONE);
            btn_recharge_g.setVisibility(View.GONE);
            btn_recharge_k.setVisibility(View.GONE);
        }
        view_phone.setVisibility(View.GONE);
        view_g.setVisibility(View.GONE);
        view_k.setVisibility(View.VISIBLE);
        recharge_broadband_layout.setVisibility(View.VISIBLE);
        recharge_phone_layout.setVisibility(View.GONE);
        btn_recharge_self_style.setVisibility(View.VISIBLE);
        ll_recharge_layout_go.setVisibility(View.GONE);
        rl_recharge_zd_go.setVisibility(View.GONE);
        // Hides the landline input, which showLandlineTab may have shown.
        ln_broad_phone.setVisibility(View.GONE);
    }

    /*
        固话充值
     */
    private void showLandlineTab() {
        // Selects landline: bizCode 1002, highlights its title and underline, shows only its own
        // badge when discountFlag is set, shows the landline input, hides the phone, broadband and
        // bill areas, and collapses the amount form to its button.
        bizCode= 1002;
        tv_recharge_phone.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        tv_recharge_k.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        tv_recharge_g.setTextColor(getActivity().getResources().getColor(R.color.blue));
        if(discountFlag){ //打折
            btn_recharge_phone.setVisibility(View.GONE);
            btn_recharge_g.setVisibility(View.VISIBLE);
            btn_recharge_g.setText(discount+".5 折");
            btn_recharge_k.setVisibility(View.GONE);
        }else { //不打折
            btn_recharge_phone.setVisibility(View.GONE);
            btn_recharge_g.setVisibility(View.GONE);
            btn_recharge_k.setVisibility(View.GONE);
        }
        view_phone.setVisibility(View.GONE);
        view_g.setVisibility(View.VISIBLE);
        view_k.setVisibility(View.GONE);
        btn_recharge_self_style.setVisibility(View.VISIBLE);
        ll_recharge_layout_go.setVisibility(View.GONE);
        rl_recharge_zd_go.setVisibility(View.GONE);
        recharge_broadband_layout.setVisibility(View.GONE);
        recharge_phone_layout.setVisibility(View.GONE);
        ln_broad_phone.setVisibility(View.VISIBLE);
    }

    /*
     *电信话费充值
     */
    private void showPhoneTab(){
        // Selects phone: bizCode 1001, highlights its title and underline, shows only its own
        // badge when discountFlag is set, shows the phone input, address book icon and bill row,
        // hides the other inputs, and collapses the amount form.
        bizCode =1001;
        tv_recharge_phone.setTextColor(getActivity().getResources().getColor(R.color.blue));
        tv_recharge_k.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        tv_recharge_g.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        if(discountFlag){
            btn_recharge_phone.setVisibility(View.VISIBLE);
            btn_recharge_phone.setText(discount+".5 折");
            btn_recharge_g.setVisibility(View.GONE);
            btn_recharge_k.setVisibility(View.GONE);
        }else {
            btn_recharge_phone.setVisibility(View.GONE);
            btn_recharge_g.setVisibility(View.GONE);
            btn_recharge_k.setVisibility(View.GONE);
        }
        view_phone.setVisibility(View.VISIBLE);
        view_g.setVisibility(View.GONE);
        view_k.setVisibility(View.GONE);
        rl_recharge_zd_go.setVisibility(View.VISIBLE);
        btn_recharge_self_style.setVisibility(View.VISIBLE);
        ll_recharge_layout_go.setVisibility(View.GONE);
        recharge_broadband_layout.setVisibility(View.GONE);
        recharge_phone_layout.setVisibility(View.VISIBLE);
        recharge_address_book_iv.setVisibility(View.VISIBLE);
        // The clear icon starts hidden on this tab whatever the field holds. phoneWatcher
        // shows it again on the next edit.
        recharge_clear_mobile_phone_iv.setVisibility(View.GONE);
        ln_broad_phone.setVisibility(View.GONE);
    }
    private void showForget() {
        // Inflates a fresh layout and bottom sheet on each tap; the close icon dismisses it and
        // setCancelable lets the usual cancel gestures close it too.
        View dialogView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_forget_layout,null);
        ImageView closeIv=dialogView.findViewById(R.id.iv_cancle_dismiss);
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.inDuration(500).outDuration(500);
        bottomSheetDialog.show();
        closeIv.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter once the view is gone, pairing with the request made in
        // onViewCreated.
        presenter.unsubscribe();
    }

    private void toast(String msg){
        // Shows a long toast on the host activity; every validation message in this class goes
        // through it.
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }
}
