/*
 * Static list of share ways, filled on the first getShareItems call. The same list object is
 * returned on every call until clear empties it.
 */
package unnamed;

import com.tuya.smart.family.base.bean.ShareItemBean;

import java.util.ArrayList;

/**
 * The share ways offered when inviting a member, built once and kept until clear().
 */
public final class ShareItemsProvider {
    private static final ArrayList<ShareItemBean> items = new ArrayList<>();

    /**
     * With noInviteOthers only the app account is offered.
     */
    public static ArrayList<ShareItemBean> getShareItems(boolean noInviteOthers) {
        if (items.isEmpty()) {
            // The app account entry always comes first, and SMS and email follow it when others
            // may be invited.
            items.add(new ShareItemBean(R.string.share_way_app, R.drawable.share_way_app, MemberInfo.TYPE_APP));
            if (!noInviteOthers) {
                items.add(new ShareItemBean(R.string.share_way_sms, R.drawable.share_way_sms, MemberInfo.TYPE_SMS));
                items.add(new ShareItemBean(R.string.share_way_email, R.drawable.share_way_email, MemberInfo.TYPE_EMAIL));
            }
        }
        return items;
    }

    public static void clear() {
        // After clear, the next getShareItems call builds the list again from its own flag.
        items.clear();
    }
}
