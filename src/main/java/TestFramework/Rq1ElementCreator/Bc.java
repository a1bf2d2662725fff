package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1BcRelease;

import RalmeRex.Enumerations.ClassificationBcRelease;
import RalmeRex.Enumerations.YesNoEmpty;

import util.EcvXmlElement;

/**
 * Bc.
 *
 */
public class Bc extends Release<DmRq1BcRelease> {

    /**
     * Create a new bc object if a bc with the same id does not exist in the
     * elementMap.
     *
     * @param elementMap
     * @param elementDefinition
     * @return
     */
    protected static Bc create(ElementMap elementMap, EcvXmlElement elementDefinition) {
        // Returns the object already registered under the definition's id, so a repeated BC
        // definition shares one release. The assert catches an id already used by another type.
        Element e = elementMap.get(elementDefinition);
        if (e != null) {
            assert e instanceof Bc : Element.getLogId(elementDefinition);
            return (Bc) e;
        }
        return new Bc(elementMap, elementDefinition);
    }

    /**
     * Constructor.
     *
     * @param createdElements
     * @param elementDefinition
     */
    private Bc(ElementMap createdElements, EcvXmlElement elementDefinition) {
        super(createdElements, elementDefinition, Creator.TOKEN_BC);

        if (myElement != null) {
            assert myElement instanceof DmRq1BcRelease : getMyLogId();
        } else {
            // Only a new release needs the project. A definition with rq1Id skips this branch and
            // creates nothing.
            assert project != null : getMyLogId();

            DmRq1BcRelease bc = DmRq1BcRelease.create();

            bc.BASED_ON_PREDECESSOR.setValue(YesNoEmpty.NO);
            bc.CLASSIFICATION.setValue(ClassificationBcRelease.BC);

            addElement(bc);
        }
    }

    public DmRq1BcRelease getBcRelease() {
        return myElement;
    }

}
