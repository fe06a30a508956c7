/*
 * Hosts the device-selection screen: it sets up the toolbar, attaches a SelectDeviceFragment, and
 * links that fragment to a SelectDevicePresenter built from the routed extras and the shared
 * Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.device;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.DEVICE_SELECT)
public class SelectDeviceActivity extends AppBaseActivity {

    DeviceTypeEnum deviceType;
    int pageId;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.select_device_title);
        setDividerColor(R.color.gray_e5);
        SelectDeviceFragment fragment = addFragmentIfNotExists(SelectDeviceFragment::new);
        // The presenter is not kept in a field here; its constructor registers itself with the
        // fragment through setPresenter, and the fragment holds the reference.
        new SelectDevicePresenter(fragment, Repository.getInstance(), deviceType, pageId, title);
    }
}
