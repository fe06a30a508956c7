/*
 * Inflates the express layout and stores the presenter it receives through setPresenter; nothing
 * else is drawn or requested from here.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.express;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

/**
 * The express page; its contract has nothing to show yet.
 */
public class ExpressFragment extends BaseFragment implements ExpressContract.View {

    private ExpressContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_express;
    }

    /**
     * Called from the ExpressPresenter constructor.
     */
    @Override
    public void setPresenter(ExpressContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
