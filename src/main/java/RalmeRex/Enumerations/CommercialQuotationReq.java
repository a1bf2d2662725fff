/*
 * Quotation request states, running from YES and NO through INDICATED, QUOTED, ACCEPTED and
 * DECLINED, each with stored text from getText. Only EMPTY overrides toString; the rest print
 * their constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum CommercialQuotationReq implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  YES("Yes"),
  NO("No"),
  INDICATED("Indicated"),
  INDICATION_ACCEPTED("Indication accepted"),
  PREPARED("Prepared"),
  QUOTED("Quoted"),
  ACCEPTED("Accepted"),
  DECLINED("Declined");

  private final String dbText;

  private CommercialQuotationReq(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
