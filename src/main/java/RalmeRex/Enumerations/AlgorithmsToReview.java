/*
 * Maps each review-algorithm choice to the text stored for it. getFromString turns stored text
 * back into a constant by scanning values() in declaration order. toString shows the stored text,
 * except for EMPTY, which stores "" but displays "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum AlgorithmsToReview implements EcvEnumeration {

   EMPTY(""){
      @Override
      public String toString(){
         return "<Empty>";
      }
   },
   EXHAUST("Exhaust"), 
   NOT_RELEVANT("Not Relevant"), 
   OTHER("Other");

   private final String dbText;

   private AlgorithmsToReview(final String dbText){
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

   /**
    * Returns null, not EMPTY, when no text matches, including for null input; "" yields EMPTY and
    * "Not Relevant" yields NOT_RELEVANT.
    */
   public static AlgorithmsToReview getFromString( final String text ){
      for(final AlgorithmsToReview value : values()){
         if(value.getText().equals( text )){
            return value;
         }
      }
      return null;
   }

}
