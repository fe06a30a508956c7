/*
 * Card recharge form: a phone field, a card password field, a clear icon and a contacts picker
 * feed a recharge button. The button passes both values to the presenter, which reports back
 * through showPayResultUi or showNotice. When isShTelecomsNumber is true, the field starts with
 * the logged-in number passed through encryptPhoneNo. The click, focus and recharge handlers then
 * swap in the raw number until maskedNumberReplaced is set. The phoneNo field keeps a number
 * accepted on focus loss or picked from contacts and writes it back when the field regains focus.
 * setPresenter must run before the button is tapped or the view is destroyed.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.card;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class RechargeCardFragment extends BaseFragment implements RechargeCardContract.View {

    private RechargeCardContract.Presenter presenter;
    private EditText phoneNoEt;
    private EditText cardPasswordEt;
    /**
     * Request code that lets onActivityResult recognise the contact pick result.
     */
    private static final int REQUEST_PHONE_NO = 1;
    /**
     * Number restored into the field when it gains focus. It is set on focus loss with 11
     * characters, or by a contact pick while the field is unfocused. It is cleared by the clear
     * icon and by other focus changes.
     */
    private String phoneNo;
    private ImageView clearIv;
    /**
     * Becomes true once the logged-in number no longer needs filling in. That happens after a
     * click or focus fill, after a clear, after a contact is picked, or after any edit by a user
     * who is not isShTelecomsNumber. It is never reset.
     */
    private boolean maskedNumberReplaced = false;
    /**
     * Set once the contacts picker has been launched and never reset. After that, focusing the
     * password field no longer fills in the raw number.
     */
    private boolean contactPickerOpened = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNoEt = view.findViewById(R.id.recharge_input_mobile_phone_no_et);
        clearIv = view.findViewById(R.id.recharge_clear_mobile_phone_iv);
        cardPasswordEt = view.findViewById(R.id.recharge_card_password_et);
        // The phone input type gives the card password a numeric phone keypad.
        cardPasswordEt.setInputType(InputType.TYPE_CLASS_PHONE);
        view.findViewById(R.id.recharge_address_book_iv).setOnClickListener(v -> {
            contactPickerOpened = true;
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Picking from contact phone entries returns a data Uri, which getPhoneNoFromIntent
            // queries for its NUMBER column.
            intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, REQUEST_PHONE_NO);
        });

        // All the listeners below read this same user instance.
        User user = User.getInstance();
        if(user.isShTelecomsNumber()) {
            // The field first shows the number as returned by encryptPhoneNo. The raw number
            // replaces it on click, on password focus, or at recharge time while maskedNumberReplaced
            // is false.
            String encryptPhoneNo = EncryptUtils.encryptPhoneNo(user.getPhoneNumber());
            phoneNoEt.setText(encryptPhoneNo);
        }
        phoneNoEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the raw number only once; later clicks leave the text as it is.
                if(user.isShTelecomsNumber() && !maskedNumberReplaced){
                    phoneNoEt.setText(user.getPhoneNumber());
                    clearIv.setVisibility(View.VISIBLE);
                    maskedNumberReplaced = true;
                }
            }
        });
        cardPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Skipped once the contacts picker has been opened, so focusing the password field
                // does not overwrite a picked number with the logged-in one.
                if(user.isShTelecomsNumber() && hasFocus && !contactPickerOpened && !maskedNumberReplaced){
                    phoneNoEt.setText(user.getPhoneNumber());
                    phoneNoEt.setVisibility(View.VISIBLE);
                    maskedNumberReplaced = true;
                }
            }
        });
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For other users any text change, including one from setText in the handlers
                // here, marks the field as no longer needing a fill.
                if(!user.isShTelecomsNumber()){
                    maskedNumberReplaced = true;
                }
                // The clear icon shows only at two or more characters: after typing one digit it
                // stays hidden, and after a second it appears.
                if (s.length() <= 1) {
                    clearIv.setVisibility(View.GONE);
                } else {
                    clearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing also drops the saved phoneNo, so refocusing the field restores nothing.
        clearIv.setOnClickListener(v -> {
            maskedNumberReplaced = true;
            phoneNoEt.setText("");
            phoneNo = null;
            clearIv.setVisibility(View.GONE);
        });
        phoneNoEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // On focus loss an 11-character text is saved to phoneNo. On focus gain a saved phoneNo is
        // restored with the cursor at the end. Any other case clears phoneNo, e.g. losing focus
        // with 10 characters or gaining it with nothing saved.
        phoneNoEt.setOnFocusChangeListener((v, hasFocus) -> {
            String phone = phoneNoEt.getText().toString();
            if(!hasFocus && phone.length() == 11){
                phoneNo = phone;
                phoneNoEt.setText(phone);
            }else if(hasFocus && !TextUtils.isEmpty(phoneNo)){
                phoneNoEt.setText(phoneNo);
                phoneNoEt.setSelection(phoneNo.length());
            }else {
                phoneNo = null;
            }
        });

        view.findViewById(R.id.recharge_card_recharge_btn).setOnClickListener(v -> {
            // Both fields only need to be non-empty here; the presenter checks the 11 and 18
            // character lengths.
            if(!TextUtils.isEmpty(phoneNoEt.getText().toString()) && !TextUtils.isEmpty(cardPasswordEt.getText().toString())){
                if(user.isShTelecomsNumber()){
                    // While maskedNumberReplaced is false, the field is overwritten with the raw logged-in
                    // number before being read, replacing whatever it showed.
                    if(!maskedNumberReplaced) {
                        phoneNoEt.setText(user.getPhoneNumber());
                        presenter.recharge(phoneNoEt.getText().toString(), cardPasswordEt.getText().toString());
                    }else{
                        presenter.recharge(phoneNoEt.getText().toString(), cardPasswordEt.getText().toString());
                    }
                }else{
                    presenter.recharge(phoneNoEt.getText().toString(), cardPasswordEt.getText().toString());
                }
            }else{
                // Each empty field triggers its own showShort call, so both run when both fields
                // are empty.
                if(TextUtils.isEmpty(phoneNoEt.getText().toString())){
                    ToastUtils.showShort("请输入电信手机号");
                }
                if(TextUtils.isEmpty(cardPasswordEt.getText().toString())){
                    ToastUtils.showShort("请输入18位充值卡密码");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled pick, leave the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_PHONE_NO == requestCode) {
                String phoneNo = getPhoneNoFromIntent(data);
                if (phoneNo != null) {
                    maskedNumberReplaced = true;
                    // With focus, only the text is set, and the focus listener saves it on focus
                    // loss if it has 11 characters. Without focus, phoneNo is set directly so that
                    // a later focus gain restores it.
                    if (phoneNoEt.hasFocus()) {
                        phoneNoEt.setText(phoneNo);
                    } else {
                        this.phoneNo = phoneNo;
                        phoneNoEt.setText(phoneNo);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any pending recharge request so its result is not delivered after the view is
        // gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(RechargeCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPayResultUi(PayResult payResult) {
        Router.gotoPayResultPage(payResult);
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Returns null for a missing intent, a missing Uri or a null cursor. Otherwise it reads NUMBER
     * from the first row and strips spaces and hyphens, e.g. "123 4567-8901" becomes
     * "12345678901".
     */
    private String getPhoneNoFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        Uri contactData = data.getData();
        if (contactData == null) {
            return null;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getActivity().getContentResolver().query(contactData,
                projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").replace("-", "");
        cursor.close();
        return number.replace(" ", "");
    }
}
