/*
 * Gathers, per parent issue id, the child issues that are not yet canceled, closed, implemented or
 * committed, and stores them in the shared static Model.IFD_Not_CommittedMap. createObjects copies
 * the non-empty fields of one OSLC record, covering the parent issue and one child, into locals
 * and builds an IFDNotCommittedObject. It appends that object to the parent's list when the
 * child's state passes the filter. Records for other children of the same parent extend the same
 * list.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.Model;

import object.IFDNotCommittedObject;
import object.RQ1Object;

import util.CustomFormatter;

public class IFDNotCommittedCheck {
    public static void createObjects(OslcQueryResultRecord record) {
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String assignee="";
        String submitDate = "";
        String hasChildren_Issue_id = "";
        String hasChildren_Issue_assignee = "";
        String hasChildren_Issue_loginName = "";
        String hasChildren_Issue_lifeCycleState = "";


        Map<String, String> information = record.getFieldList();


        // Empty values are ignored, so a missing child state stays the empty string, which passes
        // the state filter below.
        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "Assignee.fullname":
                    if(!entry.getValue().isEmpty()) {
                        assignee=entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if(!entry.getValue().isEmpty()) {
                        lifeCycleState= entry.getValue();
                    }
                    break;
                case "SubmitDate":
                    if(!entry.getValue().isEmpty()) {
                        // Only the first ten characters of the value are handed to the formatter.
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Title":
                    if(!entry.getValue().isEmpty()) {
                        title=entry.getValue();
                    }
                    break;
                case "id":
                    if(!entry.getValue().isEmpty()) {
                        id= entry.getValue();
                    }
                    break;
                case "hasChildren.Issue.Assignee.fullname":
                    if(!entry.getValue().isEmpty()) {
                        hasChildren_Issue_assignee = entry.getValue();
                    }
                    break;
                case "hasChildren.Issue.Assignee.login_name":
                    if(!entry.getValue().isEmpty()) {
                        hasChildren_Issue_loginName = entry.getValue();
                    }
                    break;
                case "hasChildren.Issue.LifeCycleState":
                    if(!entry.getValue().isEmpty()) {
                        hasChildren_Issue_lifeCycleState = entry.getValue();
                    }
                    break;
                case "hasChildren.Issue.id":
                    if(!entry.getValue().isEmpty()) {
                        hasChildren_Issue_id = entry.getValue();
                    }
                    break;
            }
        }
        // The child's fields come from the same record as the parent's, so each object pairs the
        // parent with exactly one child.
        IFDNotCommittedObject newObject = new IFDNotCommittedObject(id,
                assignee,
                lifeCycleState,
                submitDate,
                title,
                hasChildren_Issue_assignee,
                hasChildren_Issue_loginName,
                hasChildren_Issue_lifeCycleState,
                hasChildren_Issue_id
                );
        List<RQ1Object> list;
        // The existing list is fetched so that earlier children of this parent are kept.
        if(!Model.IFD_Not_CommittedMap.containsKey(id))
        {
            list = new ArrayList<RQ1Object>();
        } else{
            list = Model.IFD_Not_CommittedMap.get(id);
        }

        if(!list.contains(newObject))
        {
            // The comparison ignores case. A child in state "Committed" or "CLOSED" is skipped,
            // while any other state, or an empty one, is kept. The duplicate check uses
            // IFDNotCommittedObject's equality.
            if(!hasChildren_Issue_lifeCycleState.equalsIgnoreCase("canceled") &&
                    !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("closed") &&
                    !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("implemented") &&
                    !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("committed"))
            {
                list.add(newObject);
            }
        }

        // The same condition guards the write. A rejected child neither adds an element nor
        // creates a map entry, so a parent appears only once it has at least one open child, and a
        // list that already exists is left as it was.
        if(!hasChildren_Issue_lifeCycleState.equalsIgnoreCase("canceled") &&
                !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("closed") &&
                !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("implemented") &&
                !hasChildren_Issue_lifeCycleState.equalsIgnoreCase("committed"))
            Model.IFD_Not_CommittedMap.put(id, list);
    }
}
