/*
 * Payment form with four option rows, a card-password field and a confirm button. Tapping a row
 * sends its index to the presenter and checks only that row's radio button. Confirm sends the card
 * password when the fourth option is checked; otherwise it asks the presenter to pay with the
 * stored index. The presenter fills in the summary during subscribe, and the presenter is
 * unsubscribed when the view is destroyed.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class PayFragment extends BaseFragment implements PayContract.View {
    private PayContract.Presenter presenter;

    private TextView titleTv;
    private TextView detailTv;
    private TextView realAmountTv;
    /**
     * Both arrays use the same order, and a position in them is the payIndex the presenter maps to
     * a payment type. Index 3 is the card option.
     */
    private ViewGroup[] payLayouts;
    private RadioButton[] payRbs;

    private ViewGroup inputCardPasswordLayout;
    private EditText inputCardPinEt;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleTv = view.findViewById(R.id.pay_title_tv);
        detailTv = view.findViewById(R.id.pay_detail_tv);
        realAmountTv = view.findViewById(R.id.pay_real_amount_tv);

        payLayouts = new ViewGroup[4];
        payLayouts[0] = view.findViewById(R.id.pay_alipay_layout);
        payLayouts[1] = view.findViewById(R.id.pay_wxpay_layout);
        payLayouts[2] = view.findViewById(R.id.pay_esurfing_layout);
        payLayouts[3] = view.findViewById(R.id.pay_card_layout);

        payRbs = new RadioButton[4];
        payRbs[0] = view.findViewById(R.id.pay_alipay_rb);
        payRbs[1] = view.findViewById(R.id.pay_wxpay_rb);
        payRbs[2] = view.findViewById(R.id.pay_esurfing_rb);
        payRbs[3] = view.findViewById(R.id.pay_card_rb);

        inputCardPasswordLayout = view.findViewById(R.id.pay_input_card_password_layout);
        inputCardPinEt = view.findViewById(R.id.input_card_pin_et);

        for (ViewGroup payLayout : payLayouts) {
            payLayout.setOnClickListener(this::onPayLayoutClicked);
        }

        view.findViewById(R.id.pay_confirm_btn).setOnClickListener(v -> {
            // The choice comes from the radio button, not from the presenter's stored index. The
            // two agree only because onPayLayoutClicked updates both together.
            if (payRbs[3].isChecked()) {
                // The password is trimmed here, and the presenter then requires exactly 18
                // characters.
                presenter.cardPay(inputCardPinEt.getText().toString().trim());
            } else {
                presenter.pay();
            }
        });

        // Runs after every view is bound, because the presenter immediately calls showRechargeInfo
        // or showBillInfo.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRechargeInfo(String account, Integer rechargeValue, Integer amount) {
        // Recharges hide the card row, and only showBillInfo makes it visible again.
        payLayouts[3].setVisibility(View.GONE);

        titleTv.setText("充值号码\n充值金额");
        String detail = account + "\n" + FormatUtils.formatMoney(rechargeValue, true);
        detailTv.setText(detail);
        realAmountTv.setText(FormatUtils.formatMoney(amount, false));
    }

    @Override
    public void showBillInfo(String account, Long amount) {
        payLayouts[3].setVisibility(View.VISIBLE);
        // The password field starts hidden even when the card row is shown; tapping that row
        // reveals it.
        inputCardPasswordLayout.setVisibility(View.GONE);
        titleTv.setText("用户号码\n账单金额");
        // A null amount throws when unboxed.
        String detail = account + "\n" + FormatUtils.formatMoney(amount, false);
        detailTv.setText(detail);
        realAmountTv.setText(FormatUtils.formatMoney(amount, false));
    }

    @Override
    public void showNotice(String text) {
        if (text.equals("发起支付出错")) {
        }
        ToastUtils.showShort(text);
    }

    @Override
    public void close() {
        finishActivity();
    }

    /**
     * Finds the tapped row by reference comparison. If no row matches, it falls back to index 0.
     */
    private void onPayLayoutClicked(View view) {
        int payIndex = 0;
        for (int i = 0; i < payLayouts.length; i++) {
            if (view == payLayouts[i]) {
                payIndex = i;
                break;
            }
        }

        if (payIndex == 3) {
            inputCardPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            inputCardPasswordLayout.setVisibility(View.GONE);
        }

        presenter.selectPay(payIndex);

        // Every radio button is cleared first, so exactly one ends up checked.
        for (RadioButton payRb : payRbs) {
            payRb.setChecked(false);
        }
        payRbs[payIndex].setChecked(true);
    }
}
