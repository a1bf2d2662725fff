/*
 * Builds an ECUSystemObject from one record, replacing the raw Tags value with a string of the
 * link attributes found under two requirement tags. The object is stored twice. In
 * ecuSystemTestObjectMap2 the latest record for an id replaces earlier ones. In
 * ecuSystemTestObjectMap it is appended to a per-id list unless an equal object is already
 * present.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;

import object.ECUSystemObject;
import object.RQ1Object;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.CustomFormatter;
import util.XpathExtractor;

public class ECUSystemCheck {

	static int count = 1;

	public static void createECUSystemTestObjects(OslcQueryResultRecord record) {

		String id = "";
		String title = "";
		String lifeCycleState = "";
		String category = "";
		String assigneeFullName = "";
		String submitDate = "";
		String tags = "";
		String allocation = "";
		String hasWorkItemsTitle = "";
		String workItemLCS = "";
		String loginName = "";

		for (var entry : record.getFieldList().entrySet()) {
			switch (entry.getKey()) {
			case "id":
				id = entry.getValue();
				break;
			case "Title":
				title = entry.getValue();
				break;
			case "LifeCycleState":
				lifeCycleState = entry.getValue();
				break;
			case "Assignee.login_name":
				if (!entry.getValue().isEmpty())
					loginName = entry.getValue();
				break;
			case "Category":
				category = entry.getValue();
				break;
			case "Assignee.fullname":
				assigneeFullName = entry.getValue();
				break;
			case "SubmitDate":
				if (!entry.getValue().isEmpty())
					submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
				break;
			case "Allocation":
				allocation = entry.getValue();
				break;
			case "Tags":
				tags = entry.getValue();
				break;
			case "hasWorkitems.Workitem.Title":
				hasWorkItemsTitle = entry.getValue();
				break;
			case "hasWorkitems.Workitem.LifeCycleState":
				workItemLCS = entry.getValue();
				break;
			default:
				break;
			}
		}

		// A null result from findTagAndGetTagValue is treated as no matching nodes, leaving only
		// the marker for that tag.
		NodeList nodeList = XpathExtractor.findTagAndGetTagValue(tags, "L2_planned_requirements");
		NodeList nodeList2 = XpathExtractor.findTagAndGetTagValue(tags, "MO_planned_requirements");
		// Links are appended back to back with no separator after each marker. For example, links
		// a and b under the first tag and none under the second give the first marker, then "ab",
		// then the second marker.
		StringBuilder link = new StringBuilder();
		link.append("****L2**** ");
		if(nodeList != null) {										
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node nNode = nodeList.item(i);
				try {
					// Nodes lacking a link attribute are skipped through the caught
					// NullPointerException.
					link.append(nNode.getAttributes().getNamedItem("link").getTextContent());
				} catch (NullPointerException e) {
					//no link attribute present
				}
			}
		}
		link.append("****M0**** ");		
		if(nodeList2 != null) {										
			for (int i = 0; i < nodeList2.getLength(); i++) {
				Node nNode = nodeList2.item(i);
				try {
					link.append(nNode.getAttributes().getNamedItem("link").getTextContent());
				} catch (NullPointerException e) {
					//no link attribute present
				}
			}
		}
		ECUSystemObject ecuSystemObject = new ECUSystemObject(id, title, lifeCycleState, category, assigneeFullName,
				submitDate, link.toString(), allocation, hasWorkItemsTitle, workItemLCS, loginName);

		model.Model.ecuSystemTestObjectMap2.put(id,ecuSystemObject);
		List<RQ1Object> list;
		if(!model.Model.ecuSystemTestObjectMap.containsKey(id)) {
			list = new ArrayList<>();
		} else {
			list = model.Model.ecuSystemTestObjectMap.get(id);
		}
		if(!list.contains(ecuSystemObject)) {
			list.add(ecuSystemObject);
		}
		// The put is needed for a newly created list; for an existing list it stores the same list
		// again.
		model.Model.ecuSystemTestObjectMap.put(id, list);
	}
}
