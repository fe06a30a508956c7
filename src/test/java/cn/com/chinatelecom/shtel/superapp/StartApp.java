/*
 * Runs the app from its launcher Activity and follows each Activity it starts until it stays
 * quiet. Every pass answers any new permission request, runs the app for a second and checks for
 * the next started intent. An explicit intent ends the current screen, which is shown, and opens
 * the next one. A system intent is only logged. The answered field links answerPermissionRequest
 * across passes, so the same request is not answered twice.
 */
package cn.com.chinatelecom.shtel.superapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (README): Robolectric, the host, creates the Application and the launcher
 * Activity from the manifest, and starts each Activity the app asks for, as a device would. Each
 * screen's text is printed and a picture of it saved to target/screens. It answers the phone-state
 * permission request as a user allowing it would, and taps nothing. With -Dstart.backend=off the app
 * runs with its backend unreachable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void standIns() {
        // Starts the stand-ins, and points the app at them, before the app starts.
        System.out.println("Backend stand-in on " + Stand.BACKEND.url() + ", collector on " + Stand.COLLECTOR.url());
    }

    @Test
    public void start() throws Exception {
        // Must run before the launch so that ARouter uses this test's Application and the app sees
        // a first run.
        Stand.reset();
        if ("off".equals(System.getProperty("start.backend"))) {
            // Stopped after reset, so the app starts with its base URL set but the backend does
            // not answer.
            Stand.BACKEND.stop();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Stand.open(launch);
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 0;
        // The loop ends after eight quiet passes. A new screen sets quiet to 0 and the loop step
        // makes it 1, so after each new screen seven more quiet passes are needed. A system intent
        // does not reset the count.
        for (int quiet = 0; quiet < 8; quiet++) {
            // Answered before the app runs, so the permission is already granted by the time the
            // app goes on.
            answerPermissionRequest(activity);
            Stand.run(1000);
            Intent next = Stand.next();
            // An intent with no component is implicit, so it names no Activity to open.
            if (next != null && next.getComponent() == null) {
                // An intent for the system, such as the permission request, answered above.
                System.out.println("(asked the system: " + next.getAction() + ")");
            } else if (next != null) {
                // The screen leaving is shown before the next one replaces it. Screens are
                // numbered 1, 2, 3 in the order they are left.
                show(activity, dir, ++screen);
                activity = Stand.open(next);
                quiet = 0;
            }
        }
        // The last screen, the one still open after the quiet passes.
        show(activity, dir, ++screen);
    }

    /**
     * The request last answered. getLastRequestedPermission can give the same object again on
     * later passes, so it is compared by identity.
     */
    private ShadowActivity.PermissionsRequest answered;

    private void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // Granted in the shadow Application first, so a later permission check agrees with the
        // result that is passed on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Every requested permission is reported as granted, one entry for each name.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        System.out.println("(allowed " + String.join(", ", request.requestedPermissions) + ")");
    }

    /**
     * Prints the text of the screen, then saves a PNG only if the decor view has a size. A view
     * with no layout has width or height 0, so it gets text only.
     */
    private static void show(Activity activity, File dir, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        describe(root, text);
        System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName() + "\n" + text);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, screen 2 showing MainActivity gives "2-MainActivity.png".
            File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }

    /**
     * Walks the views depth first in child order. A view that is not VISIBLE returns before its
     * children, so its whole subtree is left out.
     */
    private static void describe(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText comes before TextView because it is also a TextView; it is written as
        // [text|hint] even when empty.
        if (view instanceof EditText) {
            text.append("   [").append(((EditText) view).getText()).append("|").append(((EditText) view).getHint()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("   ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // A view without an id is named by android.R.id.icon's entry name, so the lookup still
            // gets an id that exists.
            text.append("   <picture ").append(view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.icon : view.getId()))
                    .append(image.getDrawable() == null ? ": empty" : ": shown").append(">\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
