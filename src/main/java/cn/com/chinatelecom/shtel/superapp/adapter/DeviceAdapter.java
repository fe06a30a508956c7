/*
 * Binds device number strings to rows and masks each one through the EncryptUtils method chosen by
 * the device type set with setDeviceTypeEnum; until a type is set, rows are bound without text.
 */
package cn.com.chinatelecom.shtel.superapp.adapter;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One masking scheme is shared by every row, so changing it only affects rows bound
     * afterwards.
     */
    private DeviceTypeEnum deviceTypeEnum;

    public DeviceAdapter() {
        super(R.layout.item_device_no);
    }

    public void setDeviceTypeEnum(DeviceTypeEnum deviceTypeEnum) {
        this.deviceTypeEnum = deviceTypeEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // With no type the method returns early, so a recycled row keeps whatever text it last
        // showed.
        if (deviceTypeEnum == null){
            return;
        }
        switch (deviceTypeEnum){
            case MOBILE_PHONE:
                helper.setText(R.id.item_device_no_content_tv, EncryptUtils.encryptPhoneNo(item));
                break;
            case WIRE_PHONE:
                helper.setText(R.id.item_device_no_content_tv, EncryptUtils.encryptFixedNet(item));
                break;
            case BROADBAND:
                helper.setText(R.id.item_device_no_content_tv, EncryptUtils.encryptBroadband(item));
                break;
        }
    }
}
