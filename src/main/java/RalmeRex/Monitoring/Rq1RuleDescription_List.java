/*
 * Gathers, on first request, the rule descriptions held in static fields of Rq1 field, record and
 * data model classes, so monitoring can enumerate these rules from one list.
 */
package RalmeRex.Monitoring;

import DataModel.Rq1.Fields.DmRq1Field_ExternalDescription_PstLines;

import MelleVex.Fields.Interfaces.Rq1FieldI_Text;
import MelleVex.Fields.Rq1DatabaseField_Date;
import MelleVex.Fields.Rq1DatabaseField_DateTime;
import MelleVex.Fields.Rq1DatabaseField_DerivativeMapping;
import MelleVex.Fields.Rq1DatabaseField_PstLinesPoolProject;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1XmlSubField_DerivativesDate;
import MelleVex.Records.Rq1Record;

import java.util.ArrayList;
import java.util.List;

public class Rq1RuleDescription_List {
    
    /**
     * Null until the first getList call; after that the same list instance is returned to every
     * caller, so a change made through one reference is seen by all.
     */
    static List<Rq1RuleDescription> elementList = null;
    
    public static List<Rq1RuleDescription> getList() {
        if(elementList == null) {
            elementList = new ArrayList<>();
            
            // The order of these nine additions is the order callers see.
            elementList.add(DmRq1Field_ExternalDescription_PstLines.invalidXmlStringDescription);
            elementList.add(Rq1FieldI_Text.textToLongRuleDescription);
            
            elementList.add(Rq1DatabaseField_Date.dateDescription);
            elementList.add(Rq1DatabaseField_DateTime.dateTimeDescription);
            elementList.add(Rq1DatabaseField_DerivativeMapping.derivativeMappingDesc);
            elementList.add(Rq1DatabaseField_PstLinesPoolProject.descriptionPstLines);
            elementList.add(Rq1DatabaseField_Xml.invalidXmlStringDescription);
            
            elementList.add(Rq1XmlSubField_DerivativesDate.derivativeFormatDesc);
            
            elementList.add(Rq1Record.successfullWriteDescription);
        }
        
        return elementList;
    }
}
