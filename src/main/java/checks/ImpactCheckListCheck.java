/*
 * Turns OSLC query result records into impact-checklist objects and files them in static maps on
 * Model, one list of RQ1Object per issue id. Each method scans the record's field list, matches
 * keys case-insensitively against fixed paths (in some cases under the hasChildren.Issue. prefix)
 * and keeps non-empty values. It then builds one object and appends it to the list for its id,
 * unless an equal object is already there or a state, title or release filter rejects it. The same
 * filter decides whether the list is written back to the map. The maps grow across calls and are
 * not cleared anywhere in this class.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.Model;

import object.ImpactCheckListISWObject2;
import object.ImpactChecklistIFDObject2;
import object.ImpactChecklistObject;
import object.RQ1Object;

import util.CustomFormatter;

public class ImpactCheckListCheck {
    private static final List<String> editedIds = new ArrayList<>();

    /**
     * Handles the basic checklist record for both variants. With ifd true, every expected key is
     * looked up under the hasChildren.Issue. prefix, and results go to impactChecklistTempMapIFD
     * after a state and title filter. With ifd false, keys are read at top level and every new
     * object goes to impactChecklistTempMapISW.
     */
    public static void createImpactChecklistObjects(OslcQueryResultRecord oslcResultRecord, boolean ifd) {
        // Every field starts as an empty string, so the constructor never receives null for a
        // field the record lacks, and the equalsIgnoreCase and toLowerCase calls on lifeCycleState
        // and title further down cannot hit a null receiver.
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String submitDate = "";
        String assigneeFullName = "";
        String developmentMethod = "";
        String attachmentsFileName = "";
        String validatonExceptComment = "";
        String description = "";
        String loginName = "";

        // The prefix is put in front of each expected key below; with ifd true, for example, the
        // title is read from hasChildren.Issue.Title rather than Title.
        String preString = "";
        if(ifd) {
            preString = "hasChildren.Issue.";
        }

        // Keys are compared with equalsIgnoreCase, so TITLE and title both match. Each branch ends
        // with continue because a key can equal at most one expected name. An empty value leaves
        // the default or the earlier value in place.
        for (Map.Entry<String, String> entry : oslcResultRecord.getFieldList().entrySet()) {
            if ((preString + "Assignee.fullname").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    assigneeFullName = entry.getValue();
                }
                continue;
            }
            if ((preString + "Title").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    title = entry.getValue();
                }
                continue;
            }
            if ((preString + "Assignee.login_name").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    loginName = entry.getValue();
                }
                continue;
            }
            if ((preString + "Attachments.Issue.description").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    description = entry.getValue();
                }
                continue;
            }
            if ((preString + "DevelopmentMethod").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    developmentMethod = entry.getValue();
                }
                continue;
            }
            // Unlike every other field here, id is copied without an emptiness check.
            if ((preString + "id").equalsIgnoreCase(entry.getKey())) {
                id = entry.getValue();
                continue;
            }
            if ((preString + "LifeCycleState").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    lifeCycleState = entry.getValue();
                }
                continue;
            }
            // Only the first ten characters reach the formatter, so anything after the tenth
            // character, such as a time part, is dropped. A non-empty value shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException, which propagates
            // to the caller.
            if ((preString + "SubmitDate").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0,10));
                }
                continue;
            }
            if ((preString + "Attachments.Issue.filename").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    attachmentsFileName = entry.getValue();
                }
                continue;
            }
            if ((preString + "ValidationExceptComment").equalsIgnoreCase(entry.getKey())) {
                if(!entry.getValue().isEmpty()) {
                    validatonExceptComment = entry.getValue();
                }
            }
        }

        // The object is built only after the loop, so it sees every field whatever order the
        // record's map yields its entries in.
        ImpactChecklistObject obj = new ImpactChecklistObject(id, title, lifeCycleState, submitDate, assigneeFullName,
                developmentMethod, attachmentsFileName, validatonExceptComment, description, loginName);

        boolean missingImpactCheckList = !attachmentsFileName.contains("Impact_Checklist");

        // On the ISW path there is no filter: any object not already in the list for its id is
        // appended, and the list is always written back, which creates the key on the first record
        // for an id.
        if(!ifd) {
            List<RQ1Object> tempEntry;
            if (!Model.impactChecklistTempMapISW.containsKey(id)) {
                tempEntry = new ArrayList<>();
            } else {
                tempEntry = Model.impactChecklistTempMapISW.get(id);
            }
            // contains compares with the objects' equals method, so a record equal to one already
            // stored is dropped instead of being listed twice.
            if (!tempEntry.contains(obj)) {
                tempEntry.add(obj);
            }
            Model.impactChecklistTempMapISW.put(id, tempEntry);
        } else {
            List<RQ1Object> tempEntry;
            if (!Model.impactChecklistTempMapIFD.containsKey(id)) {
                tempEntry = new ArrayList<>();
            } else {
                tempEntry = Model.impactChecklistTempMapIFD.get(id);
            }
            if (!tempEntry.contains(obj)) {
                // A record is kept only if its lifecycle state is none of canceled, new, evaluated
                // or conflicted (in any case) and its lowercased title does not contain prototype.
                // A state of Evaluated or a title of Prototype Build, for example, rejects it.
                if(!(lifeCycleState.equalsIgnoreCase("canceled") || lifeCycleState.equalsIgnoreCase("new") ||
                        lifeCycleState.equalsIgnoreCase("evaluated") || lifeCycleState.equalsIgnoreCase("conflicted") ||
                        title.toLowerCase().contains("prototype"))){
                    tempEntry.add(obj);
                }
            }
            // The same condition guards the put, so an id whose records are all rejected never
            // gets a map entry, while an existing list is left unchanged. Both copies of the
            // condition must change together.
            if(!(lifeCycleState.equalsIgnoreCase("canceled") || lifeCycleState.equalsIgnoreCase("new") ||
                    lifeCycleState.equalsIgnoreCase("evaluated") || lifeCycleState.equalsIgnoreCase("conflicted") ||
                    title.toLowerCase().contains("prototype"))){
                Model.impactChecklistTempMapIFD.put(id, tempEntry);
            }
        }
    }

    /**
     * Builds the ISW variant that also carries the issue's mapped-release data, read from
     * top-level keys, and files it in impactChecklistObjectMapISW2 after release filtering.
     */
    public static void createImpactChecklistISWObjects2(OslcQueryResultRecord oslcResultRecord) {
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String submitDate = "";
        String assigneeFullName = "";
        String loginName = "";
        String developmentMethod = "";
        String hasMappedReleases_Issuereleasemap_ID = "";
        String hasMappedReleases_Issuereleasemap_ImpactAnalysis = "";
        String hasMappedReleases_Issuereleasemap_LifeCycleState = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Category = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_id = "";



        // An else-if chain takes the place of the continue statements used elsewhere. Every field,
        // id included, ignores empty values, and SubmitDate is stored exactly as received rather
        // than cut and reformatted.
        for (Map.Entry<String, String> entry : oslcResultRecord.getFieldList().entrySet()) {
            if ("Assignee.fullname".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    assigneeFullName = entry.getValue();
                }
            } else if ("SubmitDate".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    submitDate = entry.getValue();
                }
            } else if ("id".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    id = entry.getValue();
                }
            } else if ("Title".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    title = entry.getValue();
                }
            } else if ("Assignee.login_name".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    loginName = entry.getValue();
                }
            } else if ("DevelopmentMethod".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    developmentMethod = entry.getValue();
                }
            } else if ("LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    lifeCycleState = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.ImpactAnalysis".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_ImpactAnalysis = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_LifeCycleState = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.Category".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Category = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.Scope".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.Title".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.Classification".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification = entry.getValue();
                }
            } else if ("hasMappedReleases.Issuereleasemap.hasMappedRelease.id".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_id = entry.getValue();
                }
            }
            else if ("hasMappedReleases.Issuereleasemap.id".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_ID = entry.getValue();
                }
            }
        }

        ImpactCheckListISWObject2 newObject = new ImpactCheckListISWObject2(id, title, lifeCycleState, submitDate, assigneeFullName,
                loginName, developmentMethod,  hasMappedReleases_Issuereleasemap_ID, hasMappedReleases_Issuereleasemap_ImpactAnalysis,
                hasMappedReleases_Issuereleasemap_LifeCycleState, hasMappedReleases_Issuereleasemap_hasMappedRelease_Category,
                hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification, hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState,
                hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope, hasMappedReleases_Issuereleasemap_hasMappedRelease_Title,
                hasMappedReleases_Issuereleasemap_hasMappedRelease_id
        );

        // The list is looked up by issue id, so records that share an id collect in one list, each
        // distinct object at most once.
        List<RQ1Object> tempEntry;
        if (!Model.impactChecklistObjectMapISW2.containsKey(id)) {
            tempEntry = new ArrayList<>();
        } else {
            tempEntry = Model.impactChecklistObjectMapISW2.get(id);
        }
        if (!tempEntry.contains(newObject)) {
            // Rejects the object when the mapped release title contains NOREQ, ASAM or
            // PROPLATO_DEFAULT_RELEASE (case-sensitive) or contains change request management in
            // any case. It is also rejected when the release category is collection, or when the
            // issue, its release map or the mapped release is canceled. A record without a release
            // title keeps the empty default, which contains none of these terms, so only the other
            // conditions can reject it.
            if(!(hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("NOREQ") || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("ASAM")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.toLowerCase().contains("change request management")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("PROPLATO_DEFAULT_RELEASE")
                || lifeCycleState.equalsIgnoreCase("canceled")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Category.equalsIgnoreCase("collection")
                    || hasMappedReleases_Issuereleasemap_LifeCycleState.equalsIgnoreCase("canceled")
                    || hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState.equalsIgnoreCase("canceled"))) {
                tempEntry.add(newObject);
            }
        }
        // Repeats the rejection test with the terms in a different order, and the two must stay
        // equivalent. A mismatch could create keys for rejected records, or drop the new list
        // holding the first accepted record for an id.
        if(!(hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("NOREQ") || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("ASAM")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.toLowerCase().contains("change request management")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.contains("PROPLATO_DEFAULT_RELEASE")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_Category.equalsIgnoreCase("collection")
                || lifeCycleState.equalsIgnoreCase("canceled")
                || hasMappedReleases_Issuereleasemap_LifeCycleState.equalsIgnoreCase("canceled")
                || hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState.equalsIgnoreCase("canceled"))){
            Model.impactChecklistObjectMapISW2.put(id, tempEntry);
        }
    }

    /**
     * Builds the IFD variant from child-issue keys, all under the fixed hasChildren.Issue. prefix,
     * and files it in impactChecklistObjectMapIFD2 after state, title and release filtering.
     */
    public static void createImpactChecklistIFDObjects2(OslcQueryResultRecord oslcResultRecord) {
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String submitDate = "";
        String assigneeFullName = "";
        String loginName = "";
        String developmentMethod = "";
        String hasMappedReleases_Issuereleasemap_ID = "";
        String hasMappedReleases_Issuereleasemap_ImpactAnalysis = "";
        String hasMappedReleases_Issuereleasemap_LifeCycleState = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = "";
        String hasMappedReleases_Issuereleasemap_hasMappedRelease_Type = "";

        // Every if ends in continue except the last. As in the ISW variant, empty values are
        // ignored and SubmitDate is not reformatted.
        for (Map.Entry<String, String> entry : oslcResultRecord.getFieldList().entrySet()) {
            if ("hasChildren.Issue.Assignee.fullname".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    assigneeFullName = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.SubmitDate".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    submitDate = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.id".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    id = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.Title".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    title = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.Assignee.login_name".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    loginName = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.DevelopmentMethod".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    developmentMethod = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    lifeCycleState = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.ImpactAnalysis".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_ImpactAnalysis = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_LifeCycleState = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.hasMappedRelease.ProcessTailoring".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.hasMappedRelease.LifeCycleState".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.hasMappedRelease.Title".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.id".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_ID = entry.getValue();
                }
                continue;
            }
            if ("hasChildren.Issue.hasMappedReleases.Issuereleasemap.hasMappedRelease.Type".equalsIgnoreCase(entry.getKey())) {
                if (!entry.getValue().isEmpty()) {
                    hasMappedReleases_Issuereleasemap_hasMappedRelease_Type = entry.getValue();
                }
            }
        }

        ImpactChecklistIFDObject2 newObject = new ImpactChecklistIFDObject2(id, title, lifeCycleState, submitDate, assigneeFullName,
                loginName, developmentMethod, hasMappedReleases_Issuereleasemap_ID, hasMappedReleases_Issuereleasemap_ImpactAnalysis,
                hasMappedReleases_Issuereleasemap_LifeCycleState, hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring,
                hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState, hasMappedReleases_Issuereleasemap_hasMappedRelease_Title,
                hasMappedReleases_Issuereleasemap_hasMappedRelease_Type
        );

        // Records that share a child-issue id collect in one list here, just as in the ISW
        // variant.
        List<RQ1Object> tempEntry;
        if (!Model.impactChecklistObjectMapIFD2.containsKey(id)) {
            tempEntry = new ArrayList<>();
        } else {
            tempEntry = Model.impactChecklistObjectMapIFD2.get(id);
        }
        if (!tempEntry.contains(newObject)) {
            // Besides the state and prototype rules of the basic IFD path, the object is rejected
            // when its release map or mapped release is canceled, or when the mapped release type
            // is anything other than bc (in any case). A record with no Type key keeps the empty
            // default, fails the bc test and is therefore always rejected.
            if(!(lifeCycleState.equalsIgnoreCase("canceled") || lifeCycleState.equalsIgnoreCase("new") || lifeCycleState.equalsIgnoreCase("evaluated")
                    || lifeCycleState.equalsIgnoreCase("conflicted") || title.toLowerCase().contains("prototype") || hasMappedReleases_Issuereleasemap_LifeCycleState.equalsIgnoreCase("canceled")
                    || !hasMappedReleases_Issuereleasemap_hasMappedRelease_Type.equalsIgnoreCase("bc") || hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState.equalsIgnoreCase("canceled"))) {
                tempEntry.add(newObject);
            }
        }
        // Same condition as above; it guards the write-back, so an id whose records are all
        // rejected gets no map key.
        if (!(lifeCycleState.equalsIgnoreCase("canceled") || lifeCycleState.equalsIgnoreCase("new") || lifeCycleState.equalsIgnoreCase("evaluated")
                || lifeCycleState.equalsIgnoreCase("conflicted") || title.toLowerCase().contains("prototype") || hasMappedReleases_Issuereleasemap_LifeCycleState.equalsIgnoreCase("canceled")
                || !hasMappedReleases_Issuereleasemap_hasMappedRelease_Type.equalsIgnoreCase("bc") || hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState.equalsIgnoreCase("canceled"))) {
            Model.impactChecklistObjectMapIFD2.put(id, tempEntry);
        }
    }
}
