/*
 * Downloads the invoice at the given URL through the DataSource and passes its bytes to the view
 * for display. The request runs on the io scheduler, and results arrive on the main thread.
 * Failures are only logged, so the PDF view stays empty. The disposable is held in a
 * CompositeDisposable that unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.invoice;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class InvoiceDetailPresenter implements InvoiceDetailContract.Presenter {

    private InvoiceDetailContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String invoiceUrl;

    public InvoiceDetailPresenter(InvoiceDetailContract.View view, DataSource dataSource, String invoiceUrl) {
        this.view = view;
        this.dataSource = dataSource;
        this.invoiceUrl = invoiceUrl;

        // Registers with the view, so that the fragment can call subscribe once its views exist.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getFileContent(invoiceUrl)
                .subscribeOn(Schedulers.io())
                // Reads the whole streamed body into memory on the io thread; bytes() also closes it.
                .map(ResponseBody::bytes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    view.showInvoiceContent(content);
                }, throwable -> {
                    LogUtils.e("InvoiceDetail", "加载发票出错", throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear disposes the download but keeps the container usable, so a later subscribe can
        // start a new request.
        compositeDisposable.clear();
    }
}
