/*
 * Reads homes from the home SDK and turns SDK HomeBean and RoomBean objects into the app's
 * FamilyBean and TRoomBean types for the presenter. queryHomeList delivers the whole list with
 * code 1, or resultError with code 5. queryHomeInfo fills the rooms of a FamilyBean the caller
 * already holds and returns it with code 4. Each query shows a loading dialog that both callbacks
 * dismiss.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyManageModel extends BaseModel implements IFamilyManageModel {


    public FamilyManageModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryHomeList() {
        // The dialog is shown with an empty message and is dismissed first in both callbacks.
        LoadingDialog.show(mContext, "");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                LoadingDialog.dismiss();
                List<FamilyBean> familyBeanList=new ArrayList<>();
                // Each home becomes one FamilyBean in server order, carrying its invite name and
                // home status alongside its name, address and coordinates.
                for (HomeBean homeBean:homeBeans){
                    FamilyBean familyBean=new FamilyBean();
                    familyBean.setFamilyName(homeBean.getName());
                    familyBean.setAddress(homeBean.getGeoName());
                    familyBean.setHomeId(homeBean.getHomeId());
                    familyBean.setLat(homeBean.getLat());
                    familyBean.setLon(homeBean.getLon());
                    familyBean.setInviteName(homeBean.getInviteName());
                    familyBean.setFamilyStatus(homeBean.getHomeStatus());
                    List<RoomBean> roomBeanList=homeBean.getRooms();
                    List<TRoomBean> tRoomBeanList=new ArrayList<>();
                    // Room order follows the SDK list, and only the id and name of each room are
                    // copied.
                    for (RoomBean roomBean:roomBeanList){
                        TRoomBean tRoomBean=new TRoomBean();
                        tRoomBean.setRoomId(roomBean.getRoomId());
                        tRoomBean.setName(roomBean.getName());
                        tRoomBeanList.add(tRoomBean);
                    }
                    familyBean.setRooms(tRoomBeanList);
                    familyBeanList.add(familyBean);
                }
                // The list goes out with code 1 even when it is empty, for example for a user with
                // no homes.
                resultSuccess(1,familyBeanList);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialog.dismiss();
                resultError(5 ,errorCode,errorMsg);
            }
        });
    }

    @Override
    public void queryHomeInfo(long homeId, FamilyBean familyBean) {
        LoadingDialog.show(mContext, "");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(homeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                LoadingDialog.dismiss();
                List<RoomBean> roomBeanList=homeBean.getRooms();
                List<TRoomBean> tRoomBeanList=new ArrayList<>();
                for (RoomBean roomBean:roomBeanList){
                    TRoomBean tRoomBean=new TRoomBean();
                    tRoomBean.setRoomId(roomBean.getRoomId());
                    tRoomBean.setName(roomBean.getName());
                    tRoomBeanList.add(tRoomBean);
                }
                familyBean.setRooms(tRoomBeanList);
                resultSuccess(4, familyBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialog.dismiss();
                // A failure here sends no result to the presenter; the error is shown to the user
                // through ErrorToaster instead.
                ErrorToaster.show(mContext ,errorCode,errorMsg);
            }
        });
    }
}
