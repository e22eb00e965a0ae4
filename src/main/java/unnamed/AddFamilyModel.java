/*
 * Builds and edits homes (families) through the home SDK and the local family business object, and
 * runs the custom background-image upload. Results go back to the presenter through resultSuccess
 * and resultError, keyed by integer codes (1/2 room check list, 3/4 create, 5/6 update, 401
 * background image). The background upload is a callback chain: uploadBackground asks for a signed
 * URL, uploadIconAsync and uploadIcon PUT the file, then confirmUploadFile, fetchCloudFileUrl,
 * setBackendImage and getBackendImage run in turn. A failure anywhere in that chain sends no
 * result to the presenter, so the screen only hears about the final 401 success.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.dashboard.bean.UploadUrlBean;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddFamilyModel extends BaseModel implements IAddFamilyModel {
    /**
     * Backs every cloud call except the SDK create and update calls; onDestroy forwards to its own
     * onDestroy.
     */
    private final FamilyBusiness business = new FamilyBusiness();

    public AddFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    @Override
    public void loadRoomCheckList() {
        // The room check list is reported with code 1 on success and code 2, with the server error
        // code and message, on failure.
        business.getRoomCheckList(new Business.ResultListener<ArrayList<RoomCheckBean>>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String apiName) {
                resultSuccess(1, roomCheckBeans);
            }
        });
    }

    @Override
    public void createHome(String familyName, double lon, double lat, String address, List<String> rooms) {
        // The loading dialog opens before the SDK call, and both callbacks dismiss it before
        // reporting, so it never outlives the request.
        LoadingDialog.show(mContext, R.string.loading);
        TuyaHomeSdk.getHomeManagerInstance().createHome(familyName, lon, lat, address, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                LoadingDialog.dismiss();
                // The FamilyBean is filled from the server's HomeBean, so it carries the id and
                // values the server assigned rather than the arguments passed in.
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(homeBean.getHomeId());
                familyBean.setAddress(homeBean.getGeoName());
                familyBean.setFamilyName(homeBean.getName());
                familyBean.setLon(homeBean.getLon());
                familyBean.setLat(homeBean.getLat());


                List<RoomBean> roomBeanList = homeBean.getRooms();
                // If the server returns no room list, setRooms is never called; for example, two
                // returned RoomBeans become two TRoomBeans, each with a name and id.
                if (roomBeanList != null) {
                    List<TRoomBean> tRoomBeans = new ArrayList<>();
                    for (RoomBean roomBean : roomBeanList) {
                        TRoomBean tRoomBean = new TRoomBean();
                        tRoomBean.setName(roomBean.getName());
                        tRoomBean.setRoomId(roomBean.getRoomId());
                        tRoomBeans.add(tRoomBean);
                    }
                    familyBean.setRooms(tRoomBeans);
                }
                resultSuccess(3, familyBean);
                // Tracking runs only after code 3 has been sent, and only on the success path.
                new FamilyTracker().track();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog.dismiss();
                resultError(4, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void updateHome(long homeId, String familyName, double lon, double lat, String address, List<String> rooms, boolean needUpdate) {
        LoadingDialog.show(mContext, R.string.loading);
        TuyaHomeSdk.newHomeInstance(homeId).updateHome(familyName, lon, lat, address, rooms, needUpdate, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LoadingDialog.dismiss();
                resultError(6, code, error);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismiss();
                // Unlike createHome, the bean is rebuilt from the method arguments, since the
                // success callback returns no data; rooms therefore carry names but no room ids.
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(homeId);
                familyBean.setAddress(address);
                familyBean.setFamilyName(familyName);
                familyBean.setLon(lon);
                familyBean.setLat(lat);
                // Collects the plain names for the completion event; if rooms is null it stays
                // empty and is still sent.
                List<String> roomNames = new ArrayList<>();

                if (rooms != null) {
                    List<TRoomBean> tRoomBeans = new ArrayList<>();
                    for (String roomName : rooms) {
                        TRoomBean tRoomBean = new TRoomBean();
                        tRoomBean.setName(roomName);
                        tRoomBeans.add(tRoomBean);
                        roomNames.add(roomName);
                    }
                    familyBean.setRooms(tRoomBeans);
                }
                resultSuccess(5, familyBean);

                AbsFamilyService familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
                // The completion event is sent only when a family service is registered and its
                // b() equals the updated homeId; otherwise only code 5 is delivered.
                if(familyService != null && familyService.b() == homeId){
                    AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) AppServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
                    absFamilyBusinessService.sendFamilyCompleteEvent(homeId, familyBean.getFamilyName(), familyBean.getLon(), familyBean.getLat(), familyBean.getAddress(), roomNames);
                }
            }
        });

    }

    public void setBackendImage(String propertyJsonValue){
        if(business != null){
            // The value is spliced into the JSON by text replacement, so "abc" yields
            // [{"code":"backendImage","value":"abc","status":1}].
            String property = "[{\"code\":\"backendImage\",\"value\":\"proValue\",\"status\":1}]";
            property = property.replace("proValue", propertyJsonValue);
            business.setUserProperty(property, new Business.ResultListener<Object>(){
                @Override
                public void onSuccess(BusinessResponse businessResponse, Object result, String apiName) {
                    L.i("AddFamilyModel", "setProperty onSuccess");
                    // Reads the property back once it is saved.
                    getBackendImage();
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, Object result, String apiName) {
                   L.i("AddFamilyModel", "setProperty onFailure");

                }
            });
        }
    }

    @Override
    public void getBackendImage(){
        // This is the last step of the upload chain, and it can also be called on its own; the
        // property list arrives with code 401.
        business.getUserProperties("backendImage", new Business.ResultListener<ArrayList<DashBoardTopBean>>(){

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DashBoardTopBean> deviceBackgroundBeans, String apiName) {
                L.i("AddFamilyModel", "getProperty onSuccess");
                resultSuccess(401, deviceBackgroundBeans);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DashBoardTopBean> deviceBackgroundBeans, String apiName) {
                // A failed read sends no result, so the presenter keeps whatever background it
                // had.
                L.i("AddFamilyModel", "getProperty onFailure");

            }
        });
    }

    @Override
    public void uploadBackground(HomeChangedEvent event){
        if(business != null) {
            // Requests a signed upload URL for the event's file name and size, with the type fixed
            // to "png".
            business.getUploadSignUrl(event.fileName, "png", event.fileSize, 3
                    , new Business.ResultListener<UploadUrlBean>(){
                        @Override
                        public void onSuccess(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String apiName) {
                            // The chain goes on only when the response also reports success;
                            // otherwise it stops without any result.
                            if (businessResponse.isSuccess()) {
                                uploadIconAsync(uploadUrlBean.getUploadSignUrl(), uploadUrlBean.getFileId(),event);
                            }
                        }

                        @Override
                        public void onFailure(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String apiName) {
                            L.i("AddFamilyModel","getUserUploadUrl onFailure");

                        }
                    });
        }
    }

    public void uploadIcon(String signUrl, Integer fileId,HomeChangedEvent event) {
        try {
            File file = new File(event.getFilePath());
            // A new OkHttp client is built for each upload.
            OkHttpClient client = new OkHttpClient().newBuilder() .build();
            MediaType mediaType = MediaType.parse("image/png");
            // The file's raw bytes are sent with PUT to the signed URL, with the content type set
            // to image/png.
            RequestBody body = RequestBody.create(mediaType, file);
            Request request = new Request.Builder()
                    .url(signUrl)
                    .method("PUT", body)
                    .addHeader("Content-Type", "image/png")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    L.i("AddFamilyModel","uploadIconToCloud onFailure");

                }
                @Override
                public void onResponse(Call call, Response response) {
                    // Only a 2xx response moves on to confirmation, with status 0; the response is
                    // closed in both cases.
                    if (response.isSuccessful()) {
                        confirmUploadFile( fileId, event.fileName, 0);
                    }
                    response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void confirmUploadFile(Integer fileId, String name, Integer status) {
        // Tells the backend that the file with this id is in place; only a confirmed success goes
        // on to ask for its download URL.
        business.confirmUpload(fileId, name, status, new Business.ResultListener<Object>(){
            @Override
            public void onSuccess(BusinessResponse businessResponse, Object result, String apiName) {
                if (businessResponse.isSuccess()) {
                    fetchCloudFileUrl(fileId);
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Object result, String apiName) {
                L.i("AddFamilyModel","confirmPrinterUploadFile onFailure");
            }
        });
    }

    public void fetchCloudFileUrl(final Integer fileId) {
        business.getFileSignUrl(fileId, new Business.ResultListener<UploadUrlBean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String apiName) {
                if (businessResponse.isSuccess()) {
                    // The URL the backend returns for the stored file is what gets saved as the
                    // backendImage property value.
                    setBackendImage(uploadUrlBean.getUploadSignUrl());
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String apiName) {
                L.i("AddFamilyModel","getCloudFileUrl onFailure");

            }
        });
    }

    public void uploadIconAsync(String signUrl, Integer fileId,HomeChangedEvent event)  {
        // Runs the upload on a new thread so the listener that called it returns at once; any
        // exception is printed, not reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadIcon(signUrl, fileId,event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
