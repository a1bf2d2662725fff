package UiSupport;

/**
 * Interface to identify values that are bookmarkable.
 *
 */
public interface UiBookmarkable {

    String getId();

    String getTitle();

    /**
     * The returned constant determines the bookmark's type string and menu category.
     */
    UiBookmarkType getBookmarkType();
}
