/*
 * Adds the room preset list request to the dashboard calls it inherits.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.family.bean.RoomCheckBean;

import java.util.ArrayList;

/** The dashboard calls (properties, uploads) plus the room presets offered when a home is created. */
public class FamilyBusiness extends DashBoardBusiness {

    public void getRoomCheckList(ResultListener<ArrayList<RoomCheckBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.room.preset.list", "1.0");
        // Needs a signed-in session. The response is parsed as an array of RoomCheckBean and
        // passed to the listener.
        params.setSessionRequire(true);
        asyncArrayList(params, RoomCheckBean.class, listener);
    }
}
