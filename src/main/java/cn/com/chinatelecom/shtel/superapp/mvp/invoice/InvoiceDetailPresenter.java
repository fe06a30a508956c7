package cn.com.chinatelecom.shtel.superapp.mvp.invoice;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the file at invoiceUrl and hands its bytes to the view.
 */
public class InvoiceDetailPresenter implements InvoiceDetailContract.Presenter {

    private InvoiceDetailContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String invoiceUrl;

    public InvoiceDetailPresenter(InvoiceDetailContract.View view, DataSource dataSource, String invoiceUrl) {
        this.view = view;
        this.dataSource = dataSource;
        this.invoiceUrl = invoiceUrl;

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getFileContent(invoiceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    // Reads the whole body into memory on the main thread, because observeOn comes
                    // before subscribe.
                    byte[] content = responseBody.bytes();
                    view.showInvoiceContent(content);
                    // The body is closed after its bytes are read and shown.
                    responseBody.close();
                }, throwable -> {
                    // Errors are only logged, and the view stays empty.
                    LogUtils.e("InvoiceDetail", "加载发票出错", throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }
}
