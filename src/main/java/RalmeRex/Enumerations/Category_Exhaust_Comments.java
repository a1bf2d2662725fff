/*
 * Comment categories for exhaust relevance, each storing the text that getText returns. EMPTY
 * prints "<Empty>", while the others keep Enum's toString and print their names, such as ENG_STRT
 * or Comp_PROT.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum Category_Exhaust_Comments implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  EMIS_REDCT("Emission Reduction"),
  OUT_NORM_USE("Outside Normal Use"),
  ACT_OBD_DIAG("Active OBD Diagnosis"),
  ENG_STRT("Engine Start"),
  ACT_EMIS_TEST("Active during Emission Test Procedure"),
  /**
   * Comp_PROT is the last regular category. The four constants after it are exception texts, each
   * stating why an FC goes without FnCCat attributes, for example because it is part of a baseline
   * or is prototype development.
   */
  Comp_PROT("Component Protection"),
  //Exceptions
  PART_OF_BASELINE("FC is part of Baseline ; therefore without FnCCat-Attributes"), 
  PART_OF_BSW("FC is part of Platform-BSW without FnCCAT-Relevance"),
  PROTOTYPE_DEVELOPMENT("FC is PROTOTYPE-Development ; therefore without FnCCAT-Attributes"), 
  COMMISSIONED_DEVELOPMENT("FC is Commissioned Development ; therefore without FnCCAT-Attributes");

  private final String dbText;

  private Category_Exhaust_Comments(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
