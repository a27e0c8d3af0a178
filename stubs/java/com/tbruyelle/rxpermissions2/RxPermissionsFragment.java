// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions), which no registry serves.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/** Receives Android's answer to a permission request and hands it to the waiting subscriber. */
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    /**
     * Each request is keyed only by its first permission, while the library keeps a subject for
     * every permission it asks for.
     */
    final Map<String, PublishSubject<Boolean>> subjects = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions.length == 0) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = subjects.remove(permissions[0]);
        if (subject != null) {
            subject.onNext(granted && grantResults.length == permissions.length);
            subject.onComplete();
        }
    }
}
