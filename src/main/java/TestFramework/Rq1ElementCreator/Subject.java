/*
 * Base for subject test creators that resolves the owning Project from the definition's "project"
 * attribute. project stays null when myElement was already set by the super constructor or the
 * attribute is absent.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1SubjectElement;

import util.EcvXmlElement;

public abstract class Subject<T_SUBJECT extends DmRq1SubjectElement> extends BaseElement<T_SUBJECT>
{
    protected final Project project;


//##################### constructor #################################################################

    public Subject(ElementMap createdElements, EcvXmlElement elementDefinition)
    {
        super(createdElements, elementDefinition);

        if(myElement != null)
        {
            project = null;
        }
        else
        {
            if(elementDefinition.hasAttribute("project"))
            {
                // The attribute value is the key into createdElements, and the entry found there
                // is cast to Project.
                project = (Project) createdElements.get(elementDefinition.getAttribute("project"));
            }
            else project = null;
        }
    }

}
