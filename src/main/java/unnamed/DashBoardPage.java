/*
 * Pairs a page number with that page's DashBoardBean items; the list is stored and returned as the
 * same reference, not copied.
 */
package unnamed;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

public class DashBoardPage {

    private int page;
    private ArrayList<DashBoardBean> items;

    public DashBoardPage(int page, ArrayList<DashBoardBean> items) {
        this.page = page;
        this.items = items;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<DashBoardBean> getItems() {
        return items;
    }
}
