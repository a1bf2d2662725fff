package Ipe.Processor;

import Ipe.Annotations.EcvCompileTime;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * Annotation processing takes place before actual compilation.
 * <p>
 * This processor reacts on the EcvCompileTime annotation and generates a source
 * code file named after the annotated class with the suffix "CompileTime"
 * in the same package.
 * Only the package declaration, the class declaration and
 * a string holding the compile time are generated.
 */
@SupportedAnnotationTypes( "Ipe.Annotations.EcvCompileTime" )
@SupportedSourceVersion( SourceVersion.RELEASE_11 )
public class EcvCompileTimeProcessor extends EcvAnnotationProcessor {

  //START: attributes

  private class CompileTimeClass implements Comparable<CompileTimeClass> {

    /**
     * Identity is package plus generated name. compareTo drives TreeSet equality, so repeats from
     * rounds and the state file collapse.
     */
    public final String classPackage;
    public final String className;

    public CompileTimeClass( EcvCompileTimeProcessor ecp , Element annotatedElement ) {

      classPackage = ecp.getPackageName( annotatedElement );
      // Class Foo in package a.b yields a.b.FooCompileTime.
      className = annotatedElement.getSimpleName( ) + "CompileTime";

      debug( "CompileTimeClass: " + className );

    }

    /**
     * Used when restoring entries from the state file.
     */
    public CompileTimeClass( String classPackage, String className ) {
      this.classPackage = classPackage;
      this.className = className;
    }

    @Override
    public int compareTo( CompileTimeClass o ) {

      return ( ( this.classPackage + "." + this.className ).compareTo( o.classPackage + "." + o.className ) );

    }
  }

  private class CompileTimeClassSet extends TreeSet<CompileTimeClass> implements EcvAnnotationStateI {

    @Override
    public List<String> encode() {
      List<String> encodedContent = new ArrayList<>();

      for( CompileTimeClass ctc : this) {
        // Writes one "package,className" line per entry, in sorted order.
        encodedContent.add( ctc.classPackage + "," + ctc.className );
      }

      return( encodedContent );
    }

    @Override
    public void decode( List<String> encodedContent ) {

      // decode replaces the content rather than merging into it.
      clear();

      for( String line : encodedContent) {

        String[] parts = line.split( "," );
        // A line without a comma throws ArrayIndexOutOfBoundsException, which readState does not
        // catch. Fields after the second are ignored.
        add( new CompileTimeClass( parts[ 0 ], parts[ 1 ] ) );

      }

    }
    
  }

  private CompileTimeClassSet compileTimeClasses = new CompileTimeClassSet();

  //END: attributes
  //START: constructors
  /**
   * Default constructor, initialize a new processor
   */
  public EcvCompileTimeProcessor( ) {

    debug( "EcvCompileTimeProcessor()" );
  }

  //END: constructors
  //START: processor methods

  @Override
  public synchronized void init( ProcessingEnvironment pe ) {

    debug( "init()" );

    super.init( pe );

    //restore the state of previous runs
    readState( compileTimeClasses );

    debug( "init: compileTimeClasses.size() = " + compileTimeClasses.size() );

  }

  /**
   * Collects all classes annotated with EcvCompileTime and generates
   * a compile time class for each of them.
   * 
   * @param annotations
   * @param roundEnv
   * @return true, the annotations are claimed by this processor
   */
  @Override
  public boolean process( Set<? extends TypeElement> annotations, RoundEnvironment roundEnv ) {

    debug( "process: start" );

    Set<? extends Element> elementList = roundEnv.getElementsAnnotatedWith( EcvCompileTime.class );

    if ( !elementList.isEmpty( ) ) {

      for ( Element element : roundEnv.getElementsAnnotatedWith( EcvCompileTime.class ) ) {
        try {

          compileTimeClasses.add( new CompileTimeClass( this, element ) );

        } catch ( Exception ex ) {
          // A failure for one element is reported on that element, and the loop continues.
          error( element, ex.getMessage( ) );
        }

      } // for(Element element : rootEnv...

      //create a new java file for each known class
      for ( CompileTimeClass compileTimeClass : compileTimeClasses ) {

        // All known classes get a fresh file with a new timestamp, including restored ones.
        createSourceFile( compileTimeClass );

      }

      writeState( compileTimeClasses );
    }

    if ( roundEnv.processingOver( ) ) {

      debug( "processingOver" );

      //root env no longer valid!
    }

    debug( "process: compileTimeClasses.size() = " + compileTimeClasses.size() );
    debug( "process: done" );
    // Claims EcvCompileTime for this processor.
    return ( true );
  };

  private void createSourceFile( CompileTimeClass compileTimeClass ) {

    debug( "createSourceFile() started" );

    note( "createSourceFile: " + compileTimeClass.className );

    // build the java file
    SourceTextBuilder source = new SourceTextBuilder( );

    SourceTextBuilder preparedLine = new SourceTextBuilder( );
    source.addLine( "package %<ClassPackage>%;" );
    source.addLine(  );
    source.addLine( "public class %<ClassName>% {" );
    source.addLine(  );
    // A static final String literal is a compile-time constant, inlined into classes that read it;
    // those classes must be recompiled to see a new value.
    source.addLine( "  static final public String compileTime = \"%<CompileTime>%\";" );
    source.addLine(  );
    source.addLine( "}" );
    source.setParameter( "ClassPackage", compileTimeClass.classPackage );
    source.setParameter( "ClassName", compileTimeClass.className );
    // Uses the default time zone at minute resolution. The text holds only digits, dots, a space
    // and a colon, so it needs no escaping in the literal.
    source.setParameter( "CompileTime", new SimpleDateFormat( "yyyy.MM.dd HH:mm" ).format( new Date( ) ) );
    //todo: assert that the class does not exist

    // Create
    try ( Writer sourceFile = processingEnv.getFiler( ).createSourceFile( compileTimeClass.classPackage + "." + compileTimeClass.className ).openWriter( ) ) {

      sourceFile.write( source.toString( ) );

    } catch ( IOException ex ) {
      error( ex.getMessage( ) );
    }
    debug( "createSourceFile: done" );
  }

//END: processor methods

}
