/*
 * Immutable event that carries one image URL, fixed when it is built.
 */
package unnamed;

public class BackgroundChangedEvent {
    private final String imageUrl;

    public BackgroundChangedEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
