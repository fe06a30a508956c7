/*
 * Shows the avatar, the nickname and a two-line account summary that the presenter supplies, and
 * opens the account-info page when the account row is tapped. Views are looked up in onViewCreated
 * before presenter.subscribe() runs, because subscribe pushes data into them at once.
 * onDestroyView calls unsubscribe so that a pending account request stops delivering to views that
 * are gone.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoFragment extends BaseFragment implements PersonalInfoContract.View {

    /**
     * Set by the presenter's constructor through setPresenter. It must be non-null before
     * onViewCreated, which calls subscribe on it.
     */
    private PersonalInfoContract.Presenter presenter;

    private CircleImageView avatarCiv;
    private TextView nicknameTv;
    private TextView accountInfoTv;
    private LinearLayout ll_show_infor;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarCiv = view.findViewById(R.id.personal_info_avatar_civ);
        nicknameTv = view.findViewById(R.id.personal_info_nickname_tv);
        accountInfoTv = view.findViewById(R.id.personal_info_account_info_tv);
        ll_show_infor =  view.findViewById(R.id.ll_show_infor);
        view.findViewById(R.id.personal_info_account_info_layout).setOnClickListener(v -> {
            Router.gotoAccountInfoPage();
        });
        showLinUserInfor();

        presenter.subscribe();
    }

    private void showLinUserInfor() {
        // This only ever hides the block. When isShTelecomsNumber() is true, the block keeps the
        // visibility the layout gave it.
        if(!User.getInstance().isShTelecomsNumber()){
            ll_show_infor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPersonalInfo(String avatar, String nickname) {
        // A null avatar URL falls back to the bundled default image. Any non-null value, even an
        // empty one, goes to the image loader.
        if (avatar != null) {
            ImageLoaderProvider.getImageLoader().loadImage(avatar, avatarCiv);
        } else {
            avatarCiv.setImageResource(R.mipmap.ic_common_default_avatar);
        }
        nicknameTv.setText(nickname);
    }

    @Override
    public void showAccountInfo(String customerName, String phoneNo) {
        // Each label is drawn in gray_99 and each value in gray_33. The appendLine after the
        // customer name pushes the phone label and the phone number onto a second line.
        SpanUtils.with(accountInfoTv)
                .append("户主姓名：")
                .setForegroundColor(getContext().getColor(R.color.gray_99))
                .appendLine(customerName)
                .setForegroundColor(getContext().getColor(R.color.gray_33))
                .append("当前登录手机号：")
                .setForegroundColor(getContext().getColor(R.color.gray_99))
                .append(phoneNo)
                .setForegroundColor(getContext().getColor(R.color.gray_33))
                .create();
    }
}
