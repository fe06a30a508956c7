/*
 * Screen that hosts AssFragment under a toolbar with a back icon, the service title and a divider,
 * wired to an AssPresenter backed by the shared Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.ass;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.ASS)
public class AssActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.ass_title);
        setDividerColor(R.color.gray_e5);

        AssFragment assFragment = addFragmentIfNotExists(AssFragment::new);

        // The presenter is not kept here; its constructor hands itself to the fragment through
        // setPresenter, which keeps it reachable.
        new AssPresenter(assFragment, Repository.getInstance());
    }
}
