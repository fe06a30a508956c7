/*
 * Loads the child categories of a parent category through the DataSource on an io thread and
 * delivers them to the view on the Android main thread. Each request's Disposable is collected in
 * one CompositeDisposable that unsubscribe clears. On creation the presenter registers itself with
 * the view and passes it the level.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MallZonePresenter implements MallZoneContract.Presenter {
    private MallZoneContract.View view;
    private DataSource dataSource;
    private int level;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MallZonePresenter(MallZoneContract.View mallZoneView, DataSource dataSource,int level) {
        this.view = mallZoneView;
        this.dataSource = dataSource;
        this.level = level;
        // setPresenter runs before getPrentLevel, and both run inside the constructor, so the view
        // must accept these calls before its own view exists.
        mallZoneView.setPresenter(this);
        view.getPrentLevel(level);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than dispose keeps the composite usable, so requests made after a recreated
        // view are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void getProductOrZone(String parentCategoryId) {
        Disposable disposable = dataSource.getProductPhoneOrZone(parentCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productPhoneOrZones -> {
                            view.getPrentProductItem(productPhoneOrZones);
                        },
                        throwable -> LogUtils.e("productPhoneOrZones","productPhoneOrZones",throwable));
        compositeDisposable.add(disposable);
    }
}
