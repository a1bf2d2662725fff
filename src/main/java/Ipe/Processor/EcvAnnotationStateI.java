package Ipe.Processor;

import java.util.List;

/**
 * A state file is stored between the processors calls.
 * Each procesor can generate a class, that collecs all
 * elements annotated with a special annotation
 * <p>
 * All processors can load their state from the state file
 * with calls to EcvAnnotationProcessor.readState method. The loading object
 * gives a reference on an implementing object, which then restores
 * its content from the state files content.
 * <p>
 * When the state data has to be saved, the processor
 * calls the writeState method of EcvAnnotationProcessor
 * with the implementing object. The data is stored to:
 * 
 *    ( EcvAnnotationProcessor.processingEnv.getFiler( ).createResource( StandardLocation.SOURCE_OUTPUT, "", this.getClass( ).getSimpleName( ) + ".state" ) )
 * 
 * In the next processor run the names of the elements that have been annotated
 * are restored. 
 * <p>
 * The processors do not verify the completness of the .state file.
 */
public interface EcvAnnotationStateI {

  /**
   * Encodes the content of the object in a line-based list of strings.
   * The format of these lines is not relevant
   * 
   * @return the encoded object fields
   */
  public List<String> encode();
  /**
   * Fill the fields of the object with the necessary content from the file
   * content
   * 
   */
  public void decode( List<String> content );

  /**
   * Clear the content and set the object into the 
   * initial state
   */
  public void clear();


}
