/*
 * Collects the rule descriptions of four monitoring sources into a new list on every call, in a
 * fixed order: Rq1, DmRq1, DataStore, DmDoors. Duplicates are kept, and changing the returned list
 * leaves the source lists unchanged.
 */
package UiSupport;

import DataModel.Doors.Monitoring.DmDoorsRuleDescription_List;
import DataModel.Rq1.Monitoring.DmRq1RuleDescription_List;

import DataStore.Exceptions.DataStoreRuleDescription_List;

import Monitoring.RuleDescription;

import RalmeRex.Monitoring.Rq1RuleDescription_List;

import java.util.ArrayList;
import java.util.List;

/**
 * List of all rule descriptions.
 *
 */
public class UiRuleList {

    public static List<RuleDescription> getList() {
        final List<RuleDescription> list = new ArrayList<>();
        list.addAll(Rq1RuleDescription_List.getList());
        list.addAll(DmRq1RuleDescription_List.getList());
        list.addAll(DataStoreRuleDescription_List.getList());
        list.addAll(DmDoorsRuleDescription_List.getList());
        return list;
    }
}
