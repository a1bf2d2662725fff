/*
 * Maps each defect organisation choice to the text stored for it, which getText from the
 * EcvEnumeration interface returns. Each constant passes its text to the constructor, which keeps
 * it in a final field, and getText hands it back unchanged. Only EMPTY overrides toString, so
 * every other constant prints its Java name, for example BEG_DP_EAD, while getText returns
 * "BEG-DP/EAD".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'Relevant Defect
 * Organisation' (internal department, Supplier ...). It is used as 'Helper' in
 * the GUI and for implementing the different states of the workflow.
 *
 */
public enum DefectOrganisation implements EcvEnumeration {

	/**
	 * EMPTY stores the empty string as its text but overrides toString to show "<Empty>", so a
	 * blank value stays visible in lists while getText still returns "".
	 */
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},

	/**
	 * Each text is a code whose parts are joined by slashes and hyphens. Lookups by stored value
	 * have to compare getText, because name() uses underscores in those places.
	 */
	BEG_DP_EAD("BEG-DP/EAD"),
	BEG_DP_EPD("BEG-DP/EPD"),
	BEG_DP_EPE("BEG-DP/EPE"),
	BEG_DP_EPF("BEG-DP/EPF"),
	BEG_DP_ESD("BEG-DP/ESD"),

	BEG_PG_EAF("BEG-PG/EAF"),
	BEG_PG_EAT("BEG-PG/EAT"),
	BEG_PG_EES("BEG-PG/EES"),
	BEG_PG_ENS("BEG-PG/ENS"),
	BEG_PG_EPA("BEG-PG/EPA"),
	BEG_PG_EPB("BEG-PG/EPB"),

	BEG_PT_EEC("BEG-PT/EEC"),
	BEG_PT_ENC("BEG-PT/ENC"),
	BEG_PT_EPA("BEG-PT/EPA"),
	BEG_PT_EPB("BEG-PT/EPB"),
	BEG_PT_EPC("BEG-PT/EPC"),
	BEG_PT_EPD("BEG-PT/EPD"),
	BEG_PT_EPE("BEG-PT/EPE"),
	BEG_PT_EPF("BEG-PT/EPF"),
	BEG_PT_ESB("BEG-PT/ESB"),
	BEG_PT_ESF("BEG-PT/ESF"),

	CDG_SMT_ESE("CDG-SMT/ESE"),
	CDG_SMT_ESM("CDG-SMT/ESM"),
	CDG_SMT_ESS("CDG-SMT/ESS"),

	DC_MA_EPA("DC-MA/EPA"),

	DGS_EC_EAA("DGS-EC/EAA"),
	DGS_EC_EAA_JP("DGS-EC/EAA-JP"),
	DGS_EC_EAB_LA("DGS-EC/EAB-LA"),
	DGS_EC_EAE("DGS-EC/EAE"),
	DGS_EC_EAM("DGS-EC/EAM"),
	DGS_EC_EAP_NA("DGS-EC/EAP-NA"),
	DGS_EC_EAT("DGS-EC/EAT"),
	DGS_EC_EAT_NA("DGS-EC/EAT-NA"),
	DGS_EC_EAU("DGS-EC/EAU"),
	DGS_EC_EAV("DGS-EC/EAV"),
	DGS_EC_EBB("DGS-EC/EBB"),
	DGS_EC_ECA("DGS-EC/ECA"),
	DGS_EC_ECB("DGS-EC/ECB"),
	DGS_EC_ECC("DGS-EC/ECC"),
	DGS_EC_ECC_LA("DGS-EC/ECC-LA"),
	DGS_EC_ECD("DGS-EC/ECD"),
	DGS_EC_ECE_CN("DGS-EC/ECE-CN"),
	DGS_EC_ECE_LA("DGS-EC/ECE-LA"),
	DGS_EC_ECG_JP("DGS-EC/ECG-JP"),
	DGS_EC_ECH_JP("DGS-EC/ECH-JP"),
	DGS_EC_ECK_CR("DGS-EC/ECK-KR"),
	DGS_EC_ECM_JP("DGS-EC/ECM-JP"),
	DGS_EC_ECO_JP("DGS-EC/ECO-JP"),
	DGS_EC_ECP("DGS-EC/ECP"),
	DGS_EC_ECU("DGS-EC/ECU"),
	DGS_EC_ECV("DGS-EC/ECV"),
	DGS_EC_EEC_JP("DGS-EC/EEC-JP"),
	DGS_EC_EEM_JP("DGS-EC/EEM-JP"),
	DGS_EC_EFC("DGS-EC/EFC"),
	DGS_EC_EFD("DGS-EC/EFD"),
	DGS_EC_EFE("DGS-EC/EFE"),
	DGS_EC_EHA("DGS-EC/EHA"),
	DGS_EC_EHB("DGS-EC/EHB"),
	DGS_EC_EHC("DGS-EC/EHC"),
	DGS_EC_EHD("DGS-EC/EHD"),
	DGS_EC_EHM("DGS-EC/EHM"),
	DGS_EC_EHT("DGS-EC/EHT"),
	DGS_EC_ENC_NA("DGS-EC/ENC-CA"),
	DGS_EC_ENU_NA("DGS-EC/ENU_NA"),
	DGS_EC_ESA("DGS-EC/ESA"),
	DGS_EC_ESB("DGS-EC/ESB"),
	DGS_EC_ESC("DGS-EC/ESC"),
	DGS_EC_ESD("DGS-EC/ESD"),
	DGS_EC_ESE("DGS-EC/ESE"),
	DGS_EC_ESE_NA("DGS-EC/ESE-NA"),
	DGS_EC_ESE_LA("DGS-EC/ESE-LA"),
	DGS_EC_ESG("DGS-EC/ESG"),
	DGS_EC_ESH("DGS-EC/ESH"),
	DGS_EC_ESM("DGS-EC/ESM"),
	DGS_EC_ESS("DGS-EC/ESS"),
	DGS_EC_RBU_KR("DGS-EC/RBU-KR"),

	DS_EPD_GS("DS-EPD/GS"),

	GS_EH_ENP("GS-EH/ENP"),
	GS_EH_EPC("GS-EH/EPC"),

	RBEI_EBA("RBEI/EBA"),
	RBEI_EBB("RBEI/EBB"),
	RBEI_EDA("RBEI/EDA"),
	RBEI_EDT("RBEI/EDT"),
	RBEI_EEA("RBEI/EEA"),
	RBEI_EEB("RBEI/EEB"),
	RBEI_EEC("RBEI/EEC"),
	RBEI_EEF("RBEI/EEF"),
	RBEI_EEG("RBEI/EEG"),
	RBEI_EEH("RBEI/EEH"),
	RBEI_EEI("RBEI/EEI"),
	RBEI_EEM("RBEI/EEM"),
	RBEI_EEN("RBEI/EEN"),
	RBEI_EEP("RBEI/EEP"),
	RBEI_EES("RBEI/EES"),
	RBEI_EET("RBEI/EET"),
	RBEI_EEV("RBEI/EEV"),
	RBEI_EEW("RBEI/EEW"),
	RBEI_EEX("RBEI/EEX"),
	RBEI_EHV("RBEI/EHV"),
	RBEI_EJA("RBEI/EJA"),
	RBEI_EJB("RBEI/EJB"),
	RBEI_EME("RBEI/EME"),
	RBEI_EMR("RBEI/EMR"),
	RBEI_EPB("RBEI/EPB"),
	RBEI_EPV("RBEI/EPV"),
	RBEI_ETT("RBEI/ETT"),

	RBFR_BEG("RBFR/BEG"),
	RBFR_EVH("RBFR/EVH"),

	/**
	 * The last five entries are plain words, not slash-separated codes, and their text keeps its
	 * spaces and case, for example "other Suppliers".
	 */
	OTHER_RB("other RB"),
	OTHER_SUPPLIERS("other Suppliers"),

	CUSTOMER("Customer"),
	OTHER("Other"),
	TO_BE_UPDATED("to be updated");

	private final String dbText;

	/**
	 * The assert only runs when assertions are enabled; without them a null text would be stored
	 * and later returned by getText.
	 */
	private DefectOrganisation(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	/*
	 * (non-Javadoc)
	 * @see util.EcvEnumeration#getText()
	 */
	@Override
	public String getText() {
		// Returns the constructor's text exactly as given, so EMPTY yields "".
		return dbText;
	}

}
