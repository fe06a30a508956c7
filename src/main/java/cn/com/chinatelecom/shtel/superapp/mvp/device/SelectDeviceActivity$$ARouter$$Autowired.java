/*
 * Copies the launching intent's extras into the package-private fields of a SelectDeviceActivity,
 * by the keys shown below. inject must run before the activity's onCreate reads these fields.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.device;

import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDeviceActivity substitute = (SelectDeviceActivity)target;
    substitute.deviceType = (DeviceTypeEnum) substitute.getIntent().getSerializableExtra("deviceType");
    // Falls back to the field's current value when the extra is missing, which is 0 for an int
    // field that was never set.
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.title = substitute.getIntent().getStringExtra("com.shct.yi.webTile");
  }
}
