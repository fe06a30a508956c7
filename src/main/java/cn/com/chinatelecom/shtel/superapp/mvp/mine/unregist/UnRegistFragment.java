/*
 * Shows the deregistration screen: a colored warning text and a button that opens a confirmation
 * dialog, whose confirm action asks the presenter to delete the account. The fragment creates the
 * presenter in onViewCreated, and the presenter hands itself back through setPresenter. Failures
 * come back through showMsg as a short toast.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.unregist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class UnRegistFragment extends BaseFragment implements UnRegistConstract.View {
    private UnRegistConstract.Presenter presenter;

    private TextView tv_error_content;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_unregist_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_error_content = view.findViewById(R.id.tv_error_content);


        // The new instance is not stored here because its constructor registers itself with this
        // view through setPresenter.
        new UnRegistPresenter(this, Repository.getInstance());

        view.findViewById(R.id.btn_sure_unregist).setOnClickListener(v -> {

            showDialog();
        });

        // The warning is built from three appended segments, each followed by its own color call,
        // and applied to tv_error_content.
        SpanUtils.with(tv_error_content)
                .append("对当前账号的")
                .setForegroundColor(getActivity().getResources().getColor(R.color.gray_33))
                .append("个人信息、服务信息订单信息、常用地址信息、绑定的固话设备等信息进行删除，")
                .setForegroundColor(getActivity().getResources().getColor(R.color.red))
                .append("请谨慎操作")
                .setForegroundColor(getActivity().getResources().getColor(R.color.gray_33))
                .create();
    }

    /**
     * Builds a new dialog on each click. Cancel only dismisses it. Confirm starts the deletion
     * request and dismisses at once, so the presenter reports the result later.
     */
    private void showDialog(){
        Dialog delaccountDialog = new Dialog(getActivity());

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_unregist_account, null);

        dialogView.findViewById(R.id.tv_delaccount_cancle).setOnClickListener(v -> {
            delaccountDialog.dismiss();
        });

        dialogView.findViewById(R.id.tv_delaccount_sure).setOnClickListener(v -> {
            presenter.delAccount();
            delaccountDialog.dismiss();
        });
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = delaccountDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog is stretched to the full width of the default display, while its height
        // follows the content.
        layoutParams.width = display.getWidth(); //宽度设置为屏幕
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        delaccountDialog.getWindow().setAttributes(layoutParams);


        delaccountDialog.setContentView(dialogView);

        // A transparent window background lets the inflated layout's own drawing show in place of
        // the default dialog background.
        delaccountDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        delaccountDialog.show();
    }


    @Override
    public void setPresenter(UnRegistConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        // Clearing before super.onDestroy disposes any deletion request still running, so its
        // callbacks no longer reach this view.
        presenter.unsubscribe();
        super.onDestroy();
    }
}
