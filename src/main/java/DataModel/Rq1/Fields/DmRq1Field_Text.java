package DataModel.Rq1.Fields;

/**
 * A text field of an RQ1 record.
 *
 * The value is not read from RQ1 until the RQ1 data model exists; until then the field has no value.
 */
public class DmRq1Field_Text {

    /**
     * @return The text of the field, or null if no value has been read from RQ1.
     */
    public String getValue() {
        return null;
    }
}
