/*
 * Fills SubmitOrderActivity's orderSKU field from the intent extra named "sku", which holds the
 * SKU as a string. The string is parsed into an OrderSKU through ARouter's SerializationService,
 * which is looked up on each inject call; if no such service is registered, the field is left as
 * it was and an error is logged.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder;

import android.util.Log;

import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitOrderActivity substitute = (SubmitOrderActivity)target;
    if (null != serializationService) {
      substitute.orderSKU = serializationService.parseObject(substitute.getIntent().getStringExtra("sku"), new TypeWrapper<OrderSKU>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'orderSKU' in class 'SubmitOrderActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
