/*
 * Decides whether a record's development method deviates and, if so, records it in
 * developmentMethodObjectMap keyed by id. A record carries the fields of one parent issue and one
 * child issue. isDevelopmentMethodDeviation tests the parent against the ISW tag list. Unless the
 * child uses Requirement based Development, it also tests the child against the IFD tag list.
 * isDevMethodCandidate performs each test by reading tags through XpathExtractor. The first
 * deviating record for an id is stored whole; later ones are merged only when the child caused the
 * deviation.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import object.DevelopmentMethodObject;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.CustomFormatter;
import util.XpathExtractor;

public class DevelopmentMethodCheck {

	/**
	 * These tag names are checked on the parent issue; any node under them with an https link, or
	 * with text lacking "no" or "impact", counts as a deviation.
	 */
	private static final String[] forbiddenTagsISW = { "L1_removed_requirements", "L1_planned_requirements", "L2_impacted_requirements", "L2_planned_requirements", "L2_removed_requirements" };
	/**
	 * These tag names are checked on the child issue in the same way.
	 */
	private static final String[] forbiddenTagsIFD = { "L3_planned_requirements", "L4_planned_requirements" };

	public static void createDevelopmentMethodObjects(OslcQueryResultRecord record) {

		String id = "";
		String assigneeFullname = "";
		String submitDate = "";
		String lifeCycleState = "";
		String title = "";
		String developmentMethod = "";
		String allocation = "";
		String tags = "";
		String hadChildrenId = "";
		String hadChildrenLCS = "";
		String hadChildrenDevMethod = "";
		String hadChildrenAllocation = "";
		String hadChildrenTags = "";
		String loginName = "";


		for (var entry: record.getFieldList().entrySet()) {
			switch(entry.getKey()) {
			case "id":
				id = entry.getValue();
				break;
			case "Assignee.login_name":
				if (!entry.getValue().isEmpty())
					loginName = entry.getValue();
				break;
			case "Assignee.fullname":
				assigneeFullname = entry.getValue();
				break;
			case "SubmitDate":
				if (entry.getValue().length() >= 10)
					submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
				break;
			case "LifeCycleState":
				lifeCycleState = entry.getValue();
				break;
			case "Title":
				title = entry.getValue();
				break;
			case "DevelopmentMethod":
				developmentMethod = entry.getValue();
				break;
			case "Allocation":
				allocation = entry.getValue();
				break;
			case "Tags":
				tags = entry.getValue();
				break;
			case "hasChildren.Issue.id":
				hadChildrenId = entry.getValue();
				break;
			case "hasChildren.Issue.LifeCycleState":
				hadChildrenLCS = entry.getValue();
				break;
			case "hasChildren.Issue.DevelopmentMethod":
				hadChildrenDevMethod = entry.getValue();
				break;
			case "hasChildren.Issue.Allocation":
				hadChildrenAllocation = entry.getValue();
				break;
			case "hasChildren.Issue.Tags":
				hadChildrenTags = entry.getValue();
				break;
			default:
				break;
			}
		}

		DevelopmentMethodObject developmentMethodObject = new DevelopmentMethodObject(id, title, lifeCycleState,
				submitDate, assigneeFullname, loginName, developmentMethod, allocation, tags, hadChildrenId,
				hadChildrenLCS, hadChildrenDevMethod, hadChildrenAllocation, hadChildrenTags);

		//perform devMethod check to know if current devObject is a deviation and whether it is caused by ISW or IFD
		boolean[] checkResult = isDevelopmentMethodDeviation(developmentMethodObject);
		// Index 0 says whether either side deviates and index 1 whether the child side does;
		// nothing is stored when index 0 is false.
		if (checkResult[0]) {
			//check if model doesn't contain id yet
			if (!model.Model.developmentMethodObjectMap.containsKey(id)) {
				model.Model.developmentMethodObjectMap.put(id, developmentMethodObject);
			} else {
				// deviation caused by IFD: append the values of the current child to the existing object
				if (checkResult[1]) {
					DevelopmentMethodObject existedDevMethodObject = (DevelopmentMethodObject) model.Model.developmentMethodObjectMap.get(id);
					// Each merge nests the previous value: with stored child id A and new child B
					// the result is [A, B], and a third child C then gives [[A, B], C].
					String newHasChildrenId = "["+existedDevMethodObject.getHadChildrenId() + ", " + hadChildrenId + "]";
					String newHasChildrenLCS = "["+existedDevMethodObject.getHadChildrenLCS() +", " + hadChildrenLCS + "]";
					String newHasDevMethod = "["+existedDevMethodObject.getHadChildrenDevMethod() +", " +hadChildrenDevMethod+"]";
					String newHasAllocation = "["+existedDevMethodObject.getHadChildrenAllocation() +", " + hadChildrenAllocation + "]";
					String newHasTags = "["+existedDevMethodObject.getHadChildrenTags() +", " + hadChildrenTags + "]";

					//set the modified ChildrenList object back to the existed DevObject
					existedDevMethodObject.setHadChildrenId(newHasChildrenId);
					existedDevMethodObject.setHadChildrenLCS(newHasChildrenLCS);
					existedDevMethodObject.setHadChildrenDevMethod(newHasDevMethod);
					existedDevMethodObject.setHadChildrenAllocation(newHasAllocation);
					existedDevMethodObject.setHadChildrenTags(newHasTags);

					model.Model.developmentMethodObjectMap.put(id, existedDevMethodObject);
				}
			}
		}
	}

	private static boolean[] isDevelopmentMethodDeviation(DevelopmentMethodObject developmentMethodObject) {
		boolean isDevMethodCauseIFD = false;
		boolean ifdCause = false;


		boolean isDevMethodCauseISW = isDevMethodCandidate(developmentMethodObject.id, developmentMethodObject.allocation, developmentMethodObject.tags, forbiddenTagsISW);

		// The child test is skipped only when the child's method equals this exact string; an
		// empty child method still runs the test.
		if(!developmentMethodObject.hadChildrenDevMethod.equals("Requirement based Development")){
			isDevMethodCauseIFD = isDevMethodCandidate(developmentMethodObject.id, developmentMethodObject.hadChildrenAllocation, developmentMethodObject.hadChildrenTags, forbiddenTagsIFD);
		}

		// ifdCause always ends up equal to isDevMethodCauseIFD.
		if(isDevMethodCauseIFD) {
			ifdCause = isDevMethodCauseIFD;
		}
		return new boolean[]{isDevMethodCauseISW || isDevMethodCauseIFD, ifdCause};
	}

	/**
	 * Returns true at once when allocation is non-empty. Otherwise it scans each forbidden tag's
	 * nodes and stops at the first node whose link contains https, or whose lowercased text lacks
	 * either "no" or "impact". For example, the text "No impact" is not a deviation, while "none"
	 * alone is one because it lacks "impact".
	 */
	private static boolean isDevMethodCandidate(String id, String allocation, String tags, String[] forbiddenTags) {
		boolean result = false;

		if(allocation.equals("")) {	
			for (String forbiddenTag : forbiddenTags) {
				NodeList nodeList = XpathExtractor.findTagAndGetTagValue(tags, forbiddenTag);
				if(nodeList != null) {										
					for (int i = 0; i < nodeList.getLength(); i++) {
						Node nNode = nodeList.item(i);
						String link = null;
						try {
							// For a node without a link attribute, getNamedItem returns null and
							// this call throws; the catch leaves link null so that the text test
							// decides.
							link = nNode.getAttributes().getNamedItem("link").getTextContent();
						} catch (NullPointerException e) {
							//no link attribute present
						}
						if(link != null && link.contains("https")) {
							result = true;
							break;
						} else if(!nNode.getTextContent().toLowerCase().contains("no") || !nNode.getTextContent().toLowerCase().contains("impact")) {
							result = true;
							break;
						}
					}
				}
				// Stops scanning the remaining tag names once one node has matched.
				if(result) {
					break;
				}
			}
		} else {
			//a value in allocation counts as a deviation without checking the tags
			result = true;
		}
		return result;
	}

}
