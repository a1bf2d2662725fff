package DataModel.Eis;

import RalmeRex.Enumerations.Type_WorkItem;

import util.EcvEnumeration;

/**
 * Type of a workitem in a row of the EIS workitem table. Each value stands for a value of the workitem
 * field TYPE.
 */
public enum DmEisWorkitemTable_WiType_Enumeration implements EcvEnumeration {
    BC_Q(Type_WorkItem.BC_Q),
    DOCUMENT_ENHANCEMENT_NFC(Type_WorkItem.DOCUMENT_ENHANCEMENT_NFC),
    MISC(Type_WorkItem.MISC),
    FCF(Type_WorkItem.FCF),
    SUPPORT(Type_WorkItem.SUPPORT),
    INT_PVER(Type_WorkItem.INT_PVER),
    PRJ_MGMT(Type_WorkItem.PRJ_MGMT),
    EVALUATE(Type_WorkItem.EVALUATE),
    RESOURCE_MEASUREMENT(Type_WorkItem.RESOURCE_MEASUREMENT),
    QUALIFY(Type_WorkItem.QUALIFY);

    private final Type_WorkItem workItemType;

    DmEisWorkitemTable_WiType_Enumeration(Type_WorkItem workItemType) {
        assert (workItemType != null);
        this.workItemType = workItemType;
    }

    @Override
    public String getText() {
        return workItemType.getText();
    }

    @Override
    public String toString() {
        return getText();
    }
}
