package Ipe.Processor;

import Ipe.Annotations.EcvElementList;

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
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

/**
 * This processor is called on every build-process
 * <p>
 * The used sources are the static final fields that have been annotated with the EcvElementList
 * annotation.
 * <p>
 * This run
 * <p>
 * 1. read the list of elements, that has been annotated up to now
 * <p>
 * 2. Find all new elements and add them to that list, in each round; drop the ones of former builds that are gone
 * <p>
 * 3. Write the new list, after the last round
 * <p>
 * 4. write the file content
 * <p>
 * For each list class, generate an own source file with a class that has a list and a get-method.
 */
@SupportedAnnotationTypes( "Ipe.Annotations.EcvElementList" )
@SupportedSourceVersion( SourceVersion.RELEASE_11 )
        public class EcvElementListProcessor extends EcvAnnotationProcessor {
  //START: attributes

  /**
   * The mapping between the class name to generate and the annotated objects, which is stored in that list
   * <p>
   */
  EcvMapListState annotatedClassMap = new EcvMapListState();

  /** True until the _List sources of this build show the current content */
  private boolean dataChanged = true;

  /** True when a round of this build found annotated elements */
  private boolean elementsFound = false;

  //END:  attributes
  //START: constructors
  /**
   * Default constructor, initialize a new processor
   */
  public EcvElementListProcessor( ) {
    debug( "EcvElementListProcessor()" );
  }
  //END:  constructors

  /**
   * Read the content of the .state file and fill the annotatedClassMap variable.
   * <p>
   *
   * @param pe
   */
  @Override
  synchronized public void init( ProcessingEnvironment pe ) {

    debug( "init() start" );

    super.init( pe );

    //restore the state of previous runs
    boolean readResult = readState( annotatedClassMap );
    
    if ( readResult ) {
      debug( "init: Config data found" );
      debug( "init: annotatedClassMap.size() = " + annotatedClassMap.size() );
    }

    debug( "init() done" );
  }

  /**
   *
   * @param annotations
   * @param roundEnv
   * <p>
   * @return true, if you claim all annotations in the system
   */
  @Override
  public boolean process( Set<? extends TypeElement> annotations, RoundEnvironment roundEnv ) {

    debug( "process() start" );

    debug( "process: annotatedClassMap.size() = " + annotatedClassMap.size() );

    Set<? extends Element> elementList = roundEnv.getElementsAnnotatedWith( EcvElementList.class );
    if ( !( elementList.isEmpty( ) ) ) {
      for ( Element element : elementList ) {
        if ( !element.getModifiers( ).contains( Modifier.STATIC ) ) {
          error( element, "Not static." );
        }
        if ( !element.getModifiers( ).contains( Modifier.FINAL ) ) {
          error( element, "Not final." );
        }

        String fullNameOfVariable = element.getEnclosingElement( ).toString( ) + "." + element.getSimpleName( ).toString( );

        //get the name of the class, the _List class is generated for 
        String fullNameOfListClass = element.getAnnotation( EcvElementList.class ).value( );

        debug( "process: Element = " + fullNameOfVariable );

        //if the entry does not exist yet, add it 
        if ( !annotatedClassMap.containsValue( fullNameOfListClass, fullNameOfVariable ) ) {
          annotatedClassMap.add( fullNameOfListClass, fullNameOfVariable );
          dataChanged = true;
        }

      }
      debug( "process: annotatedClassMap.size() = " + annotatedClassMap.size() + "/" + annotatedClassMap.getContentAsList().size() );
      elementsFound = true;
    }

    if ( roundEnv.processingOver( ) && elementsFound ) {

      debug( "processingOver" );

      // generate the source files once, after the last round, when the set of elements has changed
      if ( dataChanged ) {
        for ( Map.Entry<String, List<String>> entry : annotatedClassMap.entrySet( ) ) {
          // drop the elements of former builds that are gone
          entry.getValue( ).removeIf( variable -> {
            TypeElement type = processingEnv.getElementUtils( ).getTypeElement( variable.substring( 0, variable.lastIndexOf( '.' ) ) );
            return type == null || type.getEnclosedElements( ).stream( )
                    .noneMatch( field -> field.getSimpleName( ).contentEquals( variable.substring( variable.lastIndexOf( '.' ) + 1 ) ) );
          } );
          createSourceFile( entry.getKey( ), entry.getValue( ) );
        }
        dataChanged = false;
      }
      
      writeState( annotatedClassMap );
    }

    debug( "process() done" );
    //This processes all types of annotations
    return true;
  }

  /**
   * create the new file and add the Java code
   *
   * @param fullNameOfListClass
   * @param annotatedVariable
   */
  private void createSourceFile( String fullNameOfListClass, List<String> annotatedVariable ) {

    debug( "createSourceFile() started" );

    note( "createSourceFile: " + fullNameOfListClass );

    //build the java file
    SourceTextBuilder source = new SourceTextBuilder( );
    source.addLine( "package %<ListClassPackage>%;" );
    source.addLine(  );
    source.addLine( "import java.util.List;" );
    source.addLine( "import java.util.ArrayList;" );
    source.addLine(  );
    source.addLine( "public class %<ListClassName>%_List {" );
    source.addLine(  );
    source.addLine( "  static List<%<ListClassName>%> elementList = null;" );
    source.addLine(  );
    source.addLine( "  static public List<%<ListClassName>%> getList(  ) {" );
    source.addLine(  );
    source.addLine( "    if ( elementList == null ) {" );
    source.addLine( "        elementList = new ArrayList<>();" );
    source.addLine(  );
    source.addLine( "%<CreationBlock>%" );
    source.addLine( "        }" );
    source.addLine( "    return( elementList );" );
    source.addLine( "    }" );
    source.addLine( "}" );

    //split the name into package and class name
    int lastPointIndex = fullNameOfListClass.lastIndexOf( "." );
    source.setParameter( "ListClassPackage", fullNameOfListClass.substring( 0, lastPointIndex ) );
    source.setParameter( "ListClassName", fullNameOfListClass.substring( lastPointIndex + 1 ) );

    //create a block, that contains all fields
    SourceTextBuilder creationBlock = new SourceTextBuilder( );
    StringBuilder creationBlockString = new StringBuilder( );

    creationBlock.addLine( "        elementList.add( %<AnnotatedClass>% );" );

    for ( String annotatedClass : annotatedVariable ) {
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
