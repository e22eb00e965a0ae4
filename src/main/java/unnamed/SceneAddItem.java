/*
 * Immutable row model. All four ints are fixed in the constructor and only read through getters,
 * so changing a row means building a new instance.
 */
package unnamed;

/**
 * One row of the add menu: icon and text resources, and the type number that routes a tap.
 */
public class SceneAddItem {
    private final int icon;
    private final int title;
    private final int desc;
    private final int type;

    public SceneAddItem(int icon, int title, int desc, int type) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
