package DataModel;

import Monitoring.MarkableI;

import java.util.List;

/**
 * An element of the data model, e.g. a record of a database or an entry of a table.
 * <p>
 * An element has a type, an id and a title, consists of fields and carries the markers set by the rules
 * that check it.
 */
public interface DmElementI extends MarkableI {

    /**
     * Returns the type of the element as shown to the user.
     *
     * @return the element type.
     */
    String getElementType();

    /**
     * Returns the id that identifies the element in its source.
     *
     * @return the id of the element.
     */
    String getId();

    /**
     * Returns the title of the element.
     *
     * @return the title of the element.
     */
    String getTitle();

    /**
     * Returns the fields of the element in the order in which they were added.
     *
     * @return the fields of the element.
     */
    List<DmFieldI> getFields();

    /**
     * Writes the element to its source.
     *
     * @return true, if the element was written.
     */
    boolean save();
}
