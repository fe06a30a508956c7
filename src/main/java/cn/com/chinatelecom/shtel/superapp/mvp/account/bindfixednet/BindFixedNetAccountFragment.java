/*
 * Lets a user enter a fixed-network account, verify it, fill the blanks of the returned
 * installation address and submit the binding. Verify goes to the presenter, whose result comes
 * back through canBind and showAddress. showAddress splits the address into text labels and input
 * boxes held in two parallel lists. Bind rebuilds one address string from those lists and sends it
 * with the account once bindEnabled is set. setPresenter must run before the view is created,
 * since onViewCreated calls the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class BindFixedNetAccountFragment extends BaseFragment implements BindFixedNetAccountContract.View {
    private EditText accountEt;
    private TextView verifyTv;
    private FlexboxLayout addressLayout;
    private TextView noticeTv;
    private Button bindBtn;
    private TextView skipTv;

    private BindFixedNetAccountContract.Presenter presenter;
    /**
     * Filled by showAddress; afterwards textViewList holds one more entry than editTextList, with
     * label i standing before box i.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<EditText> editTextList = new ArrayList<>();
    private boolean bindEnabled;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_bind_fixed_net;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEt = view.findViewById(R.id.account_bind_fixed_net_account_et);
        verifyTv = view.findViewById(R.id.account_bind_fixed_net_verify_tv);
        addressLayout = view.findViewById(R.id.account_bind_fixed_net_address_layout);
        noticeTv = view.findViewById(R.id.account_bind_fixed_net_notice_tv);
        bindBtn = view.findViewById(R.id.account_bind_fixed_net_bind_btn);
        skipTv = view.findViewById(R.id.account_bind_fixed_net_skip_tv);

        //跳过绑定宽带号
        skipTv.setOnClickListener(v -> {
            // Leaves for the main page without binding; showSkip decides whether this link is
            // visible.
            Router.gotoMainPage();
        });

        //点击验证按钮
        verifyTv.setOnClickListener(v -> {
            // The account is sent as typed, and the address area is built only if the lookup
            // succeeds.
            presenter.getFixedNetAddress(accountEt.getText().toString());
        });
        //点击绑定
        bindBtn.setOnClickListener(v -> {
            StringBuilder addressStringBuilder = new StringBuilder();
            // Interleaves trimmed label i and box i: template "ab**c*d" with entries "12" and "3"
            // gives "ab12c3", and the closing label adds "d".
            for (int i = 0; i < editTextList.size(); i++) {
                addressStringBuilder.append(textViewList.get(i).getText().toString().trim());
                addressStringBuilder.append(editTextList.get(i).getText().toString().trim());
            }
            //最后一个文本不跟编辑框，循环中未拼接，这里单独加上
            if (textViewList.size() > 0) {
                // Index editTextList.size() is the closing label; the size check skips it when
                // showAddress has never run.
                addressStringBuilder.append(textViewList.get(editTextList.size()).getText().toString().trim());
            }
            // bindEnabled becomes true only when the presenter reports a successful address lookup.
            if (bindEnabled) {
                presenter.bindFixedNetAccount(accountEt.getText().toString().trim(), addressStringBuilder.toString());
            } else {
                ToastUtils.showShort("请输入安装地址");
            }

        });
        // Runs after every view reference is assigned, because subscribe immediately calls
        // showSkip and canBind.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending lookup or bind requests so no result arrives for views that are gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BindFixedNetAccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSkip(boolean show) {
        skipTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void canBind(boolean canBind) {
        bindEnabled = canBind;
    }

    @Override
    public void showAddress(String address) {
        noticeTv.setVisibility(View.GONE);
        // Each call rebuilds the area from scratch, dropping earlier boxes and anything typed in
        // them.
        addressLayout.removeAllViews();
        textViewList.clear();
        editTextList.clear();
        StringBuilder stringBuilder = new StringBuilder();
        // True while inside a run of '*', so a run of any length yields a single input box.
        boolean isPreEdit = false;
        for (int i = 0; i < address.length(); i++) {
            char ch = address.charAt(i);
            if (ch != '*') {
                isPreEdit = false;
                stringBuilder.append(ch);
            } else {
                if (!isPreEdit) {
                    isPreEdit = true;
                    // On a run's first star, the text gathered since the last run becomes a label,
                    // empty if the address starts with '*', and a box follows it; "ab**c*d" gives
                    // "ab", box, "c", box.
                    TextView textView = createTextView(stringBuilder.toString());
                    addressLayout.addView(textView);
                    textViewList.add(textView);
                    stringBuilder.delete(0, stringBuilder.length());
                    EditText editText = createEditText();
                    addressLayout.addView(editText);
                    editTextList.add(editText);
                }
            }
        }
        // Text after the last run, or the whole address when it holds no '*', becomes the closing
        // label.
        TextView textView = createTextView(stringBuilder.toString());
        addressLayout.addView(textView);
        textViewList.add(textView);
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShort(notice);
    }


    @Override
    public void showMainUi() {
        Router.gotoMainPage();
    }

    @Override
    public void close() {
        finishActivity();
    }

    private TextView createTextView(String content) {
        TextView textView = new TextView(getContext());
        // Labels wrap their text but share the 48dp height of the 96dp-wide input boxes, so rows
        // align.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(48));
        textView.setLayoutParams(layoutParams);
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_33));
        return textView;
    }

    private EditText createEditText() {
        EditText editText = new EditText(getContext());
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ConvertUtils.dp2px(96), ConvertUtils.dp2px(48));
        editText.setLayoutParams(layoutParams);
        editText.setHint("请输入");
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_33));
        return editText;
    }

}
