/*
 * Stand-in for RxPermissions, which no registry serves here. request() answers whether all the
 * permissions are granted, through the platform's permission check and, for any not yet granted, a
 * request made by a headless fragment added to the given fragment.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        RequestFragment requestFragment = new RequestFragment();
        fragment.getChildFragmentManager().beginTransaction().add(requestFragment, TAG).commitNow();
        requestFragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
        return requestFragment.result;
    }

    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
