/*
 * Builds one notification email per assignee from the rows assigned to it, and keeps recipient,
 * CC, subject and body as editable strings. Hash codes of the initial recipient, CC and subject
 * are stored at construction, and the body's hash is stored again each time the body is
 * regenerated. Callers can compare these hashes with the current values. Adding or removing a row
 * rebuilds the body, which discards any text set through setEmailBody. The invalid flag is
 * recomputed only when the recipient changes.
 */
package dataobjects;

import enumerations.FnCCat_TrackingEnum;

import java.util.LinkedList;

public class FnCCat_MailElement {

	// ----------------------------- Variables --------------------------------------------------//
	private final String ASSIGNEE;
	private String emailRecipient;
	private String carbonCopyRecipient;
	private String emailSubject;
	private String emailBody;
	/**
	 * Recipient, CC and subject hashes are fixed at construction; originalEmailBody is not final
	 * and is 0 until the first row is assigned.
	 */
	private final int originalEmailRecipient;
	private final int originalCarbonCopyRecipient;
	private final int originalEmailSubject;
	private int originalEmailBody;
	private final FnCCat_TrackingEnum trackingEnum;
	private final LinkedList<FnCCat_RowData> ASSIGNED_DATA_LIST;
	private boolean invalid;
	
	// --------------------------- Section Constructors and Destructors -----------------------//
	public FnCCat_MailElement(String assignee, FnCCat_TrackingEnum trackingEnum) {
		this.ASSIGNEE = assignee;
		this.emailRecipient = assignee; 
		// assignee must not be null, since hashCode here and contains in checkValidity are called
		// on it.
		this.originalEmailRecipient = assignee.hashCode();
		this.carbonCopyRecipient = "";
		this.originalCarbonCopyRecipient = "".hashCode();
		this.trackingEnum = trackingEnum;
		this.emailSubject = trackingEnum.getMailSubjectText(); 
		this.originalEmailSubject = trackingEnum.getMailSubjectText().hashCode();
		ASSIGNED_DATA_LIST = new LinkedList<FnCCat_RowData>();
		checkValidity();
	}
	
	// -------------------------- Section Methods ---------------------------------------------//
	/**
	 * Returns assigness string
	 * @return assignee as string
	 */
	public String getAssigneeFull() {
		return ASSIGNEE;
	}
	
	/**
	 * Returns assignee string only name.
	 * @return assignee name
	 */
	public String getAssigneeName() {
		// Works on the current recipient, not ASSIGNEE. It cuts one character before the first
		// "(": "A B (xy)" has "(" at index 4, so substring(0, 3) gives "A B".
		if(emailRecipient.contains("(")) return emailRecipient.substring(0, emailRecipient.indexOf("(") - 1); 
		else return emailRecipient;
	}

	/**
	 * Assignes all data objects for this person/email.
	 * @param data
	 */
	public void assigneeData(FnCCat_RowData data) {
		// Rows already in the list, by equals, are ignored. Each change regenerates the body and
		// its hash, replacing any manual edit.
		if(!ASSIGNED_DATA_LIST.contains(data)) {
			ASSIGNED_DATA_LIST.add(data);
			this.emailBody = generateMailBody();
			this.originalEmailBody = generateMailBody().hashCode();
		}
	}
	
	public void removeData(FnCCat_RowData data) {
		if(ASSIGNED_DATA_LIST.contains(data)) {
			ASSIGNED_DATA_LIST.remove(data);
			this.emailBody = generateMailBody();
			this.originalEmailBody = generateMailBody().hashCode();
		}
	}
	
	/**
	 * Greeting, tracking header and separator come first. Each row then adds a bullet with its RQ1
	 * ID, title and tracker record link, its comments as tab-indented bullets, and a separator.
	 * The text ends with the tracking explanation. Rows appear in the order they were assigned.
	 */
	private String generateMailBody() {
		StringBuilder builder = new StringBuilder("Dear " + getAssigneeName() + ",");
		builder.append(this.trackingEnum.getMailHeaderText());
		builder.append("-----------------------------------------------------------------------------------------------------------------------");
		builder.append("\n\n");
		for(FnCCat_RowData currentObject:ASSIGNED_DATA_LIST){
			if(trackingEnum == FnCCat_TrackingEnum.FC_TRACKING) {
				if(currentObject.getTOGGLE_PREDECESSOR()) {
					builder.append("  -  ").append(currentObject.getRq1ID()).append(" : ").append(currentObject.getFcTitle())
					.append(" (https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/"
							+ currentObject.getRq1ID() + "?format=HTML&noframes=true&recordType=Release)");
					currentObject.getCommentList().forEach(comment -> builder.append("\n").append("\t•  ").append(comment.toString()));
					builder.append("\n\n");
					builder
					.append("-----------------------------------------------------------------------------------------------------------------------");
					builder.append("\n\n");
				}else {
					builder.append("Due to the development of the ");
					builder.append(currentObject.getTRACKING_ELEMENT().getFC_TITLE() + " all predecessors need to be evaluated.");
					builder.append("\n");
					builder.append("Aufgrund Entwicklung des ");
					builder.append(currentObject.getTRACKING_ELEMENT().getFC_TITLE() + " ist die Bewertung des angeführten Predecessors notwendig.");
					builder.append("\n\n");
					builder.append("  -  ").append(currentObject.getRq1ID()).append(" : ").append(currentObject.getFcTitle())
					.append(" (https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/"
							+ currentObject.getRq1ID() + "?format=HTML&noframes=true&recordType=Release)");
					currentObject.getCommentList().forEach(comment -> builder.append("\n").append("\t•  ").append(comment.toString()));
					builder.append("\n\n");
					builder
					.append("-----------------------------------------------------------------------------------------------------------------------");
					builder.append("\n\n");
				}
			}else {
				builder.append("  -  ").append(currentObject.getRq1ID()).append(" : ").append(currentObject.getFcTitle())
				.append(" (https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/"
						+ currentObject.getRq1ID() + "?format=HTML&noframes=true&recordType=Release)");
				currentObject.getCommentList().forEach(comment -> builder.append("\n").append("\t•  ").append(comment.toString()));
				builder.append("\n\n");
				builder
				.append("-----------------------------------------------------------------------------------------------------------------------");
				builder.append("\n\n");
			}
		}
		builder.append(this.trackingEnum.getMailCommentExplanation());
		return builder.toString();
	}

	private void checkValidity() {
		// The recipient is flagged invalid when it contains a comma or the sequence "ZZZ"; for
		// example "a, b" is invalid.
		if(emailRecipient.contains("ZZZZ") || emailRecipient.contains(",") || emailRecipient.contains("ZZZ")) {
			this.invalid = true;
		}else {
			this.invalid = false;
		}
	}

	/**
	 * Only the recipient setter rechecks validity; the CC, subject and body setters leave the
	 * invalid flag unchanged.
	 */
	public void setEmailRecipient(String emailRecipient) {
		this.emailRecipient = emailRecipient;
		checkValidity();
	}

	public void setCarbonCopyRecipient(String carbonCopyRecipient) {
		this.carbonCopyRecipient = carbonCopyRecipient;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	public String getEmailRecipient() {
		return emailRecipient;
	}

	public String getCarbonCopyRecipient() {
		return carbonCopyRecipient;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	/**
	 * Null until a row is assigned or setEmailBody is called.
	 */
	public String getEmailBody() {
		return emailBody;
	}

	public int getOriginalEmailRecipientHashCode() {
		return originalEmailRecipient;
	}

	public int getOriginalCarbonCopyRecipientHashCode() {
		return originalCarbonCopyRecipient;
	}

	public int getOriginalEmailSubjectHashCode() {
		return originalEmailSubject;
	}

	/**
	 * Hash of the most recently generated body, so it stays unchanged when setEmailBody is used.
	 */
	public int getOriginalEmailBodyHashCode() {
		return originalEmailBody;
	}

	public boolean isInvalid() {
		return invalid;
	}

}
