/*
 * Copies launch extras from the Intent of the WebViewActivity passed to inject into that
 * activity's package-visible fields. This is how the page title, url or html, the payment flags
 * and the order and account values reach that activity.
 */
package cn.com.chinatelecom.shtel.superapp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched from the router each time inject runs.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("com.shct.yi.webTile");
    substitute.url = substitute.getIntent().getStringExtra("com.shct.yi.webUrl");
    substitute.html = substitute.getIntent().getStringExtra("com.shct.yi.html");
    // Boolean extras default to the field's current value, so a missing extra leaves newUser and
    // payNeedHandle unchanged (false on a fresh activity). Missing string extras become null.
    substitute.newUser = substitute.getIntent().getBooleanExtra("com.shct.yi.newUser", substitute.newUser);
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.account = substitute.getIntent().getStringExtra("com.shct.yi.account");
    substitute.payNeedHandle = substitute.getIntent().getBooleanExtra("com.shct.yi.payNeedHandle", substitute.payNeedHandle);
    substitute.paySource = substitute.getIntent().getStringExtra("paySource");
  }
}
