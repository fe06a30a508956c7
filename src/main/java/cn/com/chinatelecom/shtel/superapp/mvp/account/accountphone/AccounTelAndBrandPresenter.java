/*
 * Presenter shared by the phone and broadband tabs of the account screen. subscribe loads the
 * combined account info off the main thread and keeps the result. It then pushes the account name
 * and avatar, the phone list and the broadband list to the view, in that order. Load errors are
 * only logged, and the view is not told. gotoBroadbandAccountInfo reads the kept result to open a
 * broadband detail page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.data.response.AccountPhoneAndBroadBrandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadBrandList;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AccounTelAndBrandPresenter implements AccountTelAndBrandContract.Presenter {

    private AccountTelAndBrandContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until the first successful load; it is replaced on each later load.
     */
    private AccountPhoneAndBroadBrandInfo accountPhoneAndBroadBrandInfo;

    public AccounTelAndBrandPresenter(AccountTelAndBrandContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getAccountPhoneAndBroadBrandInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadedInfo -> {
                    // Kept so that gotoBroadbandAccountInfo can rebuild the account list later
                    // without a new request.
                    accountPhoneAndBroadBrandInfo = loadedInfo;
                    view.accountInfor(loadedInfo.getAccountName(),loadedInfo.getAvatar());
                    view.phoneInfoList(loadedInfo.getPhoneInfoList());
                    view.broadBrandList(loadedInfo.getBroadBrandList());
                }, throwable -> LogUtils.e("accountPhone","loadedInfo",throwable));
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void gotoBroadbandAccountInfo(int position) {
        ArrayList<String> accounts = new ArrayList<>();
        for (BroadBrandList broadBrand : accountPhoneAndBroadBrandInfo.getBroadBrandList()) {
            accounts.add(broadBrand.getBroadbandNum());
        }
        Router.gotoBroadbandAccountInfoPage(accountPhoneAndBroadBrandInfo.getAccountName(),accounts,position);
    }
}
