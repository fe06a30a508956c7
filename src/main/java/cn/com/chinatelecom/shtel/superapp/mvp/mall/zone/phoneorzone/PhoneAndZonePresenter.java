/*
 * Fetches one page of products for a category id, level and page number from the DataSource on an
 * io thread and delivers it to the view on the main thread. The first-page and load-more methods
 * send the same request; they differ only in the flag passed to the view, true to replace the list
 * and false to append, and in how errors are reported. All subscriptions are held in one
 * CompositeDisposable that unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.phoneorzone;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PhoneAndZonePresenter implements PhoneAndZoneContract.Presenter {
    private DataSource dataSource;
    private PhoneAndZoneContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PhoneAndZonePresenter(PhoneAndZoneContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Registers with the view during construction, so creating the presenter is enough to wire
        // the pair together.
        view.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels pending page requests but leaves the composite reusable for later
        // requests.
        compositeDisposable.clear();
    }

    @Override
    public void getProductOrZone(Integer categoryId, Integer level, Integer pageNo) {
        Disposable disposable = dataSource.getPhoneAndZoneItem(categoryId, level, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productItems -> {
                            // true tells the view this is the first page, so it replaces the list
                            // instead of appending.
                            view.getProductAndZoneItem(productItems, true);
                        },
                        throwable -> {
                            LogUtils.i("rocemItemsList", "rocemItemsList:" + throwable);
                            // A failed first page is also shown to the user as a short toast with
                            // the error message.
                            ToastUtils.showShort(throwable.getMessage());
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void getProductOrZoneLoadMore(Integer categoryId, Integer level, Integer pageNo) {
        Disposable disposable = dataSource.getPhoneAndZoneItem(categoryId, level, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productItems -> {
                            // false makes the view append this page after the rows it already
                            // shows.
                            view.getProductAndZoneItem(productItems,false);
                        },
                        throwable -> LogUtils.i("rocemItemsList", "rocemItemsList:" + throwable));
        compositeDisposable.add(disposable);
    }
}
