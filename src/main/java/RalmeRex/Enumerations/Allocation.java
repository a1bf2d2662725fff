/*
 * Allocation areas, each paired with the text it is stored as. toString returns that text, so
 * SOFTWARE_DESIGN displays as "Software Design", while EMPTY overrides it to show "<Empty>"
 * instead of a blank string.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * The Allocation Area
 */
public enum Allocation implements EcvEnumeration {

   EMPTY("") {
      @Override
      public String toString(){
         return "<Empty>";
      }
   },

   CUSTOMER("Customer"), 
   SYSTEM("System"), 
   SOFTWARE("Software"), 
   SOFTWARE_DESIGN("Software Design"),

   ;

   private final String dbText;

   private Allocation(final String dbText){
      assert dbText != null;
      this.dbText = dbText;
   }

   public String getText(){
      return dbText;
   }

   @Override
   public String toString(){
      return getText();
   }

}
