/*
 * Workflow kinds with their stored text. Only EMPTY overrides toString, showing "<Empty>"; the
 * other constants keep Enum's toString, so REQUIREMENT_BASED_DEVELOPMENT prints its name rather
 * than "RequirementBasedDev".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum AspiceWorkflow implements EcvEnumeration {

   EMPTY(""){
      @Override
      public String toString(){
         return "<Empty>";
      }
   },
   CHANGED_BASED_DEVELOPMENT("ChangeBasedDev"), 
   REQUIREMENT_BASED_DEVELOPMENT("RequirementBasedDev");

   private final String dbText;

   private AspiceWorkflow(final String dbText){
      assert dbText != null;
      this.dbText = dbText;
   }

   public String getText(){
      return dbText;
   }

}
