/*
 * Package screen view. It shows a phone number header and a list of PackageInfo rows with a footer
 * of actions, and opens a full-width dialog of group shared usage when a row asks for it. The
 * presenter arrives through setPresenter before the view exists. onViewCreated wires the views and
 * calls subscribe, onDestroyView calls unsubscribe, and results come back through showPhoneNo and
 * showPackageInfo. Taps on the phone number, the footer buttons and a shortcut view either open
 * Router pages or call the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.packageinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.GroupShareFluxAdapter;
import cn.com.chinatelecom.shtel.superapp.adapter.PackageUsageInfoAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageInfo;

import java.util.List;

public class PackageInfoFragment extends BaseFragment implements PackageInfoContract.View {

    /**
     * Set by PackageInfoPresenter's constructor; it must be non-null before onViewCreated and
     * onDestroyView run.
     */
    private PackageInfoContract.Presenter presenter;
    private PackageUsageInfoAdapter adapter;
    private TextView phoneNoTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_package_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNoTv = view.findViewById(R.id.package_info_phone_no_tv);
        RecyclerView rv = view.findViewById(R.id.package_info_rv);
        phoneNoTv.setOnClickListener(v -> Router.gotoPhoneNoInfoPage());
        // The adapter is kept in a field so that showPackageInfo can later replace its rows.
        rv.setAdapter(adapter = new PackageUsageInfoAdapter());
        // Inflated with no parent, so the footer is attached only through addFooterView, and the
        // inflater does not apply the root's layout_ attributes.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_package_info, null);
        adapter.addFooterView(footerView);
        footerView.findViewById(R.id.package_info_order_data_btn).setOnClickListener(v -> presenter.loadDataPackage());
        footerView.findViewById(R.id.package_info_ordered_business_layout).setOnClickListener(v -> Router.gotoOrderedBusiness());
        view.findViewById(R.id.tv_gotoPhoneNoInfoPage).setOnClickListener(v -> Router.gotoPhoneNoInfoPage());
        // This call comes after every view lookup because subscribe calls showPhoneNo right away,
        // and showPhoneNo writes to phoneNoTv.
        presenter.subscribe();
        ///查看组内共享流量明细
        adapter.setCallBack(new PackageUsageInfoAdapter.iShowGroupSharFluxDetailListener() {
            @Override
            public void clickShowGroupShareFluxDetail(PackageDetail adapterItem) {
                // Rows with no item are ignored, so showShareDatile never receives null.
                if (adapterItem != null) {
                    showShareDatile(adapterItem);

                }
            }
        });
    }

    /**
     * Builds a new Dialog on each call. The given item's shared usages fill a
     * GroupShareFluxAdapter, and the window is sized to the display's full width with wrapped
     * height.
     */
    private void showShareDatile(PackageDetail adapterItem) {
        Dialog shareDetailDialog = new Dialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sharedtaile_dialog, null);
        TextView tv_share_close = dialogView.findViewById(R.id.tv_share_close);
        RecyclerView recycle_share_flux_list = dialogView.findViewById(R.id.recycle_share_flux_list);
        GroupShareFluxAdapter groupShareFluxAdapter = new GroupShareFluxAdapter();
        groupShareFluxAdapter.setNewData(adapterItem.getSharedUsages());
        recycle_share_flux_list.setAdapter(groupShareFluxAdapter);
        WindowManager manager = getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = shareDetailDialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDetailDialog.getWindow().setAttributes(layoutParams);
        shareDetailDialog.setContentView(dialogView);
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout's own look shows.
        shareDetailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareDetailDialog.show();
        // The close view dismisses this dialog instance. The listener is attached after show,
        // which still works because taps are delivered later on the main thread.
        tv_share_close.setOnClickListener(v -> shareDetailDialog.dismiss());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a pending fetch from calling showPackageInfo after this fragment's
        // views are gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(PackageInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPhoneNo(String phoneNo) {
        // The string resource is a format string, and phoneNo fills its placeholder.
        phoneNoTv.setText(getString(R.string.package_info_phone_no_holder, phoneNo));
    }

    @Override
    public void showPackageInfo(List<PackageInfo> packageInfo) {
        adapter.setNewData(packageInfo);
    }

    @Override
    public void showWebUi(String title, String httpUrl) {
        // Navigation is delegated to Router with the given title and URL.
        Router.gotoWebPage(title, httpUrl);
    }
}
