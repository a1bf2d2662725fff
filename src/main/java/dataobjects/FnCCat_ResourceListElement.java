package dataobjects;

import enumerations.FnCCat_CommentEnum;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * The FnCCat_ResourceListElement class is a data object class that represents a
 * list of resources for the FnCCat tool.
 *
 */
public class FnCCat_ResourceListElement {

    private final LinkedHashMap<String, LinkedList<String>> resourceList;
    private final FnCCat_CommentEnum commentEnum;

    /**
     * Constructs a new FnCCat_ResourceListElement object with the given resource
     * list and comment enumeration.
     *
     * @param resourceList A LinkedHashMap containing the resource list.
     * @param commentEnum  The comment enumeration to be used with the resource
     *                     list.
     */
    public FnCCat_ResourceListElement(LinkedHashMap<String, LinkedList<String>> resourceList,
            FnCCat_CommentEnum commentEnum) {
        // The map is kept by reference, not copied, so later changes the caller makes to it show
        // up in this element.
        this.resourceList = resourceList;
        this.commentEnum = commentEnum;
    }

    /**
     * Returns the resource list of this object.
     *
     * @return The resource list of this object.
     */
    public LinkedHashMap<String, LinkedList<String>> getResourceList() {

        // This returns the same map instance, so edits through it change this element's resource
        // list.
        return resourceList;
    }

    /**
     * Returns the comment enumeration of this object.
     *
     * @return The comment enumeration of this object.
     */
    public FnCCat_CommentEnum getCommentEnum() {

        return commentEnum;
    }
}
