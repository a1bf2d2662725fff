package DataModel.Doors.Records;

import DataModel.DmElement;

import Doors.DoorsRecord;

/**
 * Base class of the data model elements read from DOORS. DOORS elements are only read, never written.
 */
public abstract class DmDoorsElement extends DmElement {

    /**
     * Types of DOORS elements.
     */
    public enum ElementType {
        PROJECT("DOORS Project"),
        OBJECT("DOORS Object"),
        PTSA_20_ATYPE_INFO("PTSA 2.0 ATYPE Information"),
        PTSA_20_ATYPE_MO_FUNC_REQ("PTSA 2.0 ATYPE MO Functional Requirement"),
        PTSA_20_ATYPE_MO_NON_FUNC_REQ("PTSA 2.0 ATYPE MO Non-Functional Requirement"),
        PTSA_20_ATYPE_QLTY_NON_FUNC_REQ("PTSA 2.0 ATYPE Quality Non-Functional Requirement"),
        PTSA_20_ATYPE_SC_FUNC_REQ("PTSA 2.0 ATYPE SC Functional Requirement"),
        PTSA_20_ATYPE_SC_INTERFACE_REQ("PTSA 2.0 ATYPE SC Interface Requirement"),
        PTSA_20_ATYPE_SC_NON_FUNC_REQ("PTSA 2.0 ATYPE SC Non-Functional Requirement"),
        PTSA_20_STKH_FUNC_REQ("PTSA 2.0 STKH Functional Requirement"),
        PTSA_20_STKH_HEADER("PTSA 2.0 STKH Header"),
        PTSA_20_STKH_INFO("PTSA 2.0 STKH Information"),
        PTSA_20_STKH_NON_FUNC_REQ("PTSA 2.0 STKH Non-Functional Requirement");

        private final String text;

        private ElementType(String text) {
            this.text = text;
        }

        /**
         * @return Name of the type for the user.
         */
        public String getText() {
            return text;
        }
    }

    private final DoorsRecord<?> record;

    /**
     * @param type Type of the element.
     * @param record DOORS record holding the data of the element.
     */
    public DmDoorsElement(ElementType type, DoorsRecord<?> record) {
        super(type.getText());
        assert record != null;
        this.record = record;
    }

    /**
     * @return URL of the element on the DOORS server.
     */
    public abstract String getUrl();

    /**
     * @return URN of the element in DOORS.
     */
    @Override
    public String getId() {
        return record.getId();
    }

    /**
     * DOORS elements cannot be written.
     *
     * @return <code>false</code>.
     */
    @Override
    public boolean save() {
        return false;
    }
}
