/** Stand-in for the host app's family list: a plain dialog of the user's homes that switches the current home. */
package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyListServiceStandIn extends AbsFamilyListService {
    private final AbsFamilyService familyService;

    public FamilyListServiceStandIn(AbsFamilyService familyService) {
        this.familyService = familyService;
    }

    @Override
    public void a(final Activity activity, Activity host) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homes) {
                if (activity.isFinishing() || homes == null) {
                    return;
                }
                final List<HomeBean> joined = new ArrayList<>();
                for (HomeBean home : homes) {
                    if (home.getHomeStatus() != 1) {
                        joined.add(home);
                    }
                }
                String[] names = new String[joined.size()];
                int checked = -1;
                for (int i = 0; i < names.length; i++) {
                    names[i] = joined.get(i).getName();
                    if (joined.get(i).getHomeId() == familyService.b()) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                familyService.switchHome(joined.get(which).getHomeId());
                            }
                        })
                        .show();
            }

            @Override
            public void onError(String errorCode, String error) {
                Log.e("FamilyListService", "queryHomeList " + errorCode + " " + error);
            }
        });
    }
}
