/*
 * Builds PVER check objects from two kinds of query records and files them in shared Model maps.
 * createPVERCheckPVERObjects stores one parent object per id in Model.PVERObjectMap.
 * createPVERCheckBCObjects creates child objects flagged as BC and groups them by their parent id
 * in Model.PVERBCMap. Because the child map is keyed by parent id, that id fetches every child
 * recorded for it, regardless of which method ran first.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import exception.UnknownDateFormatException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.Model;

import object.PVERCheckObject;

import util.CustomFormatter;

/**
 * This class includes creation of the different PVER checks objects and linking them into a parent/child relation
 */

public class PVERCheck {





    public static void createPVERCheckPVERObjects(OslcQueryResultRecord record) throws UnknownDateFormatException {

        // tmp variables
        String assignee = "";
        String lifeCycleState = "";
        String plannedDate = "";
        String title = "";
        String boschDep = "";
        String projectTitle = "";
        String id = "";
        String loginName = "";

        // check all fields
        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {
            // Reads one parent record. Blank or missing fields stay "", and the constructor below
            // receives false as the BC flag.
            switch (entry.getKey()) {
                case "Assignee.fullname":
                    if (!entry.getValue().isEmpty()) {
                        assignee = entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        lifeCycleState = entry.getValue();
                    }
                    break;
                case "PlannedDate":
                    if (!entry.getValue().isEmpty()) {
                        // Only the first ten characters are passed on, so a non-empty value
                        // shorter than that throws StringIndexOutOfBoundsException before
                        // reformatDate is reached.
                        plannedDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Title":
                    if (!entry.getValue().isEmpty()) {
                        title = entry.getValue();
                    }
                    break;
                case "belongsToProject.ResponsibleAtBosch":
                    if (!entry.getValue().isEmpty()) {
                        boschDep = entry.getValue();
                    }
                    break;
                case "belongsToProject.Title":
                    if (!entry.getValue().isEmpty()) {
                        projectTitle = entry.getValue();
                    }
                    break;
                case "id":
                    if (!entry.getValue().isEmpty()) {
                        id = entry.getValue();
                    }
                    break;
                case "Assignee.login_name":
                    if (!entry.getValue().isEmpty()) {
                        loginName = entry.getValue();
                    }
                    break;
            }
        }

        // create PVER object (isBC = false, BCList is empty)

        if (!Model.PVERObjectMap.containsKey(id)) {
            // Runs only for an unseen id, so the first object stored for an id is kept and later
            // records with the same id are dropped.
            PVERCheckObject newObject = new PVERCheckObject(false, id, assignee, lifeCycleState, title, boschDep, projectTitle, plannedDate, loginName);
            Model.PVERObjectMap.put(id, newObject);
        }

    }


    public static void createPVERCheckBCObjects(OslcQueryResultRecord record) throws UnknownDateFormatException {

        // tmp variables
        String lifeCycleState = "";
        String id = "";
        String parentId = "";

        // check every field
        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {
            // Reads one child record down to its state, its own id and its parent id; a record
            // without a parent id ends up grouped under the key "".
            switch (entry.getKey()) {
                case "LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        lifeCycleState = entry.getValue();
                    }
                    break;
                case "id":
                    if (!entry.getValue().isEmpty()) {
                        id = entry.getValue();
                    }
                    break;
                case "hasMappedParents.Releasereleasemap.hasMappedParentRelease.id":
                    if (!entry.getValue().isEmpty()) {
                        parentId = entry.getValue();
                    }
                    break;
            }
        }

        // list of parent ID's
        List<String> parentIdList = new ArrayList<>();
        // The constructor takes a list, but exactly one parent id, this record's, goes into it
        // here.
        parentIdList.add(parentId);

        // create BC object
        PVERCheckObject BCObject = new PVERCheckObject(true, id, lifeCycleState, parentIdList);

        // Unlike the parent map, no duplicate check is made: each call appends, so the same child
        // record read twice appears twice in its parent's list.
        if (!Model.PVERBCMap.containsKey(parentId)) {

            List<PVERCheckObject> BCObjectList = new ArrayList<>();
            BCObjectList.add(BCObject);
            Model.PVERBCMap.put(parentId, BCObjectList);
        }
        else {
            // The stored list is changed in place, so no second put is needed; for example, a
            // third child of parent P is appended to P's existing two-element list.
            List<PVERCheckObject> BCObjectList = Model.PVERBCMap.get(parentId);
            BCObjectList.add(BCObject);
        }

    }


}
