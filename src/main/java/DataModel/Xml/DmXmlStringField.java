/*
 * String-valued XML field that adds nothing to its base beyond fixing the value type.
 */
package DataModel.Xml;

import DataModel.DmElementI;

public class DmXmlStringField extends DmXmlField<String> {

    public DmXmlStringField(DmElementI parent, String tagName, String nameForUserInterface) {
        super(parent, tagName, nameForUserInterface);
    }

}
