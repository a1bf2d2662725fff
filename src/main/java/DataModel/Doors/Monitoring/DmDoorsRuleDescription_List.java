package DataModel.Doors.Monitoring;

import Monitoring.RuleDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all descriptions of the rules for DOORS elements. The DOORS elements have no rules yet, so
 * the list is empty.
 */
public class DmDoorsRuleDescription_List {

    static List<RuleDescription> elementList = null;

    public static List<RuleDescription> getList() {
        if (elementList == null) {
            elementList = new ArrayList<>();
        }
        return elementList;
    }
}
