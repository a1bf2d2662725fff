package Customization;

import SylaVio.SylaVio_2;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlParser;
import util.EcvXmlTextElement;

/**
 * Container for the customizer settings of an arbitrary number of classes implementing EcvCustomizable.
 * <p>
 * This class can access all customizer setting parameters of a single IPE user.
 * It offers methods for simple access of values by class and key name.
 * The settings are kept in an XML tree, nested by the parts of the canonical class name.
 * <p>
 * setValue and saveToString are synchronized on the instance of this class.
 * Callers can carry out several operations as one atomic operation by locking the monitor
 * of the instance, e.g.:
 *<pre>
 * synchronized(settings) {
 *    String oldValue = settings.getValue(settingsConsumer.getClass(), keyName);
 *    String newValue = computeNewValue(oldValue);
 *    settings.setValue(settingsConsumer.getClass(), keyName, newValue);
 * }
 *</pre>
 */
class EcvCustomizerData {
   private static final Logger LOGGER = Logger.getLogger(EcvCustomizerData.class.getCanonicalName());

   private static final String TAG_ROOT = "IPE-Settings";
   private static final String TAG_CLASS = "Class";
   private static final String TAG_PARAMETER = "Parameter";
   private static final String ATTRIBUTE_NAME = "name";
   private static final String ATTRIBUTE_KEY = "key";
   private static final String ATTRIBUTE_VALUE = "value";

   /**
    * Root of the single settings tree. It is final, so every change lands in this tree and
    * saveToString always serializes the current state.
    */
   private final EcvXmlContainerElement root;

   /**
    * Creates a new empty container for customizer settings.
    * Only an empty root tag is added.
    */
   EcvCustomizerData() {
      root = new EcvXmlContainerElement(TAG_ROOT);
   }

   /**
    * Creates a new customizer settings container using the specified XML tree as content.
    *
    * @param root the <IPE-Settings> root object
    */
   private EcvCustomizerData(EcvXmlContainerElement root) {
      // Only loadFromString calls this, and only with a container already checked to be named
      // IPE-Settings.
      assert (root != null);

      this.root = root;
   }

   /**
    * Stores the value of the customizer setting consisting of class/key/value.
    *
    * @param customizedClass the class requesting the setting
    * @param keyName           the name of the settings parameter
    * @param newValue           the new value of that parameter
    * @return true if the value was changed, false otherwise
    */
   synchronized boolean setValue(Class<? extends EcvCustomizable> customizedClass, String keyName, String newValue) {
      assert (customizedClass != null);
      assert (keyName != null);
      assert (!keyName.isEmpty());

      return setValue(customizedClass.getCanonicalName(), keyName, newValue);
   }

   /**
    * Reached only through the synchronized public setValue, so the tree is changed under the
    * instance lock. The canonical name is split at dots and one Class container is used per part,
    * so a.b.C ends up as three nested Class elements named a, b and C.
    */
   private boolean setValue(String canonicalName, String keyName, String newValue) {
      String[] classPath = canonicalName.split("\\.");
      EcvXmlContainerElement currentXmlContainer = root;
      for (String part : classPath) {
         EcvXmlContainerElement nextXmlContainer = null;
         // The first Class container with a matching name wins. Later containers with the same
         // name are never read or written.
         for (EcvXmlContainerElement loopXmlContainer : currentXmlContainer.getContainerElementList(TAG_CLASS)) {
            if (part.equals(loopXmlContainer.getAttribute(ATTRIBUTE_NAME))) {
               nextXmlContainer = loopXmlContainer;
               break;
            }
         }

         // Missing levels are created on the way down, so storing a value never fails for lack of
         // a path.
         if (nextXmlContainer == null) {
            nextXmlContainer = new EcvXmlContainerElement(TAG_CLASS);
            nextXmlContainer.addAttribute(ATTRIBUTE_NAME, part);
            currentXmlContainer.addElement(nextXmlContainer);
         }

         currentXmlContainer = nextXmlContainer;
      }

      // Only the first Parameter with a matching key is examined. It is replaced rather than
      // edited, so the element can switch between empty and text form.
      for (EcvXmlElement element : currentXmlContainer.getElementList(TAG_PARAMETER)) {
         String key = element.getAttribute(ATTRIBUTE_KEY);
         if (keyName.equals(key)) {
            final String oldValue;
            // An empty element stands for a stored null or "", so its old value counts as "".
            if (element instanceof EcvXmlEmptyElement) {
               oldValue = "";
            } else if (element instanceof EcvXmlTextElement) {
               oldValue = ((EcvXmlTextElement) element).getText();
            } else {
               Error e = new Error("Unexpected element type " + element.getClass().getSimpleName() + " at position " + element.getFullName());
               LOGGER.log(Level.SEVERE, "Problem setting value for " + canonicalName + " - " + keyName, e);
               SylaVio_2.logError(EcvCustomizerData.class.getCanonicalName(), e);
               return false;
            }

            // A null newValue never equals the old value, so it replaces even an existing empty
            // element and returns true.
            if (oldValue.equals(newValue)) {
               return false;
            } else {
               currentXmlContainer.removeElement(element);
               addValue(currentXmlContainer, keyName, newValue);
               return true;
            }
         }
      }

      // The key is not present yet, so a new Parameter is added.
      addValue(currentXmlContainer, keyName, newValue);

      return true;
   }

   /**
    * null and "" are both stored as an empty element, so getValue later returns "" for either,
    * never null.
    */
   private void addValue(EcvXmlContainerElement container, String keyName, String value) {
      EcvXmlElement newElement;
      if (value == null || value.isEmpty()) {
         newElement = new EcvXmlEmptyElement(TAG_PARAMETER);
      } else {
         newElement = new EcvXmlTextElement(TAG_PARAMETER, value);
      }
      newElement.addAttribute(ATTRIBUTE_KEY, keyName);
      container.addElement(newElement);
   }

   /**
    * Tries to find the specified settings parameter (class+key name) and returns its value.
    *
    * @param customizedClass the class requesting the setting
    * @param keyName           the settings parameter name
    * @return the value of the parameter, or null if that parameter does not exist
    */
   String getValue(Class<? extends EcvCustomizable> customizedClass, String keyName) {
      assert (customizedClass != null);
      assert (keyName != null);
      assert (!keyName.isEmpty());

      // Not synchronized. Callers that need a read consistent with concurrent setValue calls lock
      // the instance, as shown in the class comment.
      String[] classPath = customizedClass.getCanonicalName().split("\\.");
      EcvXmlContainerElement currentXmlContainer = root;
      for (String part : classPath) {
         EcvXmlContainerElement nextXmlContainer = null;
         for (EcvXmlContainerElement loopXmlContainer : currentXmlContainer.getContainerElementList(TAG_CLASS)) {
            if (part.equals(loopXmlContainer.getAttribute(ATTRIBUTE_NAME))) {
               nextXmlContainer = loopXmlContainer;
               break;
            }
         }

         // Unlike setValue, a missing level means the parameter does not exist. Nothing is
         // created.
         if (nextXmlContainer == null) {
            return null;
         }

         currentXmlContainer = nextXmlContainer;
      }

      for (EcvXmlElement element : currentXmlContainer.getElementList(TAG_PARAMETER)) {
         String key = element.getAttribute(ATTRIBUTE_KEY);
         if (keyName.equals(key)) {
            // A value stored as null or "" comes back as "".
            if (element instanceof EcvXmlEmptyElement) {
               return "";
            } else if (element instanceof EcvXmlTextElement) {
               return ((EcvXmlTextElement) element).getText();
            } else {
               Error e = new Error("Unexpected element type " + element.getClass().getSimpleName() + " at position " + element.getFullName());
               LOGGER.log(Level.SEVERE, "Problem setting value for " + customizedClass.getCanonicalName() + " - " + keyName, e);
               SylaVio_2.logError(EcvCustomizerData.class.getCanonicalName(), e);
               return null;
            }
         }
      }

      // The class path exists, but it holds no Parameter with this key.
      return null;
   }

   /**
    * Generates a new instance of EcvCustomizerData from its XML representation.
    *
    * @param xmlRepresentation an XML formatted string containing valid settings
    * @return the new EcvCustomizerData or null, if there was an error parsing the data
    */
   static EcvCustomizerData loadFromString(String xmlRepresentation) {
      assert (xmlRepresentation != null);

      EcvXmlParser parser = new EcvXmlParser(xmlRepresentation);

      EcvXmlElement data;
      try {
         data = parser.parse();
      } catch (EcvParser.ParseException ex) {
         LOGGER.log(Level.SEVERE, "Parsing error. loadFromString failed.", ex);
         SylaVio_2.logError(EcvCustomizerData.class.getCanonicalName(), ex);
         LOGGER.warning("XML representation:\n" + xmlRepresentation);
         return null;
      }

      // A root with no children may parse as an empty element. It is accepted and gives an empty
      // container.
      if (data instanceof EcvXmlContainerElement && TAG_ROOT.equals(data.getName())) {
         return new EcvCustomizerData((EcvXmlContainerElement) data);
      } else if (data instanceof EcvXmlEmptyElement && TAG_ROOT.equals(data.getName())) {
         return new EcvCustomizerData();
      } else {
         LOGGER.warning("Invalid XML representation. loadFromString failed.");
         LOGGER.warning("XML representation:\n" + xmlRepresentation);
         return null;
      }
   }

   /**
    * Creates the XML representation of this settings list.
    * This XML representation can be used by loadFromString to initiate identical instances
    * of EcvCustomizerData.
    *
    * @return the XML representation
    */
   synchronized String saveToString() {
      return root.getXmlString();
   }

   /**
    * Generates a new instance of EcvCustomizerData from a preferences XML from outside the IPE.
    *
    * @param xmlRepresentation an XML formatted string containing preferences
    * @return the new EcvCustomizerData or null, if there was an error parsing the data
    */
   static synchronized EcvCustomizerData importPreferencesFromString(String xmlRepresentation) {
      assert (xmlRepresentation != null);
      EcvXmlParser parser = new EcvXmlParser(xmlRepresentation);

      EcvXmlElement preferencesTag;
      try {
         preferencesTag = parser.parse();
      } catch (EcvParser.ParseException ex) {
         LOGGER.log(Level.SEVERE, "Parsing error. loadFromString failed.", ex);
         SylaVio_2.logError(EcvCustomizerData.class.getCanonicalName(), ex);
         LOGGER.warning("XML representation:\n" + xmlRepresentation);
         return null;
      }

      // Expected layout is preferences, then root, then a node named DgsEcIpe. Each missing step
      // returns null.
      if (!(preferencesTag instanceof EcvXmlContainerElement) || !"preferences".equals(preferencesTag.getName())) {
         LOGGER.warning("No 'preferences' tag found.");
         return null;
      }

      EcvXmlContainerElement rootTag;
      try {
         rootTag = ((EcvXmlContainerElement) preferencesTag).getContainerElement("root");
      } catch (EcvXmlElement.NotfoundException ex) {
         LOGGER.warning("No 'root' tag found.");
         return null;
      }

      EcvXmlContainerElement dgsEcIpeTag;
      try {
         dgsEcIpeTag = rootTag.getContainerElement("node");
      } catch (EcvXmlElement.NotfoundException ex) {
         LOGGER.warning("No 'node' tag found in root.");
         return null;
      }

      if (!"DgsEcIpe".equals(dgsEcIpeTag.getAttribute("name"))) {
         LOGGER.warning("No 'DgsEcIpe' tag found in node.");
         return null;
      }

      EcvCustomizerData newCustomizerData = new EcvCustomizerData();

      // Child nodes whose name contains a dot are treated as class settings, and a node named
      // UserInterface as interface settings. Nameless and other nodes are skipped.
      for (EcvXmlContainerElement nodeTag : dgsEcIpeTag.getContainerElementList("node")) {
         String name = nodeTag.getAttribute("name");
         if (name != null) {
            if (name.contains(".")) {
               importClassParameters(newCustomizerData, nodeTag);
            } else if (name.equals("UserInterface")) {
               importUserInterface(newCustomizerData, nodeTag);
            }
         }
      }

      return newCustomizerData;
   }

   private static void importClassParameters(EcvCustomizerData newCustomizerData, EcvXmlContainerElement nodeTag) {
      assert (newCustomizerData != null);
      assert (nodeTag != null);

      String[] classPath = nodeTag.getAttribute("name").split("\\.");
   }

   private static void importUserInterface(EcvCustomizerData newCustomizerData, EcvXmlContainerElement nodeTag) {

   }
}
