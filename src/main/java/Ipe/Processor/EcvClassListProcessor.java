package Ipe.Processor;

import Ipe.Annotations.EcvClassList;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;

/**
 * This processor is called on every build-process
 * 
 * The used sources are the classes that have been annotated
 * with the EcvClassList annotation.
 * 
 * Classes of former builds that no longer exist are dropped from the list.
 * 
 * 
 * This run
 * 
 * 1. read the list of classes, that has been annotated up to now
 * 2. Find all new classes and add them to that list, in each round
 * 3. Write the new list, after the last round
 * 4. write the file content
 * 
 * 
 * For each list class, generate an own source file with a
 * class that has a list and a get-method.
 */
@SupportedAnnotationTypes( "Ipe.Annotations.EcvClassList" )
@SupportedSourceVersion( SourceVersion.RELEASE_11 )
        public class EcvClassListProcessor extends EcvAnnotationProcessor {
  //START: attributes

  private EcvMapListState annotatedClassMap = new EcvMapListState();

  /** True when a round of this build found annotated classes */
  private boolean classesFound = false;

  //END:  attributes
  //START: constructors
  /**
   * Default constructor, initialize a new processor
   */
  public EcvClassListProcessor( ) {
    debug( "EcvClassListProcessor()" );
  }
  //END:  constructors

  /**
   * Read the content of the .state file
   * and fill the annotatedClassMap variable.
   * <p>
   *
   * @param pe
   */
  @Override
  public synchronized void init( ProcessingEnvironment pe ) {

    debug( "init()" );

    super.init( pe );

    //restore the state of previous runs
    boolean readState = readState( annotatedClassMap );
    
    if ( readState ) {
      debug( "init: Config data found" );
      debug( "init: annotatedClassMap.size() = " + annotatedClassMap.size() );
    }

    debug( "init() done" );
  }

  /**
   *
   * @param annotations
   * @param roundEnv
   *
   * @return true, if you claim all annotations in the system
   */
  @Override
  public boolean process( Set<? extends TypeElement> annotations, RoundEnvironment roundEnv ) {

    debug( "process() start" );
    debug( "annotatedClassMap.size() = " + annotatedClassMap.size() );
    Set<? extends Element> elementList = roundEnv.getElementsAnnotatedWith( EcvClassList.class );
    if ( !elementList.isEmpty( ) ) {
      for ( Element element : elementList ) {

        // report the annotation in a wrong context
        if ( element.getKind( ) != ElementKind.CLASS ) {
          error( element, "Not a class" );
        }
        String fullNameofAnnotatedClass = getFullName( element );

        //get the name of the class, the _List class is generated for 
        String fullNameOfListClass = element.getAnnotation( EcvClassList.class ).value( );

        if ( !annotatedClassMap.containsValue( fullNameOfListClass, fullNameofAnnotatedClass ) ) {
          annotatedClassMap.add( fullNameOfListClass, fullNameofAnnotatedClass );
        }
      }
      debug( "annotatedClassMap.size() = " + annotatedClassMap.size() );
      classesFound = true;
    }

    if ( roundEnv.processingOver( ) ) {
      debug( "processingOver" );

      // generate the source files once, after the last round brought its classes
      if ( classesFound ) {
        for ( Map.Entry<String, List<String>> entry : annotatedClassMap.entrySet( ) ) {
          // drop the classes of former builds that are gone
          entry.getValue( ).removeIf( annotatedClass -> processingEnv.getElementUtils( ).getTypeElement( annotatedClass ) == null );
          createSourceFile( entry.getKey( ), entry.getValue( ) );
        }
        writeState( annotatedClassMap );
      }
    }

    debug( "process() end" );
    //This processes all types of annotations
    return ( true );
  }

  /**
   * create the new file and add the Java code
   *
   * @param fullNameOfListClass
   * @param annotatedClassList
   */
  private void createSourceFile( String fullNameOfListClass, List<String> annotatedClassList ) {

    debug( "createSourceFile: File: " + fullNameOfListClass );

    //build the java file
    SourceTextBuilder source = new SourceTextBuilder( );
    source.addLine( "package %<ListClassPackage>%;" );
    source.addLine(  );
    source.addLine( "import java.util.List;" );
    source.addLine( "import java.util.ArrayList;" );
    source.addLine(  );
    source.addLine( "public class %<ListClassName>%_List {" );
    source.addLine(  );
    source.addLine( "  static List<%<ListClassName>%> classList = null;" );
    source.addLine(  );
    source.addLine( "  static public List<%<ListClassName>%> getList(  ) {" );
    source.addLine(  );
    source.addLine( "    if ( classList == null ) {" );
    source.addLine( "        classList = new ArrayList<>();" );
    source.addLine(  );
    source.addLine( "%<CreationBlock>%" );
    source.addLine( "        }" );
    source.addLine( "    return( classList );" );
    source.addLine( "    }" );
    source.addLine( "}" );

    //split the name into package and class name
    int lastPointIndex = fullNameOfListClass.lastIndexOf( "." );
    source.setParameter( "ListClassPackage", fullNameOfListClass.substring( 0, lastPointIndex ) );
    source.setParameter( "ListClassName", fullNameOfListClass.substring( lastPointIndex + 1 ) );

    //create a block, that contains all fields
    SourceTextBuilder creationBlock = new SourceTextBuilder( );
    StringBuilder creationBlockString = new StringBuilder( );

    creationBlock.addLine( "        classList.add( new %<AnnotatedClass>%() );" );

    for ( String annotatedClass : annotatedClassList ) {
      creationBlock.reset();
      creationBlock.setParameter( "AnnotatedClass", annotatedClass );
      creationBlockString.append( creationBlock.getResult( ) );
      
    }
    
    source.setParameter( "CreationBlock", creationBlockString.toString( ) );

    // create the file
    try ( Writer sourceFile = processingEnv.getFiler( ).createSourceFile( fullNameOfListClass + "_List" ).openWriter( ) ) {
      sourceFile.write( source.toString( ) );
    } catch ( IOException ex ) {
      error( ex.getMessage( ) );
    }
  }
}
