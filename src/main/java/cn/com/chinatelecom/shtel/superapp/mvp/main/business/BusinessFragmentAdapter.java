/*
 * Supplies the six pages of the business ViewPager2 and fans one shared advertisement map out to
 * them. createFragment builds the page for a position and registers it as a listener, and
 * registration hands the page the map stored so far. updateAdvertisement replaces that stored map
 * and pushes the new one to every registered listener. A listener that is also a LifecycleOwner is
 * dropped from the list when it reaches ON_DESTROY, so a recreated page is notified once, through
 * its own registration.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.main.business;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pages of the business pager. Every page it creates is registered for advertisement updates until
 * it is destroyed, so each page sees the latest map.
 */
public class BusinessFragmentAdapter extends FragmentStateAdapter {

    // fragment数量
    private static final int FRAGMENT_COUNT = 6;

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a page removing itself on destroy
     * during an update loop cannot throw ConcurrentModificationException.
     */
    private List<AdvertisementUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Adapter-owned copy of the latest map, starting empty, so a page created before any update
     * looks up null and hides its banner.
     */
    private Map<Integer, Advertisement> advertisementMap = new HashMap<>();

    public BusinessFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each position maps to exactly one page type; positions 0 to 5 match FRAGMENT_COUNT of 6,
        // and any other position throws.
        switch (position) {
            case 0: {
                BusinessRecommendFragment fragment = new BusinessRecommendFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            case 1: {
                BusinessRechargeFragment fragment = new BusinessRechargeFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            case 2: {
                Business5GFragment fragment = new Business5GFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            case 3: {
                BusinessSmartHomeFragment fragment = new BusinessSmartHomeFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            case 4: {
                BusinessBroadbandFragment fragment = new BusinessBroadbandFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            case 5: {
                BusinessVASFragment fragment = new BusinessVASFragment();
                registerAdvertisementUpdateListener(fragment);
                return fragment;
            }
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int getItemCount() {
        return FRAGMENT_COUNT;
    }

    /**
     * A null map is ignored and the previous one stays in force; listeners receive the argument
     * itself, while later registrants get the stored copy.
     */
    public void updateAdvertisement(Map<Integer, Advertisement> advertisementMap) {
        if (advertisementMap == null) {
            return;
        }

        // Clearing before putAll drops keys missing from the new map, so a slot whose
        // advertisement was withdrawn reads null and is hidden.
        this.advertisementMap.clear();
        this.advertisementMap.putAll(advertisementMap);
        for (AdvertisementUpdateListener listener : listeners) {
            listener.onAdvertisementUpdate(advertisementMap);
        }
    }

    public void registerAdvertisementUpdateListener(AdvertisementUpdateListener listener) {
        listeners.add(listener);
        // A page leaves the list when the pager destroys it; its replacement registers anew.
        if (listener instanceof LifecycleOwner) {
            ((LifecycleOwner) listener).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    listeners.remove(listener);
                }
            });
        }
        // Immediate delivery means a page created after the last update still shows the current
        // advertisement without waiting for another one.
        listener.onAdvertisementUpdate(advertisementMap);
    }

    /**
     * Implemented by each page; it is called with the whole map and picks out its own slot.
     */
    public interface AdvertisementUpdateListener {
        void onAdvertisementUpdate(Map<Integer, Advertisement> advertisementMap);
    }
}
