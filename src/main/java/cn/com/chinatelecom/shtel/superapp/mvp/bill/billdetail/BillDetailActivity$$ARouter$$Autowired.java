/*
 * Fills BillDetailActivity.bill from the intent. It looks up ARouter's SerializationService and
 * parses the string extra stored under "/bill/bill" into a Bill. When no service is registered,
 * the field is not assigned and only an error is logged.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail;

import android.util.Log;

import cn.com.chinatelecom.shtel.superapp.data.response.Bill;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
    serializationService = service;
    BillDetailActivity substitute = (BillDetailActivity)target;
    if (service != null) {
      // The anonymous TypeWrapper subclass carries the full Bill type to parseObject, and the
      // result is cast back to Bill.
      substitute.bill = (Bill) service.parseObject(substitute.getIntent().getStringExtra("/bill/bill"), new TypeWrapper<Bill>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'bill' in class 'BillDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
