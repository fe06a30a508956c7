/*
 * Feeds the personal-info view. The avatar and nickname come at once from the User singleton,
 * while the account holder's name is fetched through the data source on an IO thread and delivered
 * on the main thread. The phone number shown with that name is the locally stored one run through
 * EncryptUtils.encryptPhoneNo, not a value taken from the response.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    private PersonalInfoContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PersonalInfoPresenter(PersonalInfoContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        User user = User.getInstance();
        view.showPersonalInfo(user.getAvatar(), user.getNickName());
        loadAccountInfo();
    }

    @Override
    public void unsubscribe() {
        // clear() disposes the pending request but leaves the container usable, so a later
        // subscribe can add new work.
        compositeDisposable.clear();
    }

    private void loadAccountInfo() {
        // On failure the exception message is shown as a short toast, and the account text stays
        // as it was.
        Disposable disposable = dataSource.getAccountPhoneNoInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountPhoneNoInfo -> {
                            view.showAccountInfo(accountPhoneNoInfo.getCustomerName(), EncryptUtils.encryptPhoneNo(User.getInstance().getPhoneNumber()));
                        }, throwable -> ToastUtils.showShort(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }
}
