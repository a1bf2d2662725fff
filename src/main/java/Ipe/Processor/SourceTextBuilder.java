/*
 * Fills a line template holding %<name>% placeholders: addLine builds the pattern, setParameter
 * substitutes values into a cached result, and reset drops that result so the pattern can be
 * filled again.
 */
package Ipe.Processor;

public class SourceTextBuilder {

  StringBuilder pattern = new StringBuilder( 100 );
  String result = null;
  
  public void addLine( String line ) {

    pattern.append(line).append( "\n" );
  }
  
  public void addLine( ) {
    
    pattern.append("\n" );
  }
  
  public void reset() {
    result = null;
  }
  
  /**
   * Replaces every placeholder %&lt;name&gt;% in the result with the given value
   * 
   * @param name
   * @param value 
   */
  public void setParameter( String name, String value ) {

    // Only the first substitution after a reset copies the pattern; later calls keep editing that
    // same result.
    if ( result == null ) {
      result = pattern.toString(  );
      }
    result = result.replace( "%<" + name + ">%", value );
  }

  public String getResult() {
    
    if ( result == null ) {
      result = pattern.toString(  );
    }
    
    return( result );
  }
  
  @Override
  public String toString() {

    return( getResult(  ) );

  }
  
}
