/*
 * Builds the mine tab: it keeps the three header views and wires each row to a Router page. On
 * every resume it draws the header from the cached User. When logged in, it then fetches fresh
 * user info, stores it with User.updateUser and draws again. Both drawing steps go through
 * showUser, and the request is held in a CompositeDisposable cleared when the view is destroyed.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Mine tab: the user header, refreshed from the server on every resume while logged in, and an
 * entry to each of the user's pages.
 */
public class MineFragment extends BaseFragment {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DataSource dataSource = Repository.getInstance();
    private ImageView avatarCiv;
    private TextView nicknameTv;
    private TextView phoneNoTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarCiv = view.findViewById(R.id.mine_avatar_civ);
        nicknameTv = view.findViewById(R.id.mine_nickname_tv);
        phoneNoTv = view.findViewById(R.id.mine_phone_no_tv);
        // Login state is checked at tap time, so the same row opens personal info or login
        // selection depending on the current User.
        view.findViewById(R.id.mine_user_layout).setOnClickListener(v -> {
            if (User.getInstance().isLogin()) {
                Router.gotoPersonalInfo();
            } else {
                Router.gotoLoginSelectPage();
            }
        });
        view.findViewById(R.id.mine_package_layout).setOnClickListener(v -> Router.gotoPackageInfoPage());
        view.findViewById(R.id.mine_ordered_business_layout).setOnClickListener(v -> Router.gotoOrderedBusiness());
        view.findViewById(R.id.mine_order_layout).setOnClickListener(v -> Router.gotoMallOrderPage());
        view.findViewById(R.id.mine_address_layout).setOnClickListener(v -> Router.gotoAddressPage());
        view.findViewById(R.id.mine_point_layout).setOnClickListener(v -> Router.gotoPointPage());
        view.findViewById(R.id.mine_check_in_layout).setOnClickListener(v -> Router.gotoCheckInPage());
        view.findViewById(R.id.mine_bill_layout).setOnClickListener(v -> Router.gotoBillPage());
        view.findViewById(R.id.mine_balance_layout).setOnClickListener(v -> Router.gotoBillBalancePage());
        view.findViewById(R.id.mine_ass_layout).setOnClickListener(v -> Router.gotoAssPage());
        view.findViewById(R.id.mine_setting_layout).setOnClickListener(v -> Router.gotoSettingPage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drawing from the cached User first fills the header at once, before or without the
        // network reply.
        showUser();
        // Logged-out users get no request; their header stays on the signed-out text.
        if (User.getInstance().isLogin()) {
            Disposable disposable = dataSource.getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userInfo -> {
                        User.updateUser(userInfo);
                        showUser();
                    }, throwable -> LogUtils.e("MineFragment", "getUserInfo", throwable));
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending refresh so showUser does not run after the view hierarchy is destroyed.
        compositeDisposable.clear();
    }

    private void showUser() {
        User user = User.getInstance();
        // The avatar rule ignores login state: an empty or null avatar always gives the default
        // image.
        if (TextUtils.isEmpty(user.getAvatar())) {
            avatarCiv.setImageResource(R.mipmap.ic_common_default_avatar);
        } else {
            ImageLoaderProvider.getImageLoader().loadImage(user.getAvatar(), avatarCiv);
        }
        if (user.isLogin()) {
            nicknameTv.setText(user.getNickName());
            // The number is displayed through EncryptUtils.encryptPhoneNo, not as stored.
            phoneNoTv.setText(EncryptUtils.encryptPhoneNo(user.getPhoneNumber()));
        } else {
            // Signed out: a fixed login/register prompt and an empty phone line replace the
            // previous user's text.
            nicknameTv.setText("登录/注册");
            phoneNoTv.setText("");
        }
    }
}
