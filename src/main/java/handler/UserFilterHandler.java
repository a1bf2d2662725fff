/*
 * Narrows shared Model maps of checklist objects down to the entries that concern one user or
 * group, by setting the value of each non-matching key to null. filterData picks one private
 * filter per ObjectType. Each filter reads Model.useCase. In "1.1" it compares an entry's full
 * assignee text with the filter. In "1.2" it compares the bracketed group that
 * getGroupNameOfAssignee extracts. For any other value the map is left unchanged. Both modes also
 * accept the PS-EC/PS-SC counterpart from filterStringCounterpart, and "1.2" also accepts groups
 * listed by filterIndianDepartments. Filtering changes the static maps in place, so only code that
 * reads them afterwards sees the result.
 */
package handler;

import exception.InvalidAssigneeNameException;

import java.util.ArrayList;
import java.util.Map;

import model.Model;
import model.ObjectType;

import object.ASAM_ISW_Offer_MissingObject;
import object.AcceptanceCriteriaCheckObject;
import object.AffectedIssueObject;
import object.BCCheckObject;
import object.DevelopmentMethodObject;
import object.ECUSystemObject;
import object.ECUSystemReqObject1;
import object.ECUSystemReqObject2;
import object.FMEACheckObject;
import object.IFDCloseObject;
import object.IFDNotClosedObject;
import object.IFDNotCommittedObject;
import object.ISWCBDAllocationOBject;
import object.ImpactChecklistObject;
import object.IswLcsObject;
import object.OpenWorkitemsObject;
import object.PRMObject;
import object.PVERCheckObject;
import object.PilotCheckISWObject;
import object.RQ1Object;
import object.SpecCheckObject;

/**
 * Has only static members and no fields; every value it reads or changes lives in Model, in
 * UserAndMailHandler, or in the map a caller passes in.
 */
public class UserFilterHandler {

	
	
	/**
	 * Methode filtert die Elemente eines ObjecTypes nach dem Gruppennamen des Users.
	 * 
	 */
	public static void filterDataForGroupUserPerGroup(ObjectType objectType){
		// Model.userName is expected in the form of a name followed by a bracketed group. If it
		// has no brackets, the group becomes "NOT VALID", and under use case "1.2" every entry is
		// then dropped. An entry's own "NOT VALID" group is always dropped. Any real group starts
		// with '(' and so never equals the filter, and the extra department list for "NOT VALID"
		// is empty.
		String groupName = getGroupNameOfAssignee(Model.userName);
		System.out.println("Filtering data by group "+groupName);
		// The group string is passed with its brackets, which is the same shape that
		// getGroupNameOfAssignee returns for each entry in use case "1.2".
		filterData(objectType,groupName);
	}
	
	
	/**
	 * Filtert Objecte nach User 
	 * 
	 */	
	public static void filterDataForUser(ObjectType objectType){
		// The user name is passed as the filter unchanged, so under "1.1" an entry stays only if
		// its assignee text equals that name exactly or its counterpart.
		System.out.println("Filtering data by user "+UserAndMailHandler.getUserName());
		filterData(objectType,UserAndMailHandler.getUserName());
	}
	
	
	/**
	 * Switches on the given ObjectType and calls the respective method for the given filter
	 * 
	 * @param objectType
	 * @param filteringString
	 */
	public static void filterData(ObjectType objectType, String filteringString){
		
		// One case per supported type routes to the filter for that type's Model map. Types
		// without a case reach default and leave every map as it was.
		switch(objectType){
			case SPEC_CHECK:
				filterSpecCheckForUser(filteringString);
				break;
			case BC_CHECK:
				filterBCCheckForUser(filteringString);
				break;
			case PVER_CHECK:
				filterPVERCheckForUser(filteringString);
				break;
			case ISW_CBD_Allocation:
				filterISWCBDAllocationCheckForUser(filteringString);
				break;
			case CLOSE_IFD:
				filterCloseIFDForUser(filteringString);
				break;
			case OPEN_WORKITEMS:
				filterOpenWorkItemsForUser(filteringString);
				break;
			case AFFECTED_ISSUE_CHECK:
				filterAffectedIssueForUser(filteringString);
				break;
			case PROBLEM_RESOLUTION_MANAGEMENT_CHECK:
				filterPRMForUser(filteringString);
				break;
			case IMPACT_CHECKLIST_ISW:
				// Both impact checklist types share one filter method and differ only in the map
				// passed, so the filtering is applied to that map object itself.
				filterImpactCheckListForUser(filteringString,Model.impactChecklistObjectMapISW);
				break;
			case IMPACT_CHECKLIST_IFD:
				filterImpactCheckListForUser(filteringString,Model.impactChecklistObjectMapIFD);				
				break;
			case FMEA_Check:
				filterFMEACheckListForUser(filteringString);				
				break;
			case PILOT_CHECK_ISW:
				filterPILOTISWCheckListForUser(filteringString);
				break;
			case DEVELOPMENT_METHOD:
				filterDevelopmentMethodCheckListForUser(filteringString);
				break;
			case ECU_SYSTEM_test:
				filterEcuSystemCheckListForUser(filteringString);
				break;
			case ISWLCS:
				filterIswLcsCheckListForUser(filteringString);
				break;
			case ACCEPTANCE_CRITERIA_CHECK:
				filterAcceptanceCriteriaCheckListForUser(filteringString);
				break;
			case ECU_SYSTEM_REQ_test:
				filterEcuSystemReqCheckListForUser(filteringString);
				break;
			case IFD_NOT_CLOSED:
				filterIfdNotClosedForUser(filteringString);
				break;
			case IFD_NOT_COMMITTED:
				filterIfdNotCommittedForUser(filteringString);
				break;
				
			case ASAM_ISW_Offer_Missing:
				filterASAMForUser(filteringString);
				break;
			// This case has no break and runs on into default, which only breaks, so the outcome
			// is the same as with a break.
			case ECU_SYSTEM_REQ_WI_test:
				filterEcuSystemReqCheckWiListForUser(filteringString);
			default:
				break;
		}
	}
	
	
	/**
	 * Builds extra group names that count as matches for the filter under use case "1.2". Callers
	 * only call contains on the result, so order and repeats don't change the outcome. Any filter
	 * not starting with "(ms/efv" or "(ms/epv" (case ignored) gets an empty list.
	 */
	public static ArrayList<String> filterIndianDepartments(String filteringString){
		ArrayList<String> result = new ArrayList<String>();
		// Lower-casing makes the prefix test case-insensitive, so "(MS/EFV" and "(ms/efv" both
		// pass; a filter such as "NOT VALID" returns here with nothing added.
		if(!filteringString.toLowerCase().startsWith("(ms/efv") && !filteringString.toLowerCase().startsWith("(ms/epv")){
			return result;
		}
		
		// An exact match on this top-level string, case ignored, returns its fixed list of
		// sub-groups at once and skips the digit expansion below.
		if (filteringString.equalsIgnoreCase("(ms/efv-ps)")) {
			result.add("(MS/EFV1-PS)");
			result.add("(MS/EFV11-PS)");
			result.add("(MS/EFV12-PS)");
			result.add("(MS/EFV13-PS)");
			result.add("(MS/EFV2-PS)");
			result.add("(MS/EFV21-PS)");
			result.add("(MS/EFV22-PS)");
			result.add("(MS/EFV23-PS)");
			result.add("(MS/EFV3-PS)");
			result.add("(MS/EFV31-PS)");
			result.add("(MS/EFV32-PS)");
			result.add("(MS/EFV33-PS)");
			result.add("(MS/EFV4-PS)");
			result.add("(MS/EFV41-PS)");
			result.add("(MS/EFV5-PS)");
			result.add("(MS/EFV51-PS)");
			result.add("(MS/EFV52-PS)");
			result.add("(MS/EFV6-PS)");
			result.add("(MS/EFV61-PS)");
			result.add("(MS/EFV62-PS)");
			result.add("(MS/EFV7-PS)");
			result.add("(MS/EFV71-PS)");
			return result;
		}
		
		// Same early return for the EPV top-level string with its own fixed list.
		if(filteringString.equalsIgnoreCase("(ms/epv-ps)")){

			result.add("(MS/EPV1-PS)");
			result.add("(MS/EPV11-PS)");
			result.add("(MS/EPV12-PS)");
			result.add("(MS/EPV2-PS)");
			result.add("(MS/EPV21-PS)");
			result.add("(MS/EPV22-PS)");
			result.add("(MS/EPV23-PS)");
			result.add("(MS/EPV3-PS)");
			result.add("(MS/EPV31-PS)");
			result.add("(MS/EPV32-PS)");
			result.add("(MS/EPV34-PS)");
			result.add("(MS/EPV4-PS)");
			result.add("(MS/EPV41-PS)");
			result.add("(MS/EPV42-PS)");
			result.add("(MS/EPV43-PS)");
			result.add("(MS/EPV43-PS)");
			result.add("(MS/EPV5-PS)");
			result.add("(MS/EPV51-PS)");
			result.add("(MS/EPV52-PS)");
			result.add("(MS/EPV6-PS)");
			result.add("(MS/EPV61-PS)");
			result.add("(MS/EPV62-PS)");
			result.add("(MS/EPV7-PS)");
			result.add("(MS/EPV71-PS)");
			result.add("(MS/EPV72-PS)");
			
			return result;
		}
		
		// This combined string also starts with "(ms/epv" once lower-cased, so it gets this far.
		// It collects both fixed lists plus its own second group but does not return, so control
		// continues into the digit check below.
		if (filteringString.equalsIgnoreCase("(MS/EPV-PS MS/PJ-PS-HCP1-IN)")) {
			
			result.add("(MS/EPV1-PS)");
			result.add("(MS/EPV11-PS)");
			result.add("(MS/EPV12-PS)");
			result.add("(MS/EPV2-PS)");
			result.add("(MS/EPV21-PS)");
			result.add("(MS/EPV22-PS)");
			result.add("(MS/EPV23-PS)");
			result.add("(MS/EPV3-PS)");
			result.add("(MS/EPV31-PS)");
			result.add("(MS/EPV32-PS)");
			result.add("(MS/EPV34-PS)");
			result.add("(MS/EPV4-PS)");
			result.add("(MS/EPV41-PS)");
			result.add("(MS/EPV42-PS)");
			result.add("(MS/EPV43-PS)");
			result.add("(MS/EPV43-PS)");
			result.add("(MS/EPV5-PS)");
			result.add("(MS/EPV51-PS)");
			result.add("(MS/EPV52-PS)");
			result.add("(MS/EPV6-PS)");
			result.add("(MS/EPV61-PS)");
			result.add("(MS/EPV62-PS)");
			result.add("(MS/EPV7-PS)");
			result.add("(MS/EPV71-PS)");
			result.add("(MS/EPV72-PS)");
			
			
			
			result.add("(MS/EFV1-PS)");
			result.add("(MS/EFV11-PS)");
			result.add("(MS/EFV12-PS)");
			result.add("(MS/EFV13-PS)");
			result.add("(MS/EFV2-PS)");
			result.add("(MS/EFV21-PS)");
			result.add("(MS/EFV22-PS)");
			result.add("(MS/EFV23-PS)");
			result.add("(MS/EFV3-PS)");
			result.add("(MS/EFV31-PS)");
			result.add("(MS/EFV32-PS)");
			result.add("(MS/EFV33-PS)");
			result.add("(MS/EFV4-PS)");
			result.add("(MS/EFV41-PS)");
			result.add("(MS/EFV5-PS)");
			result.add("(MS/EFV51-PS)");
			result.add("(MS/EFV52-PS)");
			result.add("(MS/EFV6-PS)");
			result.add("(MS/EFV61-PS)");
			result.add("(MS/EFV62-PS)");
			result.add("(MS/EFV7-PS)");
			result.add("(MS/EFV71-PS)");
			
			// The second bracketed group named inside the combined filter is added as a group in
			// its own right.
			result.add("(MS/PJ-PS-HCP1-IN)");
			
		}
		
		
		// Index 8 is the first character after a one-digit department number in the bracketed
		// form. For "(MS/EFV1-PS)" it is '-', so the loop adds "(MS/EFV10-PS)" through
		// "(MS/EFV19-PS)". For "(MS/EFV12-PS)" it is '2', so nothing is added. The filter needs at
		// least nine characters, or charAt throws StringIndexOutOfBoundsException.
		char charToBeChecked = filteringString.charAt(8);
		if (Character.isDigit(charToBeChecked))
			return result;
		
		
		// (char)(i+48) maps 0..9 onto the characters '0'..'9', so exactly ten names are appended
		// per call.
		for(int i=0;i<=9;i++){
			result.add(insertCharAtIndex(filteringString,(char)(i+48), 8));
		}
		
		return result;
		
		
	}
	
/**
 * Same digit expansion as filterIndianDepartments for names without the enclosing brackets and
 * with no fixed lists. The check moves from index 8 to 7 because the leading '(' is absent.
 */
public static ArrayList<String> filterIndianDepartmentsWithoutParentheses(String filteringString){
		
		ArrayList<String> result = new ArrayList<String>();

		if(!filteringString.toLowerCase().startsWith("ms/efv") && !filteringString.toLowerCase().startsWith("ms/epv")){
			return result;
		}
		
		
		// For "MS/EPV2-PS" index 7 is '-', giving "MS/EPV20-PS" through "MS/EPV29-PS". A name
		// shorter than eight characters makes charAt throw StringIndexOutOfBoundsException.
		char charToBeChecked = filteringString.charAt(7);
		if (Character.isDigit(charToBeChecked))
			return result;
		
		for(int i=0;i<=9;i++){
			result.add(insertCharAtIndex(filteringString,(char)(i+48), 7));
		}
		
		return result;
		
		
	}
	
	
	/**
	 * The index may equal the length, which appends: ("AB", 'x', 2) gives "ABx" and ("AB", 'x', 0)
	 * gives "xAB". Other out-of-range indexes fail here with IllegalArgumentException, before
	 * substring could throw its own exception.
	 */
	public static String insertCharAtIndex(String originalString, char character, int index) {
        if (index < 0 || index > originalString.length()) {
            throw new IllegalArgumentException("Index is out of bounds.");
        }

        // Split the original string into two parts at the specified index
        String firstPart = originalString.substring(0, index);
        String secondPart = originalString.substring(index);

        // Concatenate the two parts with the character in between
        return firstPart + character + secondPart;
    }
	
	/**
	 * Filters the Counterpart from the given String, Counterpart meaning (SC) <-> (EC) 
	 * @param filteringString
	 * @return
	 */
	public static String filterStringCounterpart(String filteringString){
		
		// Six is the length of "(PS-EC", so everything after the prefix is kept: "(PS-EC2/X)"
		// becomes "(PS-SC2/X)". The test is case-sensitive.
		if(filteringString.startsWith("(PS-EC")){
			return "(PS-SC"+filteringString.substring(6);
		}
		
		if(filteringString.startsWith("(PS-SC")){
			return "(PS-EC"+filteringString.substring(6);
		}
		// With neither prefix, the input comes back unchanged, so the counterpart comparison in
		// the filters adds a match only for PS-EC or PS-SC strings.
		return filteringString;
	}
	

/**
 * Mirror of filterStringCounterpart for names without the leading '(', so both the prefix and the
 * cut point are five characters: "PS-SC2" becomes "PS-EC2".
 */
public static String filterStringCounterpartWithoutParentheses(String filteringString){
		
		if(filteringString.startsWith("PS-EC")){
			return "PS-SC"+filteringString.substring(5);
		}
		
		if(filteringString.startsWith("PS-SC")){
			return "PS-EC"+filteringString.substring(5);
		}
		return filteringString;
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Filters the ISW CBD Allocation given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterISWCBDAllocationCheckForUser(String filter){
		ISWCBDAllocationOBject swcbdAllocationObject = null;
		String assigneeGroupName = null;	
		// The extra group list depends only on the filter, so it is built once before the loop
		// rather than for each entry.
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);
		
		// Only values are replaced, never keys, so a filtered-out id stays in the map with a null
		// value. Each value read here must be non-null: a map that was already filtered holds
		// nulls, and getAssignee on one throws NullPointerException.
		for (String id : Model.ISW_CBD_AllocationMap.keySet()) {
			swcbdAllocationObject = (ISWCBDAllocationOBject) Model.ISW_CBD_AllocationMap.get(id);
			
			// Model.useCase is read for each entry, but nothing in this loop changes it, so all
			// entries go through the same branch.
			switch(Model.useCase){
			case "1.1":
				//1.1
				
				if(!swcbdAllocationObject.getAssignee().equals(filter)&&!swcbdAllocationObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.ISW_CBD_AllocationMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(swcbdAllocationObject.getAssignee());

				// && binds tighter than ||, so the entry is dropped when its group matches none of
				// filter, counterpart and extra groups, or when the assignee had no brackets.
				// Example: filter "(MS/EFV1-PS)" keeps an assignee in "(MS/EFV13-PS)" through the
				// expanded list but drops one in "(MS/EFV2-PS)".
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.ISW_CBD_AllocationMap.put(id, null);
				}
				break;
			// For any other use case the entry is kept, so an unrecognised value leaves the whole
			// map unfiltered.
			default:
				//TODO much more advanced group comparison necessary
			}

		}
	}
	
	
	/**
	 * Filters the ASAM ISW given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterASAMForUser(String filter){
		ASAM_ISW_Offer_MissingObject asamObject = null;
		String assigneeGroupName = null;
		
		// Built once per call, as in the other filters, because it depends only on the filter.
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.ASAM_ISW_OfferMap.keySet()) {
			// Values in this map are lists. Only the first element's assignee decides whether the
			// whole list for this id is kept.
			asamObject =  (ASAM_ISW_Offer_MissingObject) Model.ASAM_ISW_OfferMap.get(id).get(0);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!asamObject.getAssignee().equals(filter)&&!asamObject.getAssignee().equals(filterStringCounterpart(filter))){
					// Setting the list value to null drops every element stored under this id at
					// once, including those never inspected.
					Model.ASAM_ISW_OfferMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(asamObject.getAssignee());
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.ASAM_ISW_OfferMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters the IFD Not committed objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterIfdNotCommittedForUser(String filter){
		IFDNotCommittedObject IfdNotCommittedObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.IFD_Not_CommittedMap.keySet()) {
			// Same first-element rule as the ASAM filter: the remaining elements of each list
			// value are not looked at.
			IfdNotCommittedObject =  (IFDNotCommittedObject) Model.IFD_Not_CommittedMap.get(id).get(0);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!IfdNotCommittedObject.getAssignee().equals(filter)&&!IfdNotCommittedObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.IFD_Not_CommittedMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(IfdNotCommittedObject.getAssignee());
				// Identical decision to the other "1.2" branches, applied to the not-committed
				// map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.IFD_Not_CommittedMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters the IFD Not closed objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterIfdNotClosedForUser(String filter){
		IFDNotClosedObject IfdNotClosedObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.IFD_Not_ClosedMapFinal.keySet()) {
			// The not-closed map also stores lists, and its first element stands for the whole
			// entry.
			IfdNotClosedObject =  (IFDNotClosedObject) Model.IFD_Not_ClosedMapFinal.get(id).get(0);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!IfdNotClosedObject.getAssignee().equals(filter)&&!IfdNotClosedObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.IFD_Not_ClosedMapFinal.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(IfdNotClosedObject.getAssignee());
				// An entry whose first element's assignee has no brackets is always dropped here,
				// whatever the filter.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.IFD_Not_ClosedMapFinal.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	
	/**
	 * Filters Ecu System Req Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterEcuSystemReqCheckListForUser(String filter){
		ECUSystemReqObject1 ecuSystemReqObject1 = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.ecuSystemReqObjectMap1.keySet()) {
			// This map holds single objects, not lists, so each value is cast directly.
			ecuSystemReqObject1 =  (ECUSystemReqObject1) Model.ecuSystemReqObjectMap1.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!ecuSystemReqObject1.getAssignee().equals(filter)&&!ecuSystemReqObject1.getAssignee().equals(filterStringCounterpart(filter))){
					Model.ecuSystemReqObjectMap1.put(id, null);
				}
				break;
			case "1.2":
				
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(ecuSystemReqObject1.getAssignee());
				// Same group rule as elsewhere; an assignee that yields "NOT VALID" is dropped
				// even when the filter itself is "NOT VALID".
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.ecuSystemReqObjectMap1.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			break;
			}

		}
	}
	
	/**
	 * Filters Ecu System Req Checklist of Work Items given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterEcuSystemReqCheckWiListForUser(String filter){
		ECUSystemReqObject2 ecuSystemReqObject2 = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.ecuSystemReqObjectMap2Sorted.keySet()) {
			// Unlike ecuSystemReqObjectMap1, this filter works on the sorted map of the second
			// object type.
			ecuSystemReqObject2 =  (ECUSystemReqObject2) Model.ecuSystemReqObjectMap2Sorted.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!ecuSystemReqObject2.getAssignee().equals(filter)&&!ecuSystemReqObject2.getAssignee().equals(filterStringCounterpart(filter))){
					Model.ecuSystemReqObjectMap2Sorted.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(ecuSystemReqObject2.getSysArch());
				// In "1.2" the group comes from getSysArch, not from the assignee used in "1.1".
				// The two use cases can therefore keep different entries for the same filter.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.ecuSystemReqObjectMap2Sorted.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			break;
			}

		}
	}
	
	/**
	 * Filters AcceptanceCriteria Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterAcceptanceCriteriaCheckListForUser(String filter){
		AcceptanceCriteriaCheckObject acObj = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.acceptanceCriteriaObjectMap.keySet()) {
			// Acceptance criteria entries are matched on getFullname instead of an assignee, and
			// each list value is judged by its first element.
			acObj =  (AcceptanceCriteriaCheckObject) Model.acceptanceCriteriaObjectMap.get(id).get(0);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!acObj.getFullname().equals(filter)&&!acObj.getFullname().equals(filterStringCounterpart(filter))){
					Model.acceptanceCriteriaObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(acObj.getFullname());
				// The group is extracted from the full name, so that name needs the same bracketed
				// group form as an assignee.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.acceptanceCriteriaObjectMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters IswLcs Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterIswLcsCheckListForUser(String filter){
		IswLcsObject iswLcsObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.IswLcsObjectMap.keySet()) {
			// Single objects per id; the same keep-or-null rule as the other single-value maps.
			iswLcsObject =  (IswLcsObject) Model.IswLcsObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!iswLcsObject.getAssignee().equals(filter)&&!iswLcsObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.IswLcsObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(iswLcsObject.getAssignee());
				// Same "1.2" decision as the other filters, applied to the IswLcs map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.IswLcsObjectMap.put(id, null);
				}	
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters Ecu System Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterEcuSystemCheckListForUser(String filter){
		ECUSystemObject ecuObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.ecuSystemTestObjectMap2.keySet()) {
			// Reads ecuSystemTestObjectMap2, the map this filter changes in place.
			ecuObject =  (ECUSystemObject) Model.ecuSystemTestObjectMap2.get(id);
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!ecuObject.getAssignee().equals(filter)&&!ecuObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.ecuSystemTestObjectMap2.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(ecuObject.getAssignee());
				// Same "1.2" decision; its default branch breaks explicitly, which behaves the
				// same as the others' empty default.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.ecuSystemTestObjectMap2.put(id, null);
				}
				break;
			default:
			break;
			}

		}
	}
	
	/**
	 * Filters DevelopmentMethod Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterDevelopmentMethodCheckListForUser(String filter){
		DevelopmentMethodObject methodObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.developmentMethodObjectMap.keySet()) {
			// Values are cast to DevelopmentMethodObject, so every value in this map must be of
			// that type or ClassCastException is thrown.
			methodObject =  (DevelopmentMethodObject) Model.developmentMethodObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
			//1.1
			if(!methodObject.getAssignee().equals(filter)&&!methodObject.getAssignee().equals(filterStringCounterpart(filter))){
				Model.developmentMethodObjectMap.put(id, null);
			}
			break;
		case "1.2":
			//1.2
			assigneeGroupName = getGroupNameOfAssignee(methodObject.getAssignee());
			// Same "1.2" decision as the other filters, applied to the development method map.
			if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
				Model.developmentMethodObjectMap.put(id, null);
			}
			break;
		default:
		//TODO much more advanced group comparison necessary
		}		

		}
	}
	
	/**
	 * Filters PilotCheck ISW Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterPILOTISWCheckListForUser(String filter){
		PilotCheckISWObject pilotObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.pilotCheckISW_both.keySet()) {
			// Filters pilotCheckISW_both in place; entries of other pilot maps are not touched by
			// this method.
			pilotObject =  (PilotCheckISWObject) Model.pilotCheckISW_both.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!pilotObject.getAssignee().equals(filter)&&!pilotObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.pilotCheckISW_both.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(pilotObject.getAssignee());
				// Same "1.2" decision as the other filters, applied to the pilot map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.pilotCheckISW_both.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters FMEA Checklist given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterFMEACheckListForUser(String filter){
		FMEACheckObject FMEACheckObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.FMEACheckObjectMapSorted.keySet()) {
			// The local variable carries the same name as its type; the cast in this line still
			// refers to the type.
			FMEACheckObject =  (FMEACheckObject) Model.FMEACheckObjectMapSorted.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!FMEACheckObject.getAssignee().equals(filter)&&!FMEACheckObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.FMEACheckObjectMapSorted.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(FMEACheckObject.getAssignee());
				// Same "1.2" decision as the other filters, applied to the sorted FMEA map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.FMEACheckObjectMapSorted.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}	
	
	/**
	 * Filters SpecCheck Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterSpecCheckForUser(String filter){
		SpecCheckObject specObject = null;
		String assigneeGroupName = null;
		
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);
		
		for (String id : Model.specCheckObjectMap.keySet()) {
			// Spec entries are single objects keyed by id; a null value left by an earlier run
			// would fail at getAssignee.
			specObject =  (SpecCheckObject) Model.specCheckObjectMap.get(id);

			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!specObject.getAssignee().equals(filter)&&!specObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.specCheckObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(specObject.getAssignee());
				
				//############################ INDIAN Section ##########################################
				if(assigneeGroupName.toLowerCase().contains("epv")) {
					System.out.println("here");
				}
				
				
				// Same drop rule as the other filters; the print above it has no influence on
				// whether the entry stays.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.specCheckObjectMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters BCCheck Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterBCCheckForUser(String filter){
		BCCheckObject BCObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.finalBCCheckObjectMap.keySet()) {
			// Works on finalBCCheckObjectMap, so any earlier stage that fills it must have run
			// first for this filter to have anything to remove.
			BCObject =  (BCCheckObject) Model.finalBCCheckObjectMap.get(id);

			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!BCObject.getAssignee().equals(filter)&&!BCObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.finalBCCheckObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2				
				assigneeGroupName = getGroupNameOfAssignee(BCObject.getAssignee());
				
				// Same "1.2" decision as the other filters, applied to the BC map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.finalBCCheckObjectMap.put(id, null);
				}
				
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters CloseIFD Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterCloseIFDForUser(String filter){
		IFDCloseObject closeIFDObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.closeIfdMap.keySet()) {
			// Close-IFD entries are single objects, keyed and filtered like the spec and BC maps.
			closeIFDObject =  (IFDCloseObject) Model.closeIfdMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!closeIFDObject.getAssignee().equals(filter)&&!closeIFDObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.closeIfdMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(closeIFDObject.getAssignee());
				
				// Same "1.2" decision as the other filters, applied to the close-IFD map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.closeIfdMap.put(id, null);
				}				
				break;
			default:
			}

		}
	}
	
	/**
	 * Filters OpenWorkItems Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterOpenWorkItemsForUser(String filter){
		OpenWorkitemsObject openWIObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.finalOpenWorkitemsObjectMap.keySet()) {
			// Filters finalOpenWorkitemsObjectMap in place.
			openWIObject =  (OpenWorkitemsObject) Model.finalOpenWorkitemsObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!openWIObject.getAssignee().equals(filter)&&!openWIObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.finalOpenWorkitemsObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(openWIObject.getAssignee());
				
				// Same "1.2" decision; an open work item whose assignee has no brackets is removed
				// under this use case.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.finalOpenWorkitemsObjectMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}

	/**
	 * Filters AffectedIssue Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterAffectedIssueForUser(String filter){
		AffectedIssueObject affectedIssueObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.affectedIssueObjectMap.keySet()) {
			// Affected issues are compared on getAssignee like most other types.
			affectedIssueObject =  (AffectedIssueObject) Model.affectedIssueObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!affectedIssueObject.getAssignee().equals(filter)&&!affectedIssueObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.affectedIssueObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(affectedIssueObject.getAssignee());
				
				// Same "1.2" decision as the other filters, applied to the affected issue map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.affectedIssueObjectMap.put(id, null);
				}				
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}

	
	/**
	 * Applies the shared keep-or-null pattern to Model.PRMObjectMap: "1.1" compares full assignee
	 * text, "1.2" compares extracted groups, and other use cases change nothing.
	 */
	private static void filterPRMForUser(String filter) {
		PRMObject prmObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.PRMObjectMap.keySet()) {
			prmObject =  (PRMObject) Model.PRMObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!prmObject.getAssignee().equals(filter)&&!prmObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.PRMObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(prmObject.getAssignee());
				
				// Same "1.2" decision as the other filters, applied to the PRM map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.PRMObjectMap.put(id, null);
				}
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}
	
	/**
	 * Filters PVER Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterPVERCheckForUser(String filter){
		PVERCheckObject pverObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : Model.finalPVERMap.keySet()) {
			// PVER entries are single objects; each must be a PVERCheckObject for the cast to
			// succeed.
			pverObject =  (PVERCheckObject) Model.finalPVERMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!pverObject.getAssignee().equals(filter)&&!pverObject.getAssignee().equals(filterStringCounterpart(filter))){
					Model.finalPVERMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(pverObject.getAssignee());
				
				// Same "1.2" decision as the other filters, applied to the PVER map.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					Model.finalPVERMap.put(id, null);
				}				
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
	}	
	
	/**
	 * Filters ImpactChecklist Objects given the filtering string
	 * Elements that are not relevant are set to null.
	 * @param filter
	 */
	private static void filterImpactCheckListForUser(String filter,Map<String,RQ1Object> impactChecklistObjectMap){
		// Works on whichever map the caller passes, so the same code filters either impact
		// checklist; the caller's map object is changed directly.
		ImpactChecklistObject impactObject = null;
		String assigneeGroupName = null;
		ArrayList<String> possibleIndianDepartments = filterIndianDepartments(filter);

		for (String id : impactChecklistObjectMap.keySet()) {
			impactObject =  (ImpactChecklistObject) impactChecklistObjectMap.get(id);
			
			switch(Model.useCase){
			case "1.1":
				//1.1
				if(!impactObject.getAssignee().equals(filter)&&!impactObject.getAssignee().equals(filterStringCounterpart(filter))){
					impactChecklistObjectMap.put(id, null);
				}
				break;
			case "1.2":
				//1.2
				assigneeGroupName = getGroupNameOfAssignee(impactObject.getAssignee());
				// Same "1.2" decision as the other filters, applied to the map passed in.
				if(!assigneeGroupName.equals(filter)&&!assigneeGroupName.equals(filterStringCounterpart(filter))&&!possibleIndianDepartments.contains(assigneeGroupName) ||assigneeGroupName.equals("NOT VALID")){
					impactChecklistObjectMap.put(id, null);
				}				
				break;
			default:
			//TODO much more advanced group comparison necessary
			}

		}
		
	}
	

	/**
	 * Given an Assignee string
	 * the group Name of the Assignee gets extracted
	 * This requires that the Assignee Attribute consists of this pattern:
	 * Max Mustermann (FRM/ES-CO)
	 * where the username is followed by the Group Name in braces
	 * @return
	 */
	public static String getGroupNameOfAssignee(String assignee){
		try{
			//Checking format
			if(!assignee.contains("(")){
				// The exception is thrown only to reach the catch below, which discards it and
				// falls through to the "NOT VALID" result.
				throw new InvalidAssigneeNameException("No valid group name found: opening braces not found.");
			}
			if(!assignee.contains(")")){
				throw new InvalidAssigneeNameException("No valid group name found: closing braces not found.");
			}
			//Extracting Group Name from Braces
			int index = assignee.indexOf("(");
			// Both indexes are first occurrences, so "Name (AB/CD)" gives "(AB/CD)" and "X (A (B)
			// C)" gives "(A (B)". If the first ')' comes before the first '(', substring throws
			// StringIndexOutOfBoundsException, which the catch does not cover.
			int indexClosing = assignee.indexOf(")");
			// The +1 includes the closing bracket, since substring's end index is exclusive; the
			// result always starts with '(' and ends with ')'.
			return assignee.substring(index, indexClosing+1);
			
		}catch(InvalidAssigneeNameException e){
		}
		// Reached only when a bracket is missing. No extracted group can equal this value, because
		// every extracted group starts with '('. A null assignee does not get here: contains
		// throws NullPointerException first.
		return "NOT VALID";		
	}
	

/**
 * Same extraction and error value as getGroupNameOfAssignee, but without the brackets: "Name
 * (AB/CD)" gives "AB/CD".
 */
public static String getGroupNameOfAssigneeWithoutBrackets(String assignee){
		
	try{
		//Checking format
		if(!assignee.contains("(")){
			throw new InvalidAssigneeNameException("No valid group name found: opening braces not found.");
		}
		if(!assignee.contains(")")){
			throw new InvalidAssigneeNameException("No valid group name found: closing braces not found.");
		}
		//Extracting Group Name from Braces
		int index = assignee.indexOf("(");
		int indexClosing = assignee.indexOf(")");
		// Starting at index+1 and ending before indexClosing drops both brackets; "Name ()" yields
		// an empty string rather than "NOT VALID".
		return assignee.substring(index+1, indexClosing);
		
	}catch(InvalidAssigneeNameException e){
	}
	return "NOT VALID";	
	}
	
	
	
}
