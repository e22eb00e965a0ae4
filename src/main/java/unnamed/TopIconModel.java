/*
 * Uploads a PNG image, stores its cloud URL as the user property "backendImage" and reads that
 * property back. uploadIcon gets a signed upload URL, and uploadFileAsync starts a thread that
 * PUTs the file with OkHttp. A successful PUT leads to confirmUploadFile, then fetchCloudFileUrl
 * gets the file's signed URL. saveBackendImage writes that URL, and fetchBackendImage posts the
 * property list with code 401. Failures along the chain are only logged and stop it; all steps
 * share the DashBoardBusiness made in the constructor.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardTopBean;
import com.tuya.smart.dashboard.bean.UploadUrlBean;
import com.tuya.smart.dashboard.model.ITopIconModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TopIconModel extends BaseModel implements ITopIconModel {

    private DashBoardBusiness business;

    public TopIconModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DashBoardBusiness();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * A new OkHttpClient is built per call. enqueue returns at once, so this method ends before
     * the upload does; setup exceptions, such as one from an invalid URL, are caught and printed.
     */
    public void uploadFileToCloud(String uploadUrl, Integer fileId, HomeChangedEvent homeChangedEvent) {
        try {
            File imgFile = new File(homeChangedEvent.getFilePath());

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("image/png");
            // The body is the file at the event's path, sent with the same image/png type as the
            // header.
            RequestBody body = RequestBody.create(mediaType, imgFile);
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .method("PUT", body)
                    .addHeader("Content-Type", "image/png")
                    .build();

            // These callbacks run on OkHttp's worker threads, not on the thread that called this
            // method.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    L.i("TopIconModel", "uploadIconToCloud onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only a 2xx response goes on to the confirm step, with encryption type 0; any
                    // other status ends the chain without a log line.
                    if (response.isSuccessful()) {
                        confirmUploadFile(fileId, homeChangedEvent.fileName, 0);
                    }
                    response.close();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void confirmUploadFile(Integer fileId, String fileName, Integer encryptId) {
        business.confirmUpload(fileId, fileName, encryptId, new Business.ResultListener<Object>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s1) {
                L.i("TopIconModel", "confirmPrinterUploadFile onFailure");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s1) {
                // The response is checked again inside onSuccess, and only a successful one moves
                // on to fetching the file URL.
                if (businessResponse.isSuccess()) {
                    fetchCloudFileUrl(fileId);
                }
            }
        });
    }

    public void fetchCloudFileUrl(Integer fileId) {
        business.getFileSignUrl(fileId, new Business.ResultListener<UploadUrlBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String s) {
                L.i("TopIconModel", "getCloudFileUrl onFailure");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String s) {
                if (businessResponse.isSuccess()) {
                    L.e("TopIconTrace", "getCloudFileUrl onSuccess");
                    // The signed URL from this file request, not the earlier upload URL, is the
                    // one that gets stored.
                    saveBackendImage(uploadUrlBean.getUploadSignUrl());
                }
            }
        });
    }

    /**
     * Runs uploadFileToCloud on a new thread; since that method only enqueues, the thread ends
     * soon after.
     */
    public void uploadFileAsync(String uploadUrl, Integer fileId, HomeChangedEvent homeChangedEvent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadFileToCloud(uploadUrl, fileId, homeChangedEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void fetchBackendImage() {
        business.getUserProperties("backendImage", new Business.ResultListener<ArrayList<DashBoardTopBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DashBoardTopBean> dashBoardTopBeanArrayList, String s) {
                L.i("TopIconModel", "getProperty onFailure");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DashBoardTopBean> dashBoardTopBeanArrayList, String s) {
                L.i("TopIconModel", "getProperty onSuccess");
                // 401 is the only result code this model posts, and its payload is the parsed
                // property list.
                resultSuccess(401, dashBoardTopBeanArrayList);
            }
        });
    }

    public void saveBackendImage(String url) {
        if (business != null) {
            // replace swaps the single "proValue" placeholder for the URL; for url "abc" the
            // result is [{"code":"backendImage","value":"abc","status":1}].
            String urlJson = "[{\"code\":\"backendImage\",\"value\":\"proValue\",\"status\":1}]";
            String jsonString = urlJson.replace("proValue", url);
            business.setUserProperty(jsonString, new Business.ResultListener<Object>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                    L.i("TopIconModel", "setProperty onFailure");
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                    L.i("TopIconModel", "setProperty onSuccess");
                    // Reading the property back after a successful write is what posts the updated
                    // list with code 401.
                    fetchBackendImage();
                }
            });
        }
    }

    public void uploadIcon(HomeChangedEvent homeChangedEvent) {
        if (business != null) {
            // fileType is fixed to "png", matching the image/png header used for the PUT.
            business.getUploadSignUrl(homeChangedEvent.fileName, "png", Long.valueOf(homeChangedEvent.fileSize), 3, new Business.ResultListener<UploadUrlBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String s) {
                    L.i("TopIconModel", "getUserUploadUrl onFailure");
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, UploadUrlBean uploadUrlBean, String s) {
                    if (businessResponse.isSuccess()) {
                        // The signed URL and file id returned here drive the PUT and then the
                        // confirm call.
                        uploadFileAsync(uploadUrlBean.getUploadSignUrl(), uploadUrlBean.getFileId(), homeChangedEvent);
                    }
                }
            });
        }
    }
}
