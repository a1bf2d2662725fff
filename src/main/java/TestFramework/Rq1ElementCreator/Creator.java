/*
 * Reads an XML file of element definitions and turns each top-level child into an RQ1 test record
 * through the matching element class. All wrappers are collected in one ElementMap, which is
 * returned. process resolves the file next to the test class and delegates to execute, which
 * parses the file and walks the root's children in document order. The Project, Bc and IssueSW
 * create methods first look up the definition's id in the shared map, so a later definition that
 * repeats an id reuses the earlier wrapper instead of saving a second record.
 */
package TestFramework.Rq1ElementCreator;

import TestFramework.TestFramework_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlParser;

/**
 * RQ1 element creator.
 *
 */
public class Creator {

    private static final Logger LOGGER = Logger.getLogger(Creator.class.getCanonicalName());

    /**
     * Element names matched in execute's switch; only PROJECT, PVAR, PVER, BC and I_SW are
     * dispatched at top level. I_SW is also the child name IrmSw looks up, and IRM names the map
     * nodes IssueSW exports.
     */
    public static final String TOKEN_PROJECT = "PROJECT";
    public static final String TOKEN_PVAR = "PVAR";
    public static final String TOKEN_PVER = "PVER";
    public static final String TOKEN_BC = "BC";
    public static final String TOKEN_RRM = "RRM";
    public static final String TOKEN_RRM_BC = "RRM_BC";
    public static final String TOKEN_ISW = "I_SW";
    public static final String TOKEN_IRM = "IRM";
    public static final String TOKEN_IRM_SW = "IRM_SW";
    public static final String TOKEN_DERIVATIVE = "DERIVATIVE";

    /**
     * Attribute names read from definitions: id keys the map, rq1Id loads an existing record
     * instead of creating one, prefix and title set issue titles, and comment prefixes the
     * internal comment.
     */
    public static final String ATTRIBUTE_EXTERNAL_ID = "externalId";
    public static final String ATTRIBUTE_RQ1_ID = "rq1Id";
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_MODE = "mode";
    public static final String ATTRIBUTE_TITLE = "title";
    public static final String ATTRIBUTE_PREFIX = "prefix";
    public static final String ATTRIBUTE_PROJECT = "project";
    public static final String ATTRIBUTE_PREDECESSOR = "predecessor";
    public static final String ATTRIBUTE_COMMENT = "comment";

    private final String inputFilePath;

     /**
     * Create RQ1 elements based on the data in the given xml file. This method
     * checks all widely used input parameters and then creates and executes an
     * instance of {@link Creator}.
     *
     * @param testClass Class that contains the caller.
     * @param fileName Filename of the xml input.
     * @return All elements created.
     * @throws FileNotFoundException
     * @throws EcvParser.ParseException
     */
    public static ElementMap process(Class testClass, String fileName) throws FileNotFoundException, EcvParser.ParseException {
        // Check parameter
        assert testClass != null;
        assert fileName != null;
        assert !fileName.isEmpty();

        // create the elements defined in the xml file
        Creator creator = new Creator(TestFramework_2.getPathForTestClass(testClass) + File.separator + fileName);
        return creator.execute();
    }
    
    /**
     * Constructor.
     *
     * @param inputFilePath
     */
    public Creator(String inputFilePath) {
        assert inputFilePath != null;
        assert !inputFilePath.isEmpty();

        this.inputFilePath = inputFilePath;
    }

    /**
     * Execute creator.
     *
     * @throws FileNotFoundException
     * @throws EcvParser.ParseException
     */
    public ElementMap execute() throws FileNotFoundException, EcvParser.ParseException {
        // A fresh map per call also restarts createId's counter, so generated ids begin at ID001
        // for every file processed.
        ElementMap createdElements = new ElementMap();

        EcvXmlParser parser = new EcvXmlParser(new File(inputFilePath));
        EcvXmlElement rootElement = parser.parse();
        // Checked only when assertions are enabled; without them, a root that is not a container
        // fails with a ClassCastException at the cast below.
        assert rootElement instanceof EcvXmlContainerElement;

        execute(createdElements, (EcvXmlContainerElement) rootElement);
        
        return createdElements;
    }

    /**
     * Creates RQ1 elements.
     *
     * @param createdElements
     * @param container
     */
    private void execute(ElementMap createdElements, EcvXmlContainerElement container) {
        assert createdElements != null;
        assert container != null;

        for (EcvXmlElement definition : container.getElementList()) {
            switch (definition.getName()) {
                case TOKEN_PROJECT:
                    Project.create(createdElements, definition);
                    break;
                case TOKEN_PVAR:
                    Pvar.create(createdElements, definition);
                    break;
                case TOKEN_PVER:
                    Pver.create(createdElements, definition);
                    break;
                case TOKEN_BC:
                    Bc.create(createdElements, definition);
                    break;
                case TOKEN_ISW:
                    IssueSW.create(createdElements, definition);
                    break;
                default:
                    // Unknown names are logged and skipped rather than thrown, so a misspelt token
                    // leaves that element uncreated while the remaining definitions are still
                    // processed.
                    LOGGER.log(Level.WARNING, "Unknown element type >{0}< skipped.", definition.getName());
            }
        }
    }
}
