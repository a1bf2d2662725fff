package backend.util.createtables;

import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Irm;
import DataModel.Rq1.Records.DmRq1Issue;
import DataModel.Rq1.Records.DmRq1IssueFD;
import DataModel.Rq1.Records.DmRq1Project;
import DataModel.Rq1.Records.DmRq1Rrm_Bc_Fc;
import DataModel.DmMappedElement;

import RalmeRex.Enumerations.Category_Exhaust_Comments;
import RalmeRex.Enumerations.Category_OBD_Comments;
import RalmeRex.Enumerations.Category_YesNo;
import RalmeRex.Enumerations.Scope;
import RalmeRex.Enumerations.YesNoEmpty;

import backend.util.FnCCat_ResourceLists;

import dataobjects.FnCCat_IssueSwTrackingElement;
import dataobjects.FnCCat_ResourceListElement;
import dataobjects.FnCCat_RowData;
import dataobjects.FnCCat_TrackingElement;

import enumerations.FnCCat_CommentEnum;

import exceptions.FnCCat_TaskInterruptedException;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import launcher.FnCCat_ToolLauncher;

import util.EcvEnumerationFieldI;

/**
 * Utility functions needed in the assembling methods CreateTableData
 */
public class FnCCat_CreateTableDataUtilityFunctions {

	// matches e.g. 001#21258-2#97387
	private static final String VW_REQUESTED_REGEX = ".*#[0-9\\-]*[0-9]*#\\d{5}";

	/**
	 * helper function to determine if the given fc version is covered by the exclude list
	 * (explicit version, "all" or a listed branch)
	 * @param excludeVersionList
	 * @param fcVersion
	 */
	public static boolean isInExcludeList (LinkedList<String> excludeVersionList, String fcVersion) {
		// Exact version first, then "all", then branch entries. A branch entry must have the form
		// "branch(a,b,...)". Its list is split on "," without trimming, so "branch(12, 13)" yields
		// " 13", which never matches. Example: an entry "branch(12,13)" with fcVersion "12.3"
		// matches through the prefix "12".
		if (excludeVersionList.contains(fcVersion)) {
			return true;
		} else if (excludeVersionList.contains("all")) {
			return true;
		} else {
			// check if there is "branch"
			for (String excludeElement : excludeVersionList) {
				// check for branches
				if (excludeElement.contains("branch")) {
					// get all branches
					String stringOfBranches = excludeElement.substring(excludeElement.indexOf("(") + 1, excludeElement.indexOf(")"));
					String[] stringArrayofBranches = stringOfBranches.split(",");
					List<String> listOfBranches = Arrays.asList(stringArrayofBranches);
					// if the branch of the fc version is in the list of branches:
					if (listOfBranches.contains(fcVersion.substring(0, fcVersion.indexOf(".")))) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * checks if the issue software title contains the VW regex
	 * @param issueSwTitle
	 */
	public static boolean checkIssueSWTitleVwRequested(String issueSwTitle) {
		// String.matches requires the whole title to match, so the title must end in "#" plus
		// exactly five digits, e.g. "001#21258-2#97387".
		if (issueSwTitle.matches(VW_REQUESTED_REGEX)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * get the name of the mapped BC of the FC
	 */
	public static String getBCofFC(DmRq1Fc fc) {
		// get BC
		List<DmMappedElement<DmRq1Rrm_Bc_Fc, DmRq1Bc>> listOfBcs = fc.MAPPED_BC.getElementList();
		// Only the first mapped BC is reported; an FC without a BC gets the placeholder text
		// rather than null.
		if (listOfBcs.isEmpty()) {
			return "No mapped BC";
		} else {
			// only first bc currently considered
			return listOfBcs.get(0).getTarget().getName();
		}
	}



	/**
	 * returns true if the FC is a requested one for the selected project filter (VW-PKW or MAN), false otherwise
	 * for VW-PKW checks if the Issue SW belongs to a PS-EC/ECV project of the VW group and if its external id is not empty
	 */
	public static boolean vwRequestedPrüfung(DmRq1Fc fc) {
		// get the issues
		List<DmMappedElement<DmRq1Irm, DmRq1Issue>> issueFdList = fc.MAPPED_ISSUES.getElementList();
		// get the currently selected project filter
		String selectedProject = FnCCat_ToolLauncher.getSelectedProject();
		// Every mapped issue is cast to DmRq1IssueFD, so a mapping to another issue type throws.
		// The first qualifying issue returns true. No issues, or a filter other than VW-PKW or
		// MAN, gives false.
		for (DmMappedElement<DmRq1Irm, DmRq1Issue> fdElement : issueFdList) {
			DmRq1IssueFD issueFD = (DmRq1IssueFD) fdElement.getTarget();
			// Issues without a parent Issue SW or without its project are skipped, not counted
			// against the FC.
			if (issueFD.PARENT != null && issueFD.PARENT.getElement() != null && issueFD.PARENT.getElement().PROJECT != null && issueFD.PARENT.getElement().PROJECT.getElement() != null) {
				DmRq1Project issueSWProject = issueFD.PARENT.getElement().getProject();
				String responsible = issueSWProject.getResponsible();

				// for selected filter in selection tapping on VW-PKW
				if ("VW-PKW".equals(selectedProject)) {
					if ("PS-EC/ECV".equals(responsible)) {
						if (issueSWProject.getCustomer().equals(DmRq1Project.Customer.VW_GROUP)) {
							// For VW-PKW any non-empty external id is enough; MAN instead needs
							// one of the listed id markers as a substring.
							if (!"".equals(issueFD.PARENT.getElement().EXTERNAL_ID.getValue())) {
								// vw requested
								return true;
							}
						}
					}
				} else if ("MAN".equals(selectedProject)) {
					if ("PS-EC/ECC".equals(responsible)) {
						if ("MAN SE".equals(issueSWProject.CUSTOMER.getValue())) {
							if (issueFD.PARENT.getElement().EXTERNAL_ID.getValue().contains("SWCR-") ||
									issueFD.PARENT.getElement().EXTERNAL_ID.getValue().contains("Defect-") ||
									issueFD.PARENT.getElement().EXTERNAL_ID.getValue().contains("MD1MIG") ||
									issueFD.PARENT.getElement().EXTERNAL_ID.getValue().contains("BsM")
							) {
								// requested
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * returns false if, for the VW-PKW filter, a mapped Issue SW is internal, has no external id
	 * or does not belong to the VW group; true otherwise
	 */
	public static boolean ZuliefererBeifangPrüfung(DmRq1Fc fc) {
		// get the issues
		List<DmMappedElement<DmRq1Irm, DmRq1Issue>> issueFdList = fc.MAPPED_ISSUES.getElementList();
		// get the currently selected project filter
		String selectedProject = FnCCat_ToolLauncher.getSelectedProject();
		// The opposite of the check above: the first failing Issue SW returns false. An FC without
		// issues, or any filter other than VW-PKW, passes.
		for (DmMappedElement<DmRq1Irm, DmRq1Issue> fdElement : issueFdList) {
			DmRq1IssueFD issueFD = (DmRq1IssueFD) fdElement.getTarget();
			if (issueFD.PARENT != null && issueFD.PARENT.getElement() != null && issueFD.PARENT.getElement().PROJECT != null && issueFD.PARENT.getElement().PROJECT.getElement() != null) {
				DmRq1Project issueSWProject = issueFD.PARENT.getElement().getProject();
				issueSWProject.getResponsible();

				// for selected filter in selection tapping on VW-PKW
				if ("VW-PKW".equals(selectedProject)) {
						// The order matters only for which condition decides. Internal scope is
						// rejected before the external id and customer are looked at.
						if (issueFD.PARENT.getElement().SCOPE.getValue().equals(Scope.INTERNAL)) {
							return false;
						} else if ("".equals(issueFD.PARENT.getElement().EXTERNAL_ID.getValue())) {
							return false;
						} else {
							if (!issueSWProject.getCustomer().equals(DmRq1Project.Customer.VW_GROUP)) {
								return false;
							}
						}
				}

			}
		}
		return true;
	}

	/**
	 * calculates if it is an vw requested fc based on the tracking data for vw based on the given infos finds in the tracking
	 */
	public static boolean vwRequestedPrüfungTracking(String customer, String responsibleAtBosch, String externalId) {
		// This works on tracking text, so the customer is compared as the string "VW Group", not
		// as the enum. A null externalId passes, as only the empty string is rejected.
		if ("PS-EC/ECV".equals(responsibleAtBosch)) {
			if ("VW Group".equals(customer)) {
				if (!"".equals(externalId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check the mapped elements (issue sw) per fd and the latest fc version to add the not latest version comment for the current row element
	 * @param row
	 * @param fcList
	 */
	public static void checkTargetVersionForComment(FnCCat_RowData row, TreeSet<DmRq1Fc> fcList) {
		// TreeSet.contains uses the set's ordering, not equals, so the FC counts as latest when it
		// compares equal to an entry.
		if (fcList.contains(row.getElementFc())) {
			// is the latest version --> do nothing
		} else {
			// is not the latest version
			row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
		}
	}

	/**
	 * Check the given row corresponding fc tags in relation to each other and add the comments / set the correct boolean in case the tags are valid
	 * Also checks for predecessor if necessary
	 * @param row
	 * @param targetVersion
	 * @throws IOException
	 * @throws FnCCat_TaskInterruptedException
	 */
	public static void checkTagsForComment(FnCCat_RowData row, boolean targetVersion) throws IOException, FnCCat_TaskInterruptedException {
		// get the fc attributes first
		boolean fncCatRelevance = false;
		DmRq1Fc fc = row.getElementFc();

		// we assume tags are correct and can update with false if they are incorrect
		boolean tagsCorrect = true;

		// commissioned developments are not checked any further
		if (fc.CATEGORY_EXHAUST_COMMENT.getValueAsText().contains("FC is Commissioned Development") || fc.CATEGORY_OBD_COMMENT.getValueAsText().contains("FC is Commissioned Development")
			 || fc.CATEGORY_SAFETY_COMMENT.getValueAsText().contains("FC is Commissioned Development")) {
			// A commissioned development gets only this comment: no tag checks and no CORR_TAGS.
			row.addComment(FnCCat_CommentEnum.FC_COMISSIONED_DEVELOPMENT);
			// dont need to look further for comments (everything else would be wrong)
		} else {
			// no sf tag
			if (((EcvEnumerationFieldI)fc.CATEGORY_SAFETY).getValue() == Category_YesNo.EMPTY) {
				row.addComment(FnCCat_CommentEnum.NO_SF_TAG);
				tagsCorrect = false;
			}

			// no obd tag
			if (((EcvEnumerationFieldI)fc.CATEGORY_OBD).getValue() == Category_YesNo.EMPTY) {
				row.addComment(FnCCat_CommentEnum.NO_OBD_TAG);
				tagsCorrect = false;
			}
			// no obd tag cmnt
			if (((EcvEnumerationFieldI)fc.CATEGORY_OBD).getValue() == Category_YesNo.Y) {
				// The OBD and exhaust comments are required only when the category is Y. N needs
				// no comment.
				if (((EcvEnumerationFieldI)fc.CATEGORY_OBD_COMMENT).getValue() == Category_OBD_Comments.EMPTY) {
					row.addComment(FnCCat_CommentEnum.NO_OBD_CMNT);
					tagsCorrect = false;
				}
			}

			// no exht tag
			if (((EcvEnumerationFieldI)fc.CATEGORY_EXHAUST).getValue() == Category_YesNo.EMPTY) {
				row.addComment(FnCCat_CommentEnum.NO_EXHT_TAG);
				tagsCorrect = false;
			}
			// no exht tag cmnt
			if (((EcvEnumerationFieldI)fc.CATEGORY_EXHAUST).getValue() == Category_YesNo.Y) {
				if (((EcvEnumerationFieldI)fc.CATEGORY_EXHAUST_COMMENT).getValue() == Category_Exhaust_Comments.EMPTY) {
					row.addComment(FnCCat_CommentEnum.NO_EXHT_CMNT);
					tagsCorrect = false;
				}
			}

			// check for Y in Category to determine if FncCatDocuUpdated needs to be set
			if (((EcvEnumerationFieldI)fc.CATEGORY_SAFETY).getValue() == Category_YesNo.Y || ((EcvEnumerationFieldI)fc.CATEGORY_OBD).getValue() == Category_YesNo.Y || ((EcvEnumerationFieldI)fc.CATEGORY_EXHAUST).getValue() == Category_YesNo.Y) {
				fncCatRelevance = true;
			}

			// target version Check for fnccatdocu updated
			if (targetVersion) {
				// if it is relevant and not updated (so no) -> error
				if (fncCatRelevance && ((EcvEnumerationFieldI)fc.FNC_CAT_DOCU_UPDATED).getValue() == YesNoEmpty.NO) {
					row.addComment(FnCCat_CommentEnum.FNCCAT_DOCU_UPDATE_NECESSARY);
					tagsCorrect = false;
				} else if (!fncCatRelevance && ((EcvEnumerationFieldI)fc.FNC_CAT_DOCU_UPDATED).getValue() == YesNoEmpty.NO) {
					// not relevant itself, so go through the predecessors to check their tags and fnccatdocu updated flag

					// at this point we assume that the tags are correct since only the docu flag NO can lead to an error here and we need
					// to check if the parent has the resource list entry  / has a tag or the corresponding fnccatupdated flag is set
					boolean tagDokuUpdatedOk = true;
					// check for delta runs -> previous version object
					DmRq1Fc predecessorFc = (DmRq1Fc) fc.PREDECESSOR.getElement();

					// This walks back through the predecessors only when the FC is not relevant
					// itself and its flag is NO. It stops at the first predecessor that decides
					// the case. A resource list hit, a YES flag or the end of the chain leaves the
					// tags counted as correct. An empty category, relevant with NO, or relevant
					// with EMPTY adds an error.
					while (predecessorFc != null) {
						// Relevance is worked out afresh for each predecessor, so a relevant FC
						// higher up does not carry over.
						fncCatRelevance = false;
						// get name and version of the predecessor fc for further processing via the lists
						String predecessorFcName = predecessorFc.getName();
						String predecessorFcVersion = predecessorFc.getVersion();
						// check if the pre FC element is in a lists and therefore needs a specific comment
						FnCCat_CommentEnum commentToAdd = checkResourceLists(predecessorFcName, predecessorFcVersion);
						// stop if found in a resource list
						if (commentToAdd != null) {
							// A listed predecessor stops the walk without adding its comment here;
							// the row still gets CORR_TAGS.
							break;
						}

						// check for Error predecessor fc based on not done fnccat without resourcelist entry (or tag/docuupdated flag entry)
						if (((EcvEnumerationFieldI)predecessorFc.CATEGORY_SAFETY).getValue() == Category_YesNo.EMPTY ||
								((EcvEnumerationFieldI)predecessorFc.CATEGORY_OBD).getValue() == Category_YesNo.EMPTY ||
								((EcvEnumerationFieldI)predecessorFc.CATEGORY_EXHAUST).getValue() == Category_YesNo.EMPTY) {
							// this Fc has no fnccat entires, but no entry in resource list, this seems to relevant
							// we dont know what the fc actually needed so we add the generic comment, since it seems there was nothing done so far
							row.addComment(FnCCat_CommentEnum.FNCCAT_DOCU_Check_ERROR);
							tagsCorrect = false;
							break;
						} else {
							// does the parent have YES --> all tags correct?
							if (((EcvEnumerationFieldI)predecessorFc.FNC_CAT_DOCU_UPDATED).getValue() == YesNoEmpty.YES) {
								// fnccatdocuupdated is set to Yes
								// tags are okay
								// break
								break;
							} else {
								// check if relevant
								if (((EcvEnumerationFieldI)predecessorFc.CATEGORY_SAFETY).getValue() == Category_YesNo.Y ||
										((EcvEnumerationFieldI)predecessorFc.CATEGORY_OBD).getValue() == Category_YesNo.Y ||
										((EcvEnumerationFieldI)predecessorFc.CATEGORY_EXHAUST).getValue() == Category_YesNo.Y) {
									fncCatRelevance = true;
								}

								// if it is relevant and not updated -> error
								if (fncCatRelevance && ((EcvEnumerationFieldI)predecessorFc.FNC_CAT_DOCU_UPDATED).getValue() == YesNoEmpty.NO) {
									row.addComment(FnCCat_CommentEnum.FNCCAT_DOCU_UPDATE_NECESSARY);
									tagsCorrect = false;
									break;
								} else {
									if (fncCatRelevance && ((EcvEnumerationFieldI)predecessorFc.FNC_CAT_DOCU_UPDATED).getValue() == YesNoEmpty.EMPTY) {
										// not checked and not done - error!
										row.addComment(FnCCat_CommentEnum.NO_FNCCAT_DOCU);
										tagsCorrect = false;
										break;
									}
								}
								// go one more "level" for the predecessor,
								// so from the current predecessorFc to the pre predecessor Fc
								predecessorFc = (DmRq1Fc) predecessorFc.PREDECESSOR.getElement();
							}
						}
					}
				}
			}

			// add comment that tags are correct if tagsCorrect boolean is still true
			if (tagsCorrect) {
				row.addComment(FnCCat_CommentEnum.CORR_TAGS);
			}
		}

	}

	/**
	 * Check the given row corresponding tracking fc element and set correct comments for the given tags
	 * @param row
	 * @param element
	 */
	public static void checkTagsForCommentFcTracking(FnCCat_RowData row, FnCCat_TrackingElement element) {
		// get the fc attributes from the given string in the tracking element
		String tags = element.getFC_TAGS();
		boolean tagsCorrect = true;
		boolean toggleNoTagCheck = false;
		boolean fncCatRelevance = false;

		System.out.println(row.getFcTitle());
		if (row.getFcTitle().contains("BBKHAKT")) {
			System.out.println(row.getFCName());
			System.out.println(row.getFcTitle());
			System.out.println(tags);
		}

		// first check for Baseline and BSW and prototyp
		if (tags.contains("<OBD_Comment>FC is part of Baseline ; therefore without FnCCat-Attributes</OBD_Comment>") ||
				tags.contains("<OBD_Comment>FC is part of BSW without FnCCAT-Relevance</OBD_Comment>") ||
				tags.contains("<OBD_Comment>FC is PROTOTYPE-Development ; therefore without FnCCAT-Attributes</OBD_Comment>") ||
				tags.contains("FC is Commissioned Development")
				) {
			// Baseline, BSW, prototype and commissioned FCs get only this comment. No tag check
			// runs and CORR_TAGS is not added.
			row.addComment(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_FC);
			toggleNoTagCheck = true;
		}

		if (!toggleNoTagCheck) {
			// no sf tag
			if (!tags.contains("<Safety>Y</Safety>") && !tags.contains("<Safety>Yes</Safety>") && !tags.contains("<Safety>N</Safety>") && !tags.contains("<Safety>No</Safety>")) {
				row.addComment(FnCCat_CommentEnum.NO_SF_TAG);
				tagsCorrect = false;
			}
			// no obd tag
			if (!tags.contains("<OBD>Y</OBD>") && !tags.contains("<OBD>Yes</OBD>") && !tags.contains("<OBD>N</OBD>") && !tags.contains("<OBD>No</OBD>")) {
				row.addComment(FnCCat_CommentEnum.NO_OBD_TAG);
				tagsCorrect = false;
			}

			// no obd tag cmnt
			if (tags.contains("<OBD>Y</OBD>")) {
				// tag is set to yes -> comment needs to exist!
				if (tags.contains("<OBD_Comment></OBD_Comment>")) {
					row.addComment(FnCCat_CommentEnum.NO_OBD_CMNT);
					tagsCorrect = false;
				}
			}
			// no exht tag
			if (!tags.contains("<Exhaust>Y</Exhaust>") && !tags.contains("<Exhaust>Yes</Exhaust>") && !tags.contains("<Exhaust>N</Exhaust>") && !tags.contains("<Exhaust>No</Exhaust>") ) {
				row.addComment(FnCCat_CommentEnum.NO_EXHT_TAG);
				tagsCorrect = false;
			}
			// no exht tag cmnt
			if (tags.contains("<Exhaust>Y</Exhaust>")) {
				// tag is set to yes -> comment needs to exist!
				if (tags.contains("<Exhaust_Comment></Exhaust_Comment>")) {
					row.addComment(FnCCat_CommentEnum.NO_EXHT_CMNT);
					tagsCorrect = false;
				}
			}

			// check for Y in Category to determine if FncCatDocuUpdated needs to be set
			if (tags.contains("<Safety>Y</Safety>") || tags.contains("<Safety>Yes</Safety>") || tags.contains("<OBD>Y</OBD>") || tags.contains("<OBD>Yes</OBD>") || tags.contains("<Exhaust>Y</Exhaust>") || tags.contains("<Exhaust>Yes</Exhaust>")) {
				fncCatRelevance = true;
			}

			if (fncCatRelevance) {
				// Only an explicit N or No flag is an error; a missing or empty flag on a relevant
				// FC passes.
				if (tags.contains("<FncCatDocuUpdated>N</FncCatDocuUpdated>") || tags.contains("<FncCatDocuUpdated>No</FncCatDocuUpdated>")) {
					row.addComment(FnCCat_CommentEnum.FNCCAT_DOCU_UPDATE_NECESSARY);
					tagsCorrect = false;
				}
			}


			// add comment that tags are correct if tagsCorrect boolean is still true
			if (tagsCorrect) {
				row.addComment(FnCCat_CommentEnum.CORR_TAGS);
			}
		}
	}

	/**
	 * Check the given row corresponding tracking predecessor fc tags in relation to each other and add the comments / set the correct boolean in case the tags are valid
	 * @param row
	 * @param element
	 */
	@SuppressWarnings("Duplicates")
	public static void checkTagsForCommentFcTrackingPredecessor(FnCCat_RowData row, FnCCat_TrackingElement element) {
		// get the fc attributes from the given string in the tracking element
		String tags = element.getPREDECESSOR_FC_TAGS();
		boolean tagsCorrect = true;
		boolean toggleNoTagCheck = false;

		// first check for Baseline and BSW and prototyp
		if (tags.contains("<OBD_Comment>FC is part of Baseline ; therefore without FnCCat-Attributes</OBD_Comment>") ||
				tags.contains("<OBD_Comment>FC is part of BSW without FnCCAT-Relevance</OBD_Comment>") ||
				tags.contains("<OBD_Comment>FC is PROTOTYPE-Development ; therefore without FnCCAT-Attributes</OBD_Comment>") ||
				tags.contains("FC is Commissioned Development")
				) {
			row.addComment(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_FC);
			toggleNoTagCheck = true;
		}

		// Same checks as for the FC itself but without the relevance and docu-flag check.
		if (!toggleNoTagCheck) {
			// no sf tag
			if (!tags.contains("<Safety>Y</Safety>") && !tags.contains("<Safety>Yes</Safety>") && !tags.contains("<Safety>N</Safety>") && !tags.contains("<Safety>No</Safety>")) {
				row.addComment(FnCCat_CommentEnum.NO_SF_TAG);
				tagsCorrect = false;
			}
			// no obd tag
			if (!tags.contains("<OBD>Y</OBD>") && !tags.contains("<OBD>Yes</OBD>") && !tags.contains("<OBD>N</OBD>") && !tags.contains("<OBD>No</OBD>")) {
				row.addComment(FnCCat_CommentEnum.NO_OBD_TAG);
				tagsCorrect = false;
			}
			// no obd tag cmnt
			if (tags.contains("<OBD>Y</OBD>")) {
				// tag is set to yes -> comment needs to exist!
				if (tags.contains("<OBD_Comment></OBD_Comment>")) {
					row.addComment(FnCCat_CommentEnum.NO_OBD_CMNT);
					tagsCorrect = false;
				}
			}
			// no exht tag
			if (!tags.contains("<Exhaust>Y</Exhaust>") && !tags.contains("<Exhaust>Yes</Exhaust>") && !tags.contains("<Exhaust>N</Exhaust>") && !tags.contains("<Exhaust>No</Exhaust>")) {
				row.addComment(FnCCat_CommentEnum.NO_EXHT_TAG);
				tagsCorrect = false;
			}
			// no exht tag cmnt
			if (tags.contains("<Exhaust>Y</Exhaust>")) {
				// tag is set to yes -> comment needs to exist!
				if (tags.contains("<Exhaust_Comment></Exhaust_Comment>")) {
					row.addComment(FnCCat_CommentEnum.NO_EXHT_CMNT);
					tagsCorrect = false;
				}
			}

			// add comment that tags are correct if tagsCorrect boolean is still true
			if (tagsCorrect) {
				row.addComment(FnCCat_CommentEnum.CORR_TAGS);
			}
		}
	}

	/**
	 * Check the given row corresponding tracking issue sw element and set correct comments for the given tags
	 * @param row
	 * @param element
	 */
	public static void checkTagsForCommentIssueSwTracking(FnCCat_RowData row, FnCCat_IssueSwTrackingElement element) {
		// get the attributes from the given string in the tracking element
		String tags = element.getTAGS();
		String categoryExhaust = element.getCATEGORY_EXHAUST();
		String codexSubCategory = element.getCODEX_SUBCATEGORY();
		boolean tagsCorrect = true;
		boolean toggleNoTagCheck = false;

		// first check for Baseline and BSW and prototyp
		if (tags.contains("<OBD_Comment>FC is part of Baseline ; therefore without FnCCat-Attributes</OBD_Comment>") ||
				tags.contains("<OBD_Comment>FC is part of BSW without FnCCAT-Relevance</OBD_Comment>") ||
				tags.contains("PROTOTYPE") ||
				tags.contains("Prototypische") ||
				tags.contains("Commissioned Development")
				) {
			row.addComment(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_ISSUE_SW);
			toggleNoTagCheck = true;
		}

		if (!toggleNoTagCheck) {
			// no sf tag
			if (!tags.contains("<Safety>Y</Safety>") && !tags.contains("<Safety>Yes</Safety>") && !tags.contains("<Safety>N</Safety>") && !tags.contains("<Safety>No</Safety>")) {
				row.addComment(FnCCat_CommentEnum.NO_SF_TAG);
				tagsCorrect = false;
			}

			// no obd tag
			if (!tags.contains("<OBD>Y</OBD>") && !tags.contains("<OBD>Yes</OBD>") && !tags.contains("<OBD>N</OBD>") && !tags.contains("<OBD>No</OBD>")) {
				row.addComment(FnCCat_CommentEnum.NO_OBD_TAG);
				tagsCorrect = false;
			}

			// no obd tag cmnt
			if (tags.contains("<OBD>Y</OBD>") || tags.contains("<OBD>Yes</OBD>")) {
				// tag is set to yes -> comment needs to exist!
				if (tags.contains("<OBD_Comment></OBD_Comment>")) {
					row.addComment(FnCCat_CommentEnum.NO_OBD_CMNT);
					tagsCorrect = false;
				}
			}

			// no exht tag
			boolean exhaustExists = false;
			boolean exhaustCommentExists = false;
			// Exhaust can be satisfied either by the tags or by the separate category field. Each
			// source can only set the flags, never clear them.
			if (tags.contains("<Exhaust>Y</Exhaust>") || tags.contains("<Exhaust>Yes</Exhaust>") || tags.contains("<Exhaust>N</Exhaust>") || tags.contains("<Exhaust>No</Exhaust>")) {
				exhaustExists = true;
			}

			// exhaust comment exists?
			if (exhaustExists) {
				if (tags.contains("<Exhaust>Y</Exhaust>") || tags.contains("<Exhaust>Yes</Exhaust>")) {
					if (!tags.contains("<Exhaust_Comment></Exhaust_Comment>")) {
						// comment exists
						exhaustCommentExists = true;
					}
				} else if (tags.contains("<Exhaust>N</Exhaust>") || tags.contains("<Exhaust>No</Exhaust>")) {
					// Exhaust N or No needs no comment, so it counts as present.
					exhaustCommentExists = true;
				}
			}

			// get issue sw exhaust categgory
			if ("Y".equals(categoryExhaust) || "Yes".equals(categoryExhaust) || "N".equals(categoryExhaust) || "No".equals(categoryExhaust)) {
					exhaustExists = true;
			}
			// For the category field, the codex subcategory plays the part of the exhaust comment;
			// null or empty means missing.
			if ("Y".equals(categoryExhaust) || "Yes".equals(categoryExhaust)) {
				// comment needs to exist
				if (codexSubCategory != null) {
					if (!codexSubCategory.isEmpty()) {
						exhaustCommentExists = true;
					}
				}
			} else if ("N".equals(categoryExhaust) || "No".equals(categoryExhaust)) {
				exhaustCommentExists = true;
			}

			if (!exhaustExists) {
				row.addComment(FnCCat_CommentEnum.NO_EXHT_TAG);
				tagsCorrect = false;
			}

			if (!exhaustCommentExists) {
				row.addComment(FnCCat_CommentEnum.NO_EXHT_CMNT);
				tagsCorrect = false;
			}

			// add comment that tags are correct if tagsCorrect boolean is still true
			if (tagsCorrect) {
				row.addComment(FnCCat_CommentEnum.CORR_TAGS);
			}
		}
		
	}


	/**
	 * helper function to determine which comment should be added based on the given parameters and the list, returns null if nothing was found
	 * @param fcName
	 * @param fcVersion
	 */
	public static FnCCat_CommentEnum checkResourceLists (String fcName, String fcVersion) {
		// check the resource lists based on the given Fc name and version to check if there is an entry which dictates a specific comment
		// get the list
		LinkedList<FnCCat_ResourceListElement> listOfResourceFileElements = FnCCat_ResourceLists.getListOfResourcesListElements();
		// The first list element that matches decides the comment, so the order of the resource
		// lists sets priority.
		for (FnCCat_ResourceListElement resourceFileElement : listOfResourceFileElements) {
			// special case for exclude elements
			if (resourceFileElement.getCommentEnum() == FnCCat_CommentEnum.IN_EXCLUDE &&
					resourceFileElement.getResourceList().get(fcName) != null &&
					!resourceFileElement.getResourceList().get(fcName).isEmpty() &&
					isInExcludeList(resourceFileElement.getResourceList().get(fcName), fcVersion)) {
				// found in exclude list with version --> this is relevant for the given version --> add comment
				return resourceFileElement.getCommentEnum();
			} else if ((resourceFileElement.getResourceList().get(fcName) != null &&
					!resourceFileElement.getResourceList().get(fcName).isEmpty() &&
					resourceFileElement.getResourceList().get(fcName).contains(fcVersion))
					|| // exlude list is in separate else
					(resourceFileElement.getResourceList().get(fcName.toLowerCase().trim()) != null &&
							!resourceFileElement.getResourceList().get(fcName.toLowerCase().trim()).isEmpty() &&
					resourceFileElement.getResourceList().get(fcName.toLowerCase().trim()).contains(fcVersion))
					) {
				// The exclude list also reaches this branch when its version rules did not match.
				// It can still match here on the exact version. Only this branch also tries the
				// name lower-cased and trimmed; the exclude check above uses the exact name.
				return resourceFileElement.getCommentEnum();
			}
		}
		// nothing found...
		return null;
	}



}
