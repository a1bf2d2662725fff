/*
 * A monitoring rule for PPT data, built only from its rule description.
 */
package DataModel.PPT.Records;

import Monitoring.Rule;
import Monitoring.RuleDescription;

public class PPTDataRule
  extends Rule
{
  public PPTDataRule(RuleDescription description)
  {
    super(description);
  }

}
