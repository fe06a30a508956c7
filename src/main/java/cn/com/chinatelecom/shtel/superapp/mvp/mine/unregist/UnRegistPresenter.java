/*
 * Runs the account deletion request on the io scheduler and handles its result on the main thread.
 * On success it resets the stored user and routes to the main page. On failure it logs the error
 * and shows a failure message through the view. Each request's disposable is kept so that
 * unsubscribe can cancel it.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.unregist;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnRegistPresenter implements UnRegistConstract.Presenter {
    private UnRegistConstract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public UnRegistPresenter(UnRegistConstract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Registers itself with the view, so the view gets this instance without the caller
        // passing it along.
        view.setPresenter(this);
    }


    @Override
    public void delAccount() {

        Disposable disposable = dataSource.delAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> {
                    User.reset();
                    Router.gotoMainPage();


                }, throwable -> {
                    LogUtils.e("DelAccountMsg:", " del" + throwable.getMessage());

                    view.showMsg("账号注销失败");
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the pending requests but keeps the container usable, so delAccount still
        // works after an unsubscribe.
        compositeDisposable.clear();
    }
}
