package Doors.DXL;

import Doors.DoorsBaseline;
import Doors.DoorsModule;
import Doors.DoorsObject;
import Doors.DoorsRecord;
import Doors.Fields.DoorsField;
import Doors.Fields.DoorsField_Text;
import Doors.Identifier.DoorsBaselineIdentifier;
import Doors.Identifier.DoorsIdentifierFactory;
import Doors.Identifier.DoorsModuleIdentifier;
import Doors.Identifier.DoorsObjectIdentifier;
import Doors.Identifier.DoorsRecordIdentifier;

import EvleVik.Doors.OslcDoorsDxlResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlParser;
import util.EcvXmlTextElement;

/**
 * Builds DOORS records from the answer of the DXL scripts <code>getElementByUrl</code>,
 * <code>getObjectsOfModule</code> and <code>getBaselinesOfModule</code>.
 * <p>
 * The scripts answer with an XML document. Each record is an element <code>object</code>, <code>module</code> or
 * <code>baseline</code> with the URL of the record in the attribute <code>url</code>. Its attributes are
 * sub-elements <code>attribute</code> with the attribute name in the XML attribute <code>name</code> and the value
 * as text. <code>getObjectsOfModule</code> adds the element <code>maxId</code> with the highest object number of
 * the module:
 *
 * <pre>
 * &lt;dxl&gt;
 *   &lt;maxId&gt;245&lt;/maxId&gt;
 *   &lt;object url="https://.../dwa/rm/urn:rational::1-4711-O-12-00001234"&gt;
 *     &lt;attribute name="Object Heading"&gt;Introduction&lt;/attribute&gt;
 *     &lt;attribute name="Object Text"&gt;...&lt;/attribute&gt;
 *     &lt;attribute name="VAR_FUNC_SW"&gt;...&lt;/attribute&gt;
 *   &lt;/object&gt;
 * &lt;/dxl&gt;
 * </pre>
 *
 * An attribute whose name is the name of a field of the record sets this field. The other attributes of an
 * object are its user defined fields; those of other records are ignored.
 */
public class DoorsDxlResponseDecoder {

    private static final Logger LOGGER = Logger.getLogger(DoorsDxlResponseDecoder.class.getCanonicalName());

    static final String OBJECT = "object";
    static final String MODULE = "module";
    static final String BASELINE = "baseline";
    static final String ATTRIBUTE = "attribute";
    static final String MAX_ID = "maxId";
    static final String URL = "url";
    static final String NAME = "name";

    private DoorsDxlResponseDecoder() {
    }

    /**
     * Build the records contained in the answer of a DXL script.
     *
     * @param response Answer of the script.
     * @return Records in the order of the answer.
     * @throws EcvXmlElement.NotfoundException if the answer is no XML document of the expected form.
     */
    public static List<DoorsRecord> buildRecords(OslcDoorsDxlResponse response) throws EcvXmlElement.NotfoundException {
        assert response != null;
        final List<DoorsRecord> result = new ArrayList<>();
        for (final EcvXmlElement element : getContent(response)) {
            final DoorsRecord record;
            switch (element.getName()) {
                case OBJECT:
                    record = buildObject(element);
                    break;
                case MODULE:
                    record = buildModule(element);
                    break;
                case BASELINE:
                    record = buildBaseline(element);
                    break;
                case MAX_ID:
                    record = null;
                    break;
                default:
                    LOGGER.log(Level.WARNING, "Unexpected element in DXL result: {0}", element.getName());
                    record = null;
            }
            if (record != null) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Build the baselines contained in the answer of the DXL script <code>getBaselinesOfModule</code>.
     *
     * @param response Answer of the script.
     * @return Baselines in the order of the answer.
     * @throws EcvXmlElement.NotfoundException if the answer is no XML document of the expected form.
     */
    public static List<DoorsBaseline> getBaselinesOfModule(OslcDoorsDxlResponse response) throws EcvXmlElement.NotfoundException {
        assert response != null;
        final List<DoorsBaseline> result = new ArrayList<>();
        for (final EcvXmlElement element : getContent(response)) {
            if (BASELINE.equals(element.getName())) {
                final DoorsBaseline baseline = buildBaseline(element);
                if (baseline != null) {
                    result.add(baseline);
                }
            }
        }
        return result;
    }

    /**
     * Returns the highest object number of the module, as given in the answer of the DXL script
     * <code>getObjectsOfModule</code>.
     *
     * @param response Answer of the script.
     * @return Highest object number.
     * @throws EcvXmlElement.NotfoundException if the answer contains no valid <code>maxId</code>.
     */
    public static int getMaxId(OslcDoorsDxlResponse response) throws EcvXmlElement.NotfoundException {
        assert response != null;
        for (final EcvXmlElement element : getContent(response)) {
            if (MAX_ID.equals(element.getName()) && (element instanceof EcvXmlTextElement)) {
                final String text = ((EcvXmlTextElement) element).getText().trim();
                try {
                    return Integer.parseInt(text);
                } catch (NumberFormatException ex) {
                    throw new EcvXmlElement.NotfoundException("Invalid " + MAX_ID + " >" + text + "< in DXL result.");
                }
            }
        }
        throw new EcvXmlElement.NotfoundException("No " + MAX_ID + " in DXL result.");
    }

    /**
     * Parse the answer of the script and return the elements of the document element.
     */
    private static List<EcvXmlElement> getContent(OslcDoorsDxlResponse response) throws EcvXmlElement.NotfoundException {
        final String text = response.getResult();
        final EcvXmlElement root;
        try {
            root = new EcvXmlParser(text).parse();
        } catch (EcvParser.ParseException ex) {
            final EcvXmlElement.NotfoundException notFound
                    = new EcvXmlElement.NotfoundException("DXL result is no valid XML: " + ex.getMessage());
            notFound.initCause(ex);
            throw notFound;
        }
        if (root instanceof EcvXmlContainerElement) {
            return ((EcvXmlContainerElement) root).getElementList();
        } else if (root instanceof EcvXmlTextElement) {
            throw new EcvXmlElement.NotfoundException("Unexpected DXL result: " + ((EcvXmlTextElement) root).getText());
        } else {
            return new ArrayList<>();
        }
    }

    private static DoorsRecordIdentifier getIdentifier(EcvXmlElement element) throws EcvXmlElement.NotfoundException {
        final String url = element.getAttribute(URL);
        if ((url == null) || url.isEmpty()) {
            throw new EcvXmlElement.NotfoundException("No " + URL + " for element " + element.getName() + " in DXL result.");
        }
        return DoorsIdentifierFactory.buildFromUrl(url);
    }

    private static DoorsObject buildObject(EcvXmlElement element) throws EcvXmlElement.NotfoundException {
        final DoorsRecordIdentifier identifier = getIdentifier(element);
        if (!(identifier instanceof DoorsObjectIdentifier)) {
            LOGGER.log(Level.SEVERE, "No object URL in DXL result: {0}", element.getAttribute(URL));
            return null;
        }
        final DoorsObject object = new DoorsObject((DoorsObjectIdentifier) identifier);
        setAttributes(object, element);
        return object;
    }

    private static DoorsModule buildModule(EcvXmlElement element) throws EcvXmlElement.NotfoundException {
        final DoorsRecordIdentifier identifier = getIdentifier(element);
        if (!(identifier instanceof DoorsModuleIdentifier)) {
            LOGGER.log(Level.SEVERE, "No module URL in DXL result: {0}", element.getAttribute(URL));
            return null;
        }
        final DoorsModule module = new DoorsModule("", (DoorsModuleIdentifier) identifier);
        setAttributes(module, element);
        return module;
    }

    private static DoorsBaseline buildBaseline(EcvXmlElement element) throws EcvXmlElement.NotfoundException {
        final DoorsRecordIdentifier identifier = getIdentifier(element);
        if (!(identifier instanceof DoorsBaselineIdentifier)) {
            LOGGER.log(Level.SEVERE, "No baseline URL in DXL result: {0}", element.getAttribute(URL));
            return null;
        }
        final DoorsBaseline baseline = new DoorsBaseline("", (DoorsBaselineIdentifier) identifier);
        setAttributes(baseline, element);
        return baseline;
    }

    private static void setAttributes(DoorsRecord<?> record, EcvXmlElement element) throws EcvXmlElement.NotfoundException {
        if (!(element instanceof EcvXmlContainerElement)) {
            return;
        }
        for (final EcvXmlElement attribute : ((EcvXmlContainerElement) element).getElementList(ATTRIBUTE)) {
            final String name = attribute.getAttribute(NAME);
            if ((name == null) || name.isEmpty()) {
                throw new EcvXmlElement.NotfoundException("No " + NAME + " for attribute of " + record.getId() + " in DXL result.");
            }
            final String value = getValue(attribute);
            final DoorsField field = record.getFieldByName(name);
            if (field instanceof DoorsField_Text) {
                ((DoorsField_Text) field).setDoorsValue(value);
            } else if (record instanceof DoorsObject) {
                ((DoorsObject) record).getUserDefinedFields().put(name, value);
            } else {
                LOGGER.log(Level.FINE, "Attribute {0} ignored for {1}", new Object[]{name, record});
            }
        }
    }

    private static String getValue(EcvXmlElement attribute) {
        if (attribute instanceof EcvXmlTextElement) {
            return ((EcvXmlTextElement) attribute).getText();
        } else if (attribute instanceof EcvXmlContainerElement) {
            return ((EcvXmlContainerElement) attribute).getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE);
        } else {
            return "";
        }
    }
}
