package cn.com.chinatelecom.shtel.superapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShotsTmp {
    @Test
    public void shots() throws Exception {
        Stand.reset();
        Stand.signIn("u1");
        Router.gotoMainPage();
        Stand.run(300);
        Activity main = Stand.open(Stand.next());
        Stand.run(3000);
        shot(main, "home");
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(2000);
        shot(main, "business");
        main.findViewById(R.id.business_broadband_rb).performClick();
        Stand.run(1500);
        shot(main, "business-bb");
        main.findViewById(R.id.main_mall_miv).performClick();
        Stand.run(2000);
        shot(main, "mall");
        main.findViewById(R.id.main_mine_miv).performClick();
        Stand.run(2000);
        shot(main, "mine");
    }

    private static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/main-gen/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
