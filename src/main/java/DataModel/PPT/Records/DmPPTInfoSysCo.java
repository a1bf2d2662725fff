package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTValueField_Text;

/**
 * A system constant of a PST in the PPT, with its value.
 */
public class DmPPTInfoSysCo extends DmElement {

    public final DmPPTValueField_Text NAME;
    public final DmPPTValueField_Text VALUE;

    public DmPPTInfoSysCo(String name, String value) {
        super("PPT System Constant");
        assert (name != null);
        NAME = addField(new DmPPTValueField_Text(this, name, "Name"));
        VALUE = addField(new DmPPTValueField_Text(this, value, "Value"));
    }

    @Override
    public String getId() {
        return NAME.getValueAsText();
    }

    @Override
    public String getTitle() {
        return NAME.getValueAsText() + " = " + VALUE.getValueAsText();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
