/*
 * Builds the internal comment stamped on each record that the creator saves. A record loaded by
 * its RQ1 id keeps its stored comment as the prefix; otherwise the definition's comment attribute,
 * if present, is used. In both cases an id line and a fixed note are appended, and the text is
 * written into each new record before the base save step.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1BaseElement;

import util.EcvXmlElement;

/**
 * BaseElement.
 *
 */
public abstract class BaseElement<T_ELEMENT extends DmRq1BaseElement> extends Element<T_ELEMENT> {

    private final String comment;

    /**
     * Constructor.
     *
     * @param elementMap
     * @param elementDefinition
     */
    public BaseElement(ElementMap elementMap, EcvXmlElement elementDefinition) {
        super(elementMap, elementDefinition);

        StringBuilder commentBuilder=new StringBuilder();
        if (myElement != null) {
            assert myElement instanceof DmRq1BaseElement : getMyLogId();

            commentBuilder.append(((DmRq1BaseElement)myElement).INTERNAL_COMMENT.getValue());
        } 
        else {
            if(elementDefinition.hasAttribute(Creator.ATTRIBUTE_COMMENT)){
                commentBuilder.append(elementDefinition.getAttribute(Creator.ATTRIBUTE_COMMENT));
            }
        }
        // The blank-line separator is added only after prefix text, so with no prefix and
        // generated id ID001 the comment is just "Id: ID001\n\nCreated by automatic test.".
        if (commentBuilder.length() > 0) {
            commentBuilder.append("\n\n");
        }
        commentBuilder.append("Id: ").append(getId()).append("\n\n").
                append("Created by automatic test.");
        this.comment=commentBuilder.toString();    
    }


    @Override
    protected void addElement(T_ELEMENT newElement) {
        assert newElement instanceof DmRq1BaseElement ;
        
        // The comment is set before super.addElement saves the record, so the value is already in
        // place when the save happens.
        newElement.INTERNAL_COMMENT.setValue(comment);

        super.addElement(newElement);
    }
}
