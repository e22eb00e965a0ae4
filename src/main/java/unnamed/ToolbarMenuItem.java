/*
 * Read-only holder of one toolbar menu entry: its visibility, its click callback and its menu id.
 */
package unnamed;

import com.tuya.smart.custom.toolbar.TuyaHomeToolbar;

public class ToolbarMenuItem {

    private boolean visible;
    private TuyaHomeToolbar.OnMenuClickCallback callback;
    private int menuId;

    public boolean getVisible() {
        return this.visible;
    }

    public TuyaHomeToolbar.OnMenuClickCallback getCallback() {
        return this.callback;
    }

    public int getMenuId() {
        return this.menuId;
    }

}
