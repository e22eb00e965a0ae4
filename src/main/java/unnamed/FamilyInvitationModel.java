/*
 * Handles the two ways a user joins a home: answering an invitation through the registered family
 * service, or redeeming an invite code through the home SDK. Outcomes go to the presenter as
 * integer codes. A successful join posts FamilyChangedEvent on the SDK event bus so that
 * subscribers can reload their home data.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.model.IFamilyInvitationModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class FamilyInvitationModel extends BaseModel implements IFamilyInvitationModel {
    public static final String TAG = FamilyInvitationModel.class.getSimpleName();
    public FamilyInvitationModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Resolved while the model is constructed. If it is null, processInvitation returns without
     * sending any result.
     */
    private AbsFamilyService familyService = (AbsFamilyService) AppServiceLocator.getInstance().getService(AbsFamilyService.class.getName());

    @Override
    public void processInvitation(final long homeId, final boolean accept) {
        if (familyService == null){
            return;
        }

        // The accept flag decides every code below: accepting gives 100 or -100, declining gives
        // -102 or 102.
        familyService.a(homeId, accept, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "processInvitation failed errorCode=" + code + " errorMsg=" + error);
                // Failures are also delivered through resultSuccess, with the error message as
                // payload, so the presenter tells them apart only by the code, for example -100
                // for a failed accept.
                resultSuccess(accept ? -100 : 102, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "processInvitation onSuccess homeId=" + homeId + " action=" + accept);
                resultSuccess(accept ? 100 : -102, null);
                // Only an accepted invitation posts the family-change event; a successful decline
                // just reports -102.
                if (accept) {
                    TuyaSmartSdk.getEventBus().post(new FamilyChangedEvent());
                }
            }
        });
    }

    @Override
    public void joinHomeByInviteCode(String inviteCode) {
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(inviteCode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A rejected code is reported with -111, along with the SDK error code and
                // message.
                resultError(-111, code, error);
            }

            @Override
            public void onSuccess() {
                // A successful code join reuses code 100, the same as accepting an invitation, and
                // always posts the event.
                resultSuccess(100, null);
                TuyaSmartSdk.getEventBus().post(new FamilyChangedEvent());
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
