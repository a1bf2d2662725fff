/*
 * Supplies titles for issue records and fills the title and project into each new issue before the
 * base save. For a loaded record the title comes from its TITLE field. For a new one it is
 * generated from the prefix attribute, else taken verbatim from the title attribute, else
 * generated from the concrete class's simple name.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1Issue;

import TestFramework.TestFramework_2;

import util.EcvXmlElement;

/**
 * Issue.
 *
 * @param <T_ISSUE>
 */
public class Issue<T_ISSUE extends DmRq1Issue> extends Subject<T_ISSUE> {
    protected final String title;

    /**
     * Constructor.
     *
     * @param createdElements
     * @param elementDefinition
     */
    public Issue(ElementMap createdElements, EcvXmlElement elementDefinition) {
        super(createdElements, elementDefinition);

        // Create title
        if (myElement != null) {
            assert myElement instanceof DmRq1Issue : getMyLogId();
            title = ((DmRq1Issue)myElement).TITLE.getValue();
        }
        else {
            // Prefix is checked first, so when a definition carries both prefix and title, the
            // title attribute is ignored.
            if (elementDefinition.hasAttribute(Creator.ATTRIBUTE_PREFIX)) {
                title = TestFramework_2.createElementTitle(elementDefinition.
                                getAttribute(Creator.ATTRIBUTE_PREFIX));
            } 
            else if(elementDefinition.hasAttribute(Creator.ATTRIBUTE_TITLE)) {
                title = elementDefinition.getAttribute(Creator.ATTRIBUTE_TITLE);
            }
            else {
                title = TestFramework_2.createElementTitle(getClass().getSimpleName());
            }                
        }
    }

    /**
     * Adds a value to the element data. This is an extension of the super
     * class method.
     *
     * @param newElement
     */
    @Override
    protected void addElement(T_ISSUE newElement) {
        assert newElement instanceof DmRq1Issue;

        // Set title
        newElement.TITLE.setValue(title);
        
        // Add project
        newElement.PROJECT.setElement(project.getProject());

        // Title and project are set before the superclass chain saves the record; project must
        // already be resolved, since it is dereferenced above.
        super.addElement(newElement);
    }

    @Override
    public String getTitle() {
        return title;
    }
}
