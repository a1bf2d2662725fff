package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This enum represents all attributes of RQ1 which can be exported
 */
public enum ExportAttribute implements EcvEnumeration {
	/**
	 * EMPTY has no attachment type, so getAttachmentType returns null for it and callers must
	 * handle that.
	 */
	EMPTY("", null) {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	/**
	 * The five technical attributes belong to the engineering attachment and the five financial
	 * ones to the sales attachment.
	 */
	TECHNICAL_1("technical1", AttachmentType.ENG_ATTACHMENT),
	TECHNICAL_2("technical2", AttachmentType.ENG_ATTACHMENT),
	TECHNICAL_3("technical3", AttachmentType.ENG_ATTACHMENT),
	TECHNICAL_4("technical4", AttachmentType.ENG_ATTACHMENT),
	TECHNICAL_5("technical5", AttachmentType.ENG_ATTACHMENT),
	FINANCIAL_1("financial1", AttachmentType.SALES_ATTACHMENT),
	FINANCIAL_2("financial2", AttachmentType.SALES_ATTACHMENT),
	FINANCIAL_3("financial3", AttachmentType.SALES_ATTACHMENT),
	FINANCIAL_4("financial4", AttachmentType.SALES_ATTACHMENT),
	FINANCIAL_5("financial5", AttachmentType.SALES_ATTACHMENT);

	/**
	 * Some RQ1 attributes are stored in 'EngAttachmentCover' while others are
	 * stored in 'SalesAttachmentCover'
	 */
	public enum AttachmentType {
		ENG_ATTACHMENT, SALES_ATTACHMENT
	}

	/** The text representation of this enumeration. */
	private final String dbText;

	/**
	 * Refers to the attachment type, where the current attribute is stored in.
	 */
	private final AttachmentType attachmentType;

	/**
	 * Creates a new RQ1 export enum value.
	 * 
	 * @param dbText
	 *            The attribute value to use / to look for when parsing a
	 *            export attribute
	 * @param exportAttributeAttachment
	 *            Refers to the attachment type, where the current attribute is
	 *            stored in.
	 */
	private ExportAttribute(final String dbText,
			final AttachmentType exportAttributeAttachment) {
		assert (dbText != null);
		this.dbText = dbText;
		this.attachmentType = exportAttributeAttachment;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

	/**
	 * EMPTY's own toString still takes precedence, so it shows "<Empty>" while the other constants
	 * show their database text.
	 */
	@Override
	public String toString() {
		return this.getText();
	}

	public AttachmentType getAttachmentType() {
		return this.attachmentType;
	}

	/**
	 * Each database text is compared with the given object by String.equals, so only a String with
	 * exactly the same case matches. Null or any other type returns null, and an empty string
	 * returns EMPTY.
	 */
	public static ExportAttribute get(final Object text) {
		for (ExportAttribute exportAttribute: values()) {
			if (exportAttribute.getText().equals(text)) {
				return exportAttribute;
			}
		}
		return null;  
	}
}
