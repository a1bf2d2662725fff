/*
 * Flags issues submitted more than four weeks ago whose Tags content lacks a usable
 * VWEvaluationDelayCategory value. Each such issue is stored as one IswLcsObject per id in
 * Model.IswLcsObjectMap, with a reason of EMPTY, Tag missing or Empty tag.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import exception.UnknownDateFormatException;

import java.time.LocalDate;
import java.util.Map;
import java.util.logging.Level;

import model.Model;

import object.IswLcsObject;

import org.w3c.dom.NodeList;

import util.CustomFormatter;
import util.CustomLogger;
import util.DateHelper;
import util.XpathExtractor;

public class IswLcs {
    public static void createIswLcsObjects(OslcQueryResultRecord oslcResultRecord) {
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String assigneeFullName = "";
        String submitDate = "";
        String tags = "";
        String loginName = "";

        for (Map.Entry<String, String> entry : oslcResultRecord.getFieldList().entrySet()) {
            // Keys are matched by exact, case-sensitive switch labels, unlike the checks in
            // ImpactCheckListCheck, and unknown keys are ignored.
            switch (entry.getKey()) {
                case "id" -> id = entry.getValue();
                case "Title" -> title = entry.getValue();
                case "LifeCycleState" -> lifeCycleState = entry.getValue();
                case "Assignee.fullname" -> assigneeFullName = entry.getValue();
                case "Assignee.login_name" -> {
                    if (!entry.getValue().isEmpty()) {
                        loginName = entry.getValue();
                    }
                }
                case "SubmitDate" -> {
                    if (!entry.getValue().isEmpty()) {
                        // If the formatter returns null, the error is logged and submitDate stays
                        // empty. A non-empty value shorter than ten characters makes substring
                        // throw.
                        String dateString = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                        if (dateString != null) {
                            submitDate = dateString;
                        } else {
                            CustomLogger.logger.log(Level.SEVERE, "Error getting formatting PlannedDate in Pilot Check for " + id);
                        }
                    }
                }
                case "Tags" -> tags = entry.getValue();
            }
        }

        // A parse failure is only printed, which leaves dateOfCurrent null, so the check below
        // logs the problem and returns without recording anything.
        LocalDate dateOfCurrent = null;
        try {
            dateOfCurrent = DateHelper.stringToLocaldate(submitDate);
        } catch (UnknownDateFormatException e) {
            e.printStackTrace();
        }
        LocalDate fourWeeksEarlier = LocalDate.now().minusWeeks(4);

        if (dateOfCurrent == null) {
            CustomLogger.logger.log(Level.SEVERE, "Error getting SubmitDate in IswLcs Check for " + id);
            return;
        }
        // isBefore is strict: a date 29 days back is checked, while a date exactly 28 days back is
        // not.
        if (dateOfCurrent.isBefore(fourWeeksEarlier)) {
            // A null result records EMPTY, an empty node list records Tag missing, and a first
            // node with empty text records Empty tag. Any non-empty text records nothing. put
            // replaces any earlier object stored for the same id.
            NodeList nodeList = XpathExtractor.findTagAndGetTagValue(tags, "VWEvaluationDelayCategory");
            if (nodeList != null) {
                if (nodeList.getLength() != 0) {
                    String text = nodeList.item(0).getTextContent();
                    if (text.equals("")) {
                        IswLcsObject obj = new IswLcsObject(id, title, lifeCycleState, assigneeFullName, loginName, submitDate, "Empty tag");
                        Model.IswLcsObjectMap.put(id, obj);
                    }
                } else {
                    IswLcsObject obj = new IswLcsObject(id, title, lifeCycleState, assigneeFullName, loginName, submitDate, "Tag missing");
                    Model.IswLcsObjectMap.put(id, obj);
                }
            } else {
                IswLcsObject obj = new IswLcsObject(id, title, lifeCycleState, assigneeFullName, loginName, submitDate, "EMPTY");
                Model.IswLcsObjectMap.put(id, obj);
            }
        }
    }
}
