/*
 * Records one ISWCBDAllocationOBject per issue id in the shared static
 * Model.ISW_CBD_AllocationMap. createISWCBDAllocationObjects copies the fields of one OSLC record
 * into locals and stores a new object only if the id is not yet present. Unlike the list-based
 * checks, the first record seen for an id wins and later ones are ignored.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.Map;

import model.Model;

import object.ISWCBDAllocationOBject;

import util.CustomFormatter;

public class ISWCBDAllocationCheck
{
    public static void createISWCBDAllocationObjects(OslcQueryResultRecord record)
    {
        String id="";
        String title="";
        String submitDate = "";
        String lifeCycleState = "";
        String assignee="";
        String loginName = "";
        String developmentMethod="";
        String allocation = "";

        Map<String, String> information = record.getFieldList();

        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "Assignee.fullname":
                    if(!entry.getValue().isEmpty())
                    {
                        assignee=entry.getValue();
                    }
                    break;
                case "Allocation":
                    if(!entry.getValue().isEmpty())
                    {
                        allocation = entry.getValue();
                    }
                    break;
                case "Assignee.login_name":
                    // Unlike the other fields, the login name is taken even when empty, which
                    // gives the same result as the empty-string default.
                    loginName = entry.getValue();
                    break;
                case "SubmitDate":
                    if(!entry.getValue().isEmpty())
                    {
                        // Only the first ten characters of the value are handed to the formatter.
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Title":
                    if(!entry.getValue().isEmpty())
                    {
                        title=entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if(!entry.getValue().isEmpty())
                    {
                        lifeCycleState=entry.getValue();
                    }
                    break;
                case "DevelopmentMethod":
                    if(!entry.getValue().isEmpty())
                    {
                        developmentMethod = entry.getValue();
                    }
                    break;
                case "id":
                    if(!entry.getValue().isEmpty())
                    {
                        id=entry.getValue();
                    }
                    break;
            }
        }

        // There is no filter on state or allocation. Any record with an unseen id is stored,
        // including a record with no id field, which is stored under the empty string.
        if(!Model.ISW_CBD_AllocationMap.containsKey(id))
        {
            ISWCBDAllocationOBject newObject = new  ISWCBDAllocationOBject( id, title, lifeCycleState, submitDate, loginName, assignee, developmentMethod, allocation);
            Model.ISW_CBD_AllocationMap.put(id, newObject);
        }
    }
}
