/*
 * ARouter injector for PayActivity: inject copies the launching intent's extras into the
 * activity's @Autowired fields. paySource is read directly as a Serializable extra. The two info
 * objects arrive as string extras and are parsed by a SerializationService looked up through
 * ARouter. If no such service is found, those two fields are left unassigned and an error is
 * logged for each.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay;

import android.util.Log;

import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.RechargePayInfo;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call rather than kept between calls.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    substitute.paySource = (PaySourceEnum)substitute.getIntent().getSerializableExtra("paySource");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic target type available at runtime, so
      // parseObject knows which class to build.
      substitute.rechargePayInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("rechargeInfo"), new TypeWrapper<RechargePayInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'rechargePayInfo' in class 'PayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.billPayInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("billInfo"), new TypeWrapper<BillPayInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'billPayInfo' in class 'PayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
