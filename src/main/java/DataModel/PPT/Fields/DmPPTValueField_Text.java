/*
 * A PPT value field holding a String, passing parent, value and name straight to its parent class.
 */
package DataModel.PPT.Fields;

import DataModel.DmElementI;

public class DmPPTValueField_Text extends DmPPTValueField<String>
{
  public DmPPTValueField_Text(DmElementI parent, String v, String nameForUserInterface)
  {
    super(parent, v, nameForUserInterface);
  }
}
