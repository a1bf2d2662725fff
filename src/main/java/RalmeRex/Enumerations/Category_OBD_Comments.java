/*
 * Comment categories for OBD impact, each storing the text that getText returns, such as "impact
 * on exhaust emission" for IMP_EXH_EMI. EMPTY prints "<Empty>", while the other constants keep
 * Enum's toString and print their names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum Category_OBD_Comments implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  CHG_DIAG_INFR("change in the diagnosis infrastructure"),
  IMP_EXH_EMI("impact on exhaust emission"),
  CHG_DIAG_COND("change of diagnosis enabling condition"),
  CHG_DIAG_SHRP("change of the diagnosis sharpness"),
  UPD_OBD_APPL("update of OBD application data necessary"),
  IMP_TEST("impact on tester-output"),
  UPD_DIAG_DESC("update of diagnosis description necessary"),
  /**
   * IMPL_NEW_DIAG ends the change categories. The four constants after it carry the same exception
   * texts as Category_Exhaust_Comments, each stating why an FC has no FnCCat attributes.
   */
  IMPL_NEW_DIAG("implementation of a new diagnosis"),
  //Exceptions
  PART_OF_BASELINE("FC is part of Baseline ; therefore without FnCCat-Attributes"), 
  PART_OF_BSW("FC is part of Platform-BSW without FnCCAT-Relevance"),
  PROTOTYPE_DEVELOPMENT("FC is PROTOTYPE-Development ; therefore without FnCCAT-Attributes"), 
  COMMISSIONED_DEVELOPMENT("FC is Commissioned Development ; therefore without FnCCAT-Attributes");

  private final String dbText;

  private Category_OBD_Comments(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
