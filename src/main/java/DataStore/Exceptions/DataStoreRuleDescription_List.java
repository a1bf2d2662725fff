/*
 * Collects the rule descriptions declared as static fields of the data store field and enumeration
 * manager classes into one list, built lazily on the first getList call.
 */
package DataStore.Exceptions;

import DataStore.DsField_Xml;
import DataStore.DsField_XmlSubField;
import DataStore.DsField_XmlSubField_Date;
import DataStore.DsField_XmlSubField_Table;
import DataStore.DsField_XmlSubField_Xml;
import DataStore.DsManager_Enumeration;
import DataStore.DsManager_EnumerationSet;

import java.util.ArrayList;
import java.util.List;

public class DataStoreRuleDescription_List
{

    static List<DataStoreRuleDescription> elementList = null;

    public static List<DataStoreRuleDescription> getList()
    {
        // The list is filled only once, and later calls return that same instance. Any change a
        // caller makes to the list is therefore seen by every later caller, and the order of
        // entries is the order of the add calls below.
        if (elementList == null)
        {
            elementList = new ArrayList<>();
            elementList.add(DsField_Xml.unknownXmlElementDescription);
            elementList.add(DsField_XmlSubField.elementNumberDescription);
            elementList.add(DsField_XmlSubField_Date.dateRuleDesc);
            elementList.add(DsField_XmlSubField_Table.tableDateDesc);
            elementList.add(DsField_XmlSubField_Xml.noXmlContainerDescription);
            elementList.add(DsManager_Enumeration.derivativeFormatDesc);
            elementList.add(DsManager_EnumerationSet.RULE_DESC);
        }
        return elementList;
    }

}
