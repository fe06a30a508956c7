/*
 * Renders the submit order form: SKU picture, name, specification and prices, the delivery address
 * block and a submit button. Views are found once in onViewCreated, then the presenter is started
 * and calls back into the show methods; onDestroyView stops it. Picking an address opens
 * AddressActivity for a result, and the returned Address is drawn here and passed to the presenter
 * by id. Each show call makes exactly one of the address layout and the add-address prompt
 * visible.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.mvp.address.AddressActivity;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class SubmitOrderFragment extends BaseFragment implements SubmitOrderContract.View {

    private ViewGroup addressLayout;
    private TextView addressTv;
    private TextView addAddressTv;
    private ImageView skuIv;
    private TextView nameTv;
    private TextView specificationTv;
    private TextView skuPriceTv;
    private TextView totalPriceTv;
    private TextView orderPriceTv;

    private SubmitOrderContract.Presenter presenter;

    /**
     * Request code for the address picker; onActivityResult only handles results that carry it.
     */
    private final int REQUEST_CODE_ADDRESS = 1;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_submit_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views must be bound before presenter.subscribe() below, since subscribe calls
        // showSku and later showAddress, which write to them.
        addressLayout = view.findViewById(R.id.submit_order_address_layout);
        addressTv = view.findViewById(R.id.submit_order_address_tv);
        addAddressTv = view.findViewById(R.id.submit_order_add_address_tv);
        skuIv = view.findViewById(R.id.submit_order_sku_iv);
        nameTv = view.findViewById(R.id.submit_order_sku_name_tv);
        specificationTv = view.findViewById(R.id.submit_order_sku_specification_tv);
        skuPriceTv = view.findViewById(R.id.submit_order_sku_price_tv);
        totalPriceTv = view.findViewById(R.id.submit_order_total_price_tv);
        orderPriceTv = view.findViewById(R.id.submit_order_price_tv);

        // Checks and network calls live in the presenter; the fragment only forwards the tap.
        view.findViewById(R.id.submit_order_submit_tv).setOnClickListener(v -> {
            presenter.submitOrder();
        });

        // Tapping the shown address opens AddressActivity with "isChioce" set to "1" so the user
        // can swap it; the result arrives in onActivityResult.
        addressLayout.setOnClickListener(v -> {
            //地址列表
            Intent submitintent = new Intent(getActivity(), AddressActivity.class);
            submitintent.putExtra("isChioce", "1");
            startActivityForResult(submitintent, REQUEST_CODE_ADDRESS);
        });

        // The add-address prompt opens the same picker with the same request code, so both paths
        // share one result handler.
        addAddressTv.setOnClickListener(v -> {
            //地址列表
            Intent submitintent = new Intent(getActivity(), AddressActivity.class);
            submitintent.putExtra("isChioce", "1");
            startActivityForResult(submitintent, REQUEST_CODE_ADDRESS);
        });

        // Relies on setPresenter having run already: the activity creates the presenter in
        // onCreate right after attaching this fragment.
        presenter.subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the shown address and the presenter's address id
        // unchanged.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            //选择回来的操作
            addAddressTv.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // Only the id of the returned Address goes to the presenter, and that id is what
            // submitOrder later sends.
            Address address = (Address) data.getSerializableExtra("address");
            presenter.selectAddress(address.getId());

            int gray99 = ContextCompat.getColor(getContext(), R.color.gray_99);
            int gray33 = ContextCompat.getColor(getContext(), R.color.gray_33);
            // Province, city and area are joined with no separator, e.g. "A", "B", "C" give "ABC".
            String region = address.getProvince() + address.getCity() + address.getArea();
            String namePhone = address.getConsigneeName() + " " + EncryptUtils.encryptPhoneNo(address.getConsigneePhone());
            // Three spans in one TextView: region at size 12 in gray_99, detail address at size 20
            // in gray_33, then name and phone at size 12 in gray_33.
            SpanUtils.with(addressTv).appendLine(region).setForegroundColor(gray99).setFontSize(12, true)
                    .appendLine(address.getDetailAddress()).setForegroundColor(gray33).setFontSize(20, true)
                    .append(namePhone).setForegroundColor(gray33).setFontSize(12, true)
                    .create();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's pending requests so their callbacks do not reach views being torn
        // down.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(SubmitOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHasNoAddress() {
        addressLayout.setVisibility(View.GONE);
        addAddressTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddress(Address address) {
        addressLayout.setVisibility(View.VISIBLE);
        addAddressTv.setVisibility(View.GONE);
        int gray99 = ContextCompat.getColor(getContext(), R.color.gray_99);
        int gray33 = ContextCompat.getColor(getContext(), R.color.gray_33);
        String region = address.getProvince() + address.getCity() + address.getArea();
        String namePhone = address.getConsigneeName() + " " + EncryptUtils.encryptPhoneNo(address.getConsigneePhone());
        SpanUtils.with(addressTv).appendLine(region).setForegroundColor(gray99).setFontSize(12, true)
                .appendLine(address.getDetailAddress()).setForegroundColor(gray33).setFontSize(20, true)
                .append(namePhone).setForegroundColor(gray33).setFontSize(12, true)
                .create();
    }

    @Override
    public void showSku(OrderSKU orderSku) {
        ImageLoaderProvider.getImageLoader().loadImage(orderSku.getPicture(), skuIv);
        nameTv.setText(orderSku.getResName());
        // Two labelled lines, capacity then colour, e.g. "128G" and "Black" give "内存：128G" over
        // "颜色：Black".
        String specification = "内存：" + orderSku.getCapacity() + "\n" + "颜色：" + orderSku.getColor();
        specificationTv.setText(specification);
        // The amount is formatted once and reused for item price, total and order amount, so all
        // three match.
        String price = FormatUtils.formatMoney(orderSku.getAmount(), false);
        SpanUtils.with(skuPriceTv)
                .append("¥").setFontSize(10, true)
                .append(price).setFontSize(12, true)
                .create();

        // The total is the single SKU amount; no quantity or shipping is added.
        SpanUtils.with(totalPriceTv)
                .append("总计：").setFontSize(16, true)
                .append("¥").setFontSize(12, true)
                .append(price).setFontSize(16, true)
                .create();

        int gray33 = ContextCompat.getColor(getContext(), R.color.gray_33);
        int red = ContextCompat.getColor(getContext(), R.color.red);
        // Only this span sets colours: the label in gray_33, the currency sign and amount in red.
        SpanUtils.with(orderPriceTv)
                .append("订单金额：").setFontSize(16, true).setForegroundColor(gray33)
                .append("¥").setFontSize(12, true).setForegroundColor(red)
                .append(price).setFontSize(16, true).setForegroundColor(red)
                .create();
    }

    @Override
    public void showNotice(String text) {
        ToastUtils.showShort(text);
    }
}
