package Monitoring;

/**
 * Groups of rules that are executed together.
 */
public enum RuleExecutionGroup {

    /**
     * Rules checking the data read from the data store (field formats, enumeration values, XML content).
     */
    DATA_STORE,
    /**
     * Rules checking the content of RQ1 records.
     */
    RQ1_DATA,
    /**
     * Rules checking the integrity of a data model element and its relations.
     */
    ELEMENT_INTEGRITY;
}
