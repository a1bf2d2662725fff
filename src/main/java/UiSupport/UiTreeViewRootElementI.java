package UiSupport;

import DataModel.DmElementI;

/**
 * Elements which could be displayed in the TreeView of the ProjectForm.
 *
 */
public interface UiTreeViewRootElementI extends DmElementI {

    /**
     * Falls back to toString. Override it to show a different label in the tree.
     */
    default String getViewTitle() {
        return toString();
    }
}
