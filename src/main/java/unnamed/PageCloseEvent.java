package unnamed;

/**
 * Posted on the SDK event bus once a scene is saved: the create page and the add menu close.
 */
public class PageCloseEvent {
}
