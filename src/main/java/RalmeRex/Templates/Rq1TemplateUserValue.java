/*
 * A value for the logged-in user, accepted only as the exact text "{USER}". getValue ignores the
 * record. For user-reference fields it returns the string form of a reference to the login user's
 * record; otherwise, or when no login user is available, it returns the login name.
 */
package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1User;

import MelleVex.Fields.Rq1DatabaseField_UserReference;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

class Rq1TemplateUserValue implements Rq1TemplateValue {

  private static final String KEYWORD_USER = "{USER}";

  private Rq1TemplateUserValue() {
  }

  @Override
  public String toString() {
    return KEYWORD_USER;
  }

  static Rq1TemplateUserValue parse(String trimedValue) {
    assert trimedValue != null;
    if (KEYWORD_USER.equals(trimedValue)) {
      return new Rq1TemplateUserValue();
    }
    return null;
  }

  @Override
  public String getValue(Rq1RecordInterface rq1Record, Rq1TemplateFieldI rq1Field) {
    if (rq1Field instanceof Rq1DatabaseField_UserReference) {
      DmRq1User dmUser = DmRq1User.getLoginUser();
      if (dmUser != null) {
        Rq1Reference reference = new Rq1Reference(dmUser.getRq1Record());
        return reference.getStringRepresentation();
      }
    }
    return DmRq1User.getLoginName();
  }

  @Override
  public String showDefinition() {
    return "USER";
  }

}
