/*
 * Element for a user role record that shows its ROLE text as its title.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1UserRole;

/**
 * The role of a user in a project.
 */
public class DmRq1UserRole extends DmRq1BaseElement {

    public final DmRq1Field_Text ROLE;

    public DmRq1UserRole(Rq1UserRole rq1UserRole) {
        super("User Role", rq1UserRole);
        ROLE = addField(new DmRq1Field_Text(this, rq1UserRole.ROLE, "Role"));
    }

    /**
     * A null or empty role falls back to the base class title.
     */
    @Override
    public String getTitle() {
        String role = ROLE.getValue();
        return ((role != null) && (role.isEmpty() == false)) ? role : super.getTitle();
    }
}
