/*
 * Holds the selection state for the broadband detail screen and loads details for the selected
 * account. It wraps each account string in a BroadbandAccount whose checked flag marks the
 * selection, and pushes the name and list to the view on subscribe. Details are fetched on an IO
 * thread and delivered on the main thread. Switching accounts moves the checked flag and starts a
 * fresh load.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.broadbandinfo;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.BroadbandAccount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带信息详情界面 presenter
 */
public class BroadbandInfoPresenter implements BroadbandInfoContract.Presenter {
    private BroadbandInfoContract.View view;
    private DataSource dataSource;
    private String customerName;
    private ArrayList<String> accounts;
    private List<BroadbandAccount> broadbandAccounts;
    private int selectedPosition;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BroadbandInfoPresenter(BroadbandInfoContract.View view, DataSource dataSource, String customerName, ArrayList<String> accounts, int selectedPosition) {
        this.view = view;
        this.dataSource = dataSource;
        this.customerName = customerName;
        this.accounts = accounts;
        this.selectedPosition = selectedPosition;
        broadbandAccounts = new ArrayList<>();
        // One item per account, checked only where the index equals selectedPosition: accounts [a,
        // b, c] with index 1 mark only b.
        for (int i = 0; i < accounts.size(); i++) {
            broadbandAccounts.add(new BroadbandAccount(accounts.get(i), i == selectedPosition));
        }
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showCustomerName(customerName);
        view.showBroadbandAccounts(broadbandAccounts, selectedPosition);
        loadBroadbandDetail();
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void selectAccount(int position) {
        // Tapping the current account does nothing, so no repeat request is sent.
        if (selectedPosition == position) {
            return;
        }
        // Unchecks the old item before the index moves, so only the new item is left checked.
        broadbandAccounts.get(selectedPosition).setChecked(false);
        broadbandAccounts.get(position).setChecked(true);
        selectedPosition = position;
        loadBroadbandDetail();
    }

    /**
     * Each selection starts a new request; earlier ones keep running until unsubscribe clears them
     * all, and a reply for an account that is no longer selected is not shown.
     */
    private void loadBroadbandDetail() {
        // The local copy lets the callback compare the index it asked for with the current one
        // when the reply arrives.
        int position = selectedPosition;
        Disposable disposable = dataSource.getBroadbandInfo(accounts.get(position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(broadbandInfo -> {
                    if (position == selectedPosition) {
                        view.showBroadInfo(accounts.get(position), broadbandInfo);
                    }
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }
}
