/*
 * Folder subclass typed PROJECT that wraps a DoorsProject and labels itself by its title.
 */
package DataModel.Doors.Records;

import Doors.DoorsProject;

public class DmDoorsProject extends DmDoorsFolder {

    public DmDoorsProject(DoorsProject container) {
        super(ElementType.PROJECT, container);
    }

    @Override
    public String toString() {
        // Yields, for example, "Project Alpha" when the text of TITLE is "Alpha".
        return "Project " + TITLE.getValueAsText();
    }
}
