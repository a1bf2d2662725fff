package UiSupport;

/**
 * Lists which could be displayed in the TreeView of the ProjectForm.
 *
 */
public interface UiTreeViewRootListI {

    /**
     * Label shown for this list as a root in the ProjectForm tree view.
     */
    String getViewTitle();
}
