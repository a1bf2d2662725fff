package Ipe.Processor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.tools.Diagnostic;
import javax.tools.FileObject;
import javax.tools.StandardLocation;

/**
 * Parent class of all EcvAnnotaion processors
 */
@SupportedSourceVersion( SourceVersion.RELEASE_11 )
public abstract class EcvAnnotationProcessor extends AbstractProcessor {
  
  /**
   * Off by default. Field initialisers run before the constructor body, so debug calls in
   * constructors never print.
   */
  protected boolean debugOn = false;

  //START: utility methods
  //BEGIN: state and storage management

  /**
   * This method is called on the classes startup to
   * read the content of the state file.
   * <p>
   * The string list from the file is given to the parameter
   * st, which is modified.
   * <p>
   * If the file is not found, return false.
   * If the file cannot be read, st.clear() is effective
   * and false is returned.
   * <p>
   * @param st State-class to take the statefile content
   * @return false, when the stateFile file was not found or not readable, otherwise true
   */
  protected final boolean readState( EcvAnnotationStateI st ) {
    String fileExtension = "state";
    
    debug( "readState() start" );
    
    try {
      // Each processor subclass has its own state file, named by its simple class name, e.g.
      // EcvClassListProcessor.state at the root of SOURCE_OUTPUT.
      FileObject f = this.processingEnv.getFiler( ).getResource( StandardLocation.SOURCE_OUTPUT, "", this.getClass( ).getSimpleName( ) + "." + fileExtension );

      debug( "readState(): " + f.toUri( ).toString( ) );

      // Path.of needs a URI of an installed file system provider, and the file is read as UTF-8.
      List<String> content = Files.readAllLines( Path.of( f.toUri( ) ) );
      
      // Runtime exceptions from decode, such as a malformed line, are not caught here and
      // propagate out of init.
      st.decode(content);
      
    } catch ( NoSuchFileException ex ) {

      //no state file found
      debug( "readState() file not found" );
      // A missing file is the normal first-run case, and st is left unchanged. NoSuchFileException
      // extends IOException, so it is caught first.
      return ( false );

    } catch ( IOException ex ) {

      debug( "readState() IOException" );
      if ( debugOn ) {
        Logger.getLogger( EcvElementListProcessor.class.getName( ) ).log( Level.INFO, null, ex );
      }

      // Resets st so that a failed read always leaves the initial state.
      st.clear();

      //no usefull content in state file ?
      return ( false );
    }

    //content is up-to-date
    return ( true );
  }

  /**
   * Writes the given state into the state file
   * <p>
   * @param st State to restore the attribute state
   */
  protected final void writeState( EcvAnnotationStateI st) {
    String fileExtension = "state";

    debug( "writeState() start" );

    List<String> content = st.encode( );

    //write the encoded state to the .state file
    try {
      FileObject f = this.processingEnv.getFiler( ).createResource( StandardLocation.SOURCE_OUTPUT, "", this.getClass( ).getSimpleName( ) + "." + fileExtension );

      debug( "writeState(): " + f.toUri( ).toString( ) );

      // TRUNCATE_EXISTING keeps a shorter state from leaving old lines behind, and CREATE covers a
      // resource not yet on disk.
      Files.write( Path.of( f.toUri( ) ), content, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.CREATE );
    } catch ( IOException ex ) {
      debug( "writeState() failed" );
      // Only logged: a failed write does not fail compilation, and the next run reads whatever
      // file remains.
      Logger.getLogger( EcvElementListProcessor.class.getName( ) ).log( Level.SEVERE, null, ex );
    }
    
    debug( "writeState() done" );
    
  }
  //END: state and storage management

  //BEGIN: standard messaging methods
  
  @SuppressWarnings( "Convert2Lambda" )
  protected final String getFullName( Element e ) {

    return ( e.toString( ) );
    
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final String getCanonicalName( Element e ) {

    // Package plus simple name, e.g. package a.b and element C give a.b.C. Enclosing classes of a
    // nested type are skipped.
    return( getPackageName( e ) + "." + e.getSimpleName( ) );
    
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final String getPackageName( Element e ) {

    return( processingEnv.getElementUtils( ).getPackageOf( e ).getQualifiedName( ).toString( ) );
    
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final void note( String message ) {
    System.out.println( this.getClass( ).getSimpleName( ) + "." + message );
    // debug runs before super.init in the subclasses' init, while processingEnv is still null, so
    // at that point only stdout gets the text.
    if ( this.processingEnv != null && this.processingEnv.getMessager( ) != null ) {
      this.processingEnv.getMessager( ).printMessage( Diagnostic.Kind.NOTE, this.getClass( ).getSimpleName( ) + "." + message  );
    }
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final void warning( Element e, String message ) {
    
    // Passing the element makes the diagnostic point at its source position.
    this.processingEnv.getMessager( ).printMessage( Diagnostic.Kind.WARNING, message, e );
    
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final void error( Element e, String message ) {
    assert e != null;
    assert message != null;
    assert this.processingEnv != null;
    // An ERROR diagnostic makes the compilation fail after processing; the asserts are checked
    // only with -ea.
    this.processingEnv.getMessager( ).printMessage( Diagnostic.Kind.ERROR, message, e );
  }

  @SuppressWarnings( "Convert2Lambda" )
  protected final void error( String message ) {
    this.processingEnv.getMessager( ).printMessage( Diagnostic.Kind.ERROR, message );
  }

  protected final void debug( String message ) {
    if ( this.debugOn ) {
      note( message );
    }
  }
  //END: standard messaging method
  //END: utility methods
}
