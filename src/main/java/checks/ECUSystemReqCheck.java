package checks;

import EvleVik.OslcQueryResultRecord;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import model.Model;

import object.ECUSystemReqObject1;
import object.ECUSystemReqObject2;
import object.RQ1Object;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import util.CustomFormatter;
import util.XpathExtractor;

/**
 * Builds the ECU system requirement rows from query records into Model.ecuSystemReqObjectMap1 and
 * Model.ecuSystemReqObjectMap2.
 */
public class ECUSystemReqCheck 
{
    /**
     * Stores one row per id in ecuSystemReqObjectMap1, but only for records whose tags hold none
     * of the keywords CheckTagValue accepts. A later record with the same id replaces the earlier
     * one. Fields absent from the record stay as empty strings.
     */
    public static void createECUSystemReqObjects(OslcQueryResultRecord record)
    {
        String id="";
        String title="";
        String lifeCycleState="";
        String category = "";
        String assigneeFullName = "";
        String submitDate = "";
        String tags = "";
        String allocation = "";
        String loginName = "";

        Map<String, String> information = record.getFieldList();

        // Keys not listed in the switch are ignored.
        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "id":
                    id= entry.getValue();
                    break;
                case "Title":
                    title=entry.getValue();
                    break;
                case "LifeCycleState":
                    lifeCycleState=entry.getValue();
                    break;
                case "Assignee.login_name":
                    loginName = entry.getValue();
                    break;
                case "Category":
                    category = entry.getValue();
                    break;
                case "Assignee.fullname":
                    assigneeFullName = entry.getValue();
                    break;
                case "SubmitDate":
                    // Only the first ten characters go to reformatDate. A shorter value leaves
                    // submitDate empty instead of failing in substring.
                    if(entry.getValue().length() >= 10)
                    {
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Allocation":
                    allocation = entry.getValue();
                    break;
                case "Tags":
                    tags = entry.getValue();
                    break;
            }

        }
        
        // get Tag value for element L2_impacted_requirements which gives a nodes containing all node value for that tag
        NodeList L2Impacted = XpathExtractor.findTagAndGetTagValue(tags, "L2_impacted_requirements");
        // get Tag value for element L2_planned_requirements which gives a nodes containing all node value for that tag
        NodeList L2Planned = XpathExtractor.findTagAndGetTagValue(tags, "L2_planned_requirements");
        // get Tag value for element L2_removed_requirements which gives a nodes containing all node value for that tag 
        NodeList L2Removed = XpathExtractor.findTagAndGetTagValue(tags, "L2_removed_requirements");
        // get Tag value for element MO_impacted_requirements which gives a nodes containing all node value for that tag
        NodeList M0Impacted = XpathExtractor.findTagAndGetTagValue(tags, "MO_impacted_requirements");
        // get Tag value for element MO_planned_requirements which gives a nodes containing all node value for that tag 
        NodeList M0Planned = XpathExtractor.findTagAndGetTagValue(tags, "MO_planned_requirements");
        // get Tag value for element MO_removed_requirements which gives a nodes containing all node value for that tag
        NodeList M0Removed = XpathExtractor.findTagAndGetTagValue(tags, "MO_removed_requirements");
        // get Attribute value for field L2_impacted_requirements
        NodeList L2ImpactedAttr = XpathExtractor.findAttributeValue(tags, "L2_impacted_requirements");
        // get Attribute value for field L2_planned_requirements
        NodeList L2PlannedAttr = XpathExtractor.findAttributeValue(tags, "L2_planned_requirements");
        // get Attribute value for field L2_removed_requirements
        NodeList L2RemovedAttr = XpathExtractor.findAttributeValue(tags, "L2_removed_requirements");
        // get Attribute value for field MO_impacted_requirements
        NodeList M0ImpactedAttr = XpathExtractor.findAttributeValue(tags, "MO_impacted_requirements");
        // get Attribute value for field MO_planned_requirements
        NodeList M0PlannedAttr = XpathExtractor.findAttributeValue(tags, "MO_planned_requirements");
        // get Attribute value for field MO_removed_requirements
        NodeList M0RemovedAttr = XpathExtractor.findAttributeValue(tags, "MO_removed_requirements");

        // Becomes true as soon as any of the twelve node lists holds a text with an https link, a
        // no-impact marker or a DOORS link, and such records are not stored. A null or empty list
        // counts as false.
        boolean tagsOk= (CheckTagValue(L2Impacted) 
                || CheckTagValue(L2Planned)
                || CheckTagValue(L2Removed)
                || CheckTagValue(M0Impacted)
                || CheckTagValue(M0Planned)
                || CheckTagValue(M0Removed)
                || CheckTagValue(L2ImpactedAttr)
                || CheckTagValue(L2PlannedAttr)
                || CheckTagValue(L2RemovedAttr)
                || CheckTagValue(M0ImpactedAttr)
                || CheckTagValue(M0PlannedAttr)
                || CheckTagValue(M0RemovedAttr));

        // Excel holds at most 32767 characters per cell, so an oversized tags value is replaced by
        // a notice. This runs after the keyword checks, which still see the full text.
        if(tags.length()>= 32767)
        {
            tags = "This tag is longer than 32767 characters, therefore it does not fit in an excel cell";
        }
        ECUSystemReqObject1 ecuSystemReqObject = new ECUSystemReqObject1(id, title, lifeCycleState, category, assigneeFullName, submitDate, tags, allocation, loginName);

        // The object is built in every case but only stored when no keyword was found.
        if(!tagsOk)
            Model.ecuSystemReqObjectMap1.put(id, ecuSystemReqObject);

    }

    /**
     * Appends one row per record to the list kept for its id in ecuSystemReqObjectMap2, so an id
     * can collect several rows. A row equal to one already in the list is skipped.
     */
    public static void createECUSystemReqObjects2(OslcQueryResultRecord record)
    {
        String id="";
        String title="";
        String lifeCycleState="";
        String category = "";
        String assigneeFullName = "";
        String submitDate = "";
        String allocation = "";

        //workitems
        String workitemTitle = "";
        String workItemLifeCycleState = "";

        String workItemType = "";
        String workItemID = "";

        //assignee
        String loginName = "";

        String SysArchName = "";
        String SysArchLogin = "";

        //mapped release
        String PSTID ="";
        String PSTTitle ="";
        Map<String, String> information = record.getFieldList();


        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "id":
                    id=entry.getValue();
                    break;
                case "Title":
                    title=entry.getValue();
                    break;
                case "Category":
                    category=entry.getValue();
                    break;
                case "Assignee.login_name":
                    loginName = entry.getValue();
                    break;
                case "LifeCycleState":
                    lifeCycleState=entry.getValue();
                    break;
                case "Assignee.fullname":
                    assigneeFullName=entry.getValue();
                    break;
                case "SubmitDate":
                    // Only empty values are skipped here. A non-empty value is cut to its first
                    // ten characters before it goes to reformatDate.
                    if(!entry.getValue().isEmpty())
                    {
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Allocation":
                    allocation = entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.hasWorkitems.Workitem.id":
                    workItemID = entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.hasWorkitems.Workitem.LifeCycleState":
                    workItemLifeCycleState = entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.hasWorkitems.Workitem.Type":
                    workItemType = entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.hasWorkitems.Workitem.Title":
                    workitemTitle = entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.id":
                    PSTID=entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.Title":
                    PSTTitle=entry.getValue();
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.belongsToProject.Tags":
                    NodeList arch = null;

                    try
                    {
                        // Name and login are taken only when at least two nodes come back, read as
                        // name first and login second. Otherwise, or if parsing throws, both stay
                        // empty and the record is still stored.
                        arch = findSysArch(entry.getValue());
                        if(arch != null && arch.item(0) != null && arch.item(1) != null)
                        {
                            SysArchName = arch.item(0).getNodeValue();
                            SysArchLogin = arch.item(1).getNodeValue();
                        }


                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
            }

        }

        ECUSystemReqObject2 ecuSystemReqObject = new ECUSystemReqObject2(id, title, lifeCycleState, category, assigneeFullName, submitDate, allocation, workItemID, workItemType, workItemLifeCycleState, workitemTitle, SysArchName, SysArchLogin,  PSTID, PSTTitle);
        List<RQ1Object> list;

        // The first record for an id starts a new list, and later records extend the existing
        // list.
        if(!Model.ecuSystemReqObjectMap2.containsKey(id))
        {
            list = new ArrayList<RQ1Object>();
        }
        else
        {
            list = Model.ecuSystemReqObjectMap2.get(id);
        }

        // Duplicate detection relies on the equals of ECUSystemReqObject2, so a repeated record
        // adds nothing.
        if (!list.contains(ecuSystemReqObject)) {
            list.add(ecuSystemReqObject);
        }

        // This is also run for an existing list, so a newly created list gets registered under its
        // id.
        Model.ecuSystemReqObjectMap2.put(id, list);
    }

    /**
     * finds the tag System Architect and extracts its name and id, using xpath expressions
     * @param tagsString the tags XML fragment
     * @return the name and rq1UserId attribute nodes of the System Architect
     * @throws Exception
     */
    public static NodeList findSysArch(String tagsString) throws Exception {
        // Create a DocumentBuilderFactory
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // Parse the XML string and create a Document
        String xmlString = "<root>" + tagsString + "</root>";
        // The fragment is wrapped in a single root element because XML allows only one top-level
        // element and the tags may hold several. Parse errors are thrown to the caller.
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlString)));

        // Create and configure an XPath object
        XPath xpath = XPathFactory.newInstance().newXPath();

        // Define an XPath expression to find the desired attribute values
        String expression = "//Person[@role='System Architect (SysArch)' and @rq1UserId]/@name | //Person[@role='System Architect (SysArch)' and @rq1UserId]/@rq1UserId";

        // Evaluate the XPath expression to retrieve the NodeList
        return (NodeList) xpath.evaluate(expression, doc, XPathConstants.NODESET);
    }

    /**
     * Iterates all the nodes and returns true if any text contains an https link,
     * a no impact marker or a DOORS link
     * @param tagList the nodes to check
     * @return true if one of the keywords was found
     */
    private static boolean CheckTagValue(NodeList tagList)
    {
        // A null or empty list yields false.
        if (tagList != null && tagList.getLength() != 0)
        {
            // Iterate over each text node
            for (int i = 0; i < tagList.getLength(); i++) {
                Node textNode = tagList.item(i);
                String text = textNode.getTextContent();
                // Lower-casing makes every keyword match case-insensitive, so "No Impact" and
                // "NO_IMPACT" both match.
                String lowerCaseText = text.toLowerCase();

                // Check if the text contains the specified keywords
                if (lowerCaseText.contains("https") || lowerCaseText.contains("no impact")
                        || lowerCaseText.contains("no_impact") || lowerCaseText.contains("no-impact") ||lowerCaseText.contains("noimpact")
                        || lowerCaseText.contains("link=doors://doors-server.example")) {

                    // Returns at the first matching node, and the remaining nodes are not
                    // inspected.
                    return true;
                }
            }
        }
        return false;
    }
}
