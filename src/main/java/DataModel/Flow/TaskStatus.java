package DataModel.Flow;

import util.EcvEnumeration;

public enum TaskStatus implements EcvEnumeration {
    TODO("ToDo"),

    MAINTASK("Main-Task"),
    INPROGRESS("In-Progress"),
    INREVIEW("In-Review"),
    DONE("Done");

    /**
     * Texts are hyphenated, e.g. "In-Progress" for INPROGRESS, so they differ from the constant
     * names.
     */
    private final String dbText;

    private TaskStatus(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
