/*
 * Stand-in for the tracker maker's build-time plugin, which can't be had here. AspectJ weaves this
 * aspect into the app's compiled classes (see the pom), in front of each listener that the app's
 * own code sets and that the tracker has a hook for: click listeners (AlnoniaCodeless.trackOnClick),
 * the Spinner's item selection (trackOnItemSelected) and the list adapters' item clicks
 * (trackOnClick on the item view). The hook runs first; the app's listener runs only when the hook
 * answers false. It answers true when the tap is the tracker's own, as while picking in a codeless
 * session.
 */
package stub.weaver;

import android.view.View;
import android.widget.AdapterView;

import com.alnonia.tracker.AlnoniaCodeless;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class TrackerHooks {

    @Around("call(void android.view.View.setOnClickListener(android.view.View.OnClickListener))"
            + " && target(view) && args(listener) && within(cn.com.chinatelecom.shtel.superapp..*)")
    public void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener == null ? null : v -> {
            if (!AlnoniaCodeless.trackOnClick(v)) {
                listener.onClick(v);
            }
        });
    }

    @Around("call(void android.widget.AdapterView.setOnItemSelectedListener(android.widget.AdapterView.OnItemSelectedListener))"
            + " && target(view) && args(listener) && within(cn.com.chinatelecom.shtel.superapp..*)")
    public void setOnItemSelectedListener(AdapterView<?> view, AdapterView.OnItemSelectedListener listener) {
        view.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                if (!AlnoniaCodeless.trackOnItemSelected(parent, item, position, id)) {
                    listener.onItemSelected(parent, item, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Around("call(void com.chad.library.adapter.base.BaseQuickAdapter.setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener))"
            + " && target(adapter) && args(listener) && within(cn.com.chinatelecom.shtel.superapp..*)")
    public void setOnItemClickListener(BaseQuickAdapter<?, ?> adapter, OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener == null ? null : (a, item, position) -> {
            if (!AlnoniaCodeless.trackOnClick(item)) {
                listener.onItemClick(a, item, position);
            }
        });
    }
}
