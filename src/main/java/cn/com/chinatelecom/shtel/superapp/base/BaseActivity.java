package cn.com.chinatelecom.shtel.superapp.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnonia.tracker.AlnoniaWebDissector;

import java.util.function.Supplier;

/**
 * Root of all screens. Router extras are injected into the Autowired fields in onCreate, so
 * subclasses can read them right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /** Hands each touch to the tracker's gesture detector too, for its tap beacons. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        GestureDetector detector = AlnoniaWebDissector.getInstance().gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the fragment already in containerId, e.g. one restored after recreation, or adds
     * the one supplier makes. The add is committed at once, so the result can be wired to a
     * presenter before its view is created.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T addFragmentIfNotExists(int containerId, Supplier<T> supplier) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment == null) {
            fragment = supplier.get();
            fragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .commitNow();
        }
        return (T) fragment;
    }
}
