/*
 * Builds the points screen. It styles the toolbar with a white back icon, a background image and a
 * white title, and hides the divider. It then adds the points fragment and creates its presenter
 * with the shared repository instance; the presenter registers itself on the fragment.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.point;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.POINT)
public class PointActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_white);
        getToolbar().setBackgroundResource(R.mipmap.bg_point_toolbar);
        getToolbar().setTitleTextColor(Color.WHITE);
        setToolbarTitle(R.string.point_title);
        getDividerView().setVisibility(View.GONE);

        PointFragment fragment = addFragmentIfNotExists(PointFragment::new);

        // The presenter is not kept in a field; the fragment holds it once setPresenter has been
        // called.
        new PointPresenter(fragment, Repository.getInstance());
    }

}
