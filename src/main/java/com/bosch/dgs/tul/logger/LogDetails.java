/*
 * A mutable bean with eleven string fields, each with a getter and setter, that carries one
 * tool-usage record between the local log file and the XML sent to the server. FileAccessUtil
 * fills each field from one tab-separated line, and DatabaseUtil.generateXmlForServer writes each
 * getter into one XML element. Nothing is checked or defaulted here, so an unset field stays null.
 */
package com.bosch.dgs.tul.logger;

/**
 * The Class <code>LogDetails</code> holds one tool-usage record: who used which
 * component and module of which product version, when and where.
 */
public class LogDetails {

    /**
     * Written as the VERSION element and read from the seventh tab field of the log file.
     */
    private String productVersion;
    private String componentName;
    private String moduleName;
    private String miscInfo;
    /**
     * Optional: FileAccessUtil sets it to an empty string when a line has only ten fields, and a
     * null value is sent as an empty JSON_DATA element.
     */
    private String jsonData;
    private String projectType;
    private String perspectiveName;
    /**
     * Date and time are kept as one string; CommonUtils.getGMTTimeAttributes returns the same text
     * split at the blank.
     */
    private String dateValue;
    private String computerName;
    private String domainName;
    /**
     * Sent as the USER element with &, < and > escaped; the setter stores whatever it gets,
     * encrypted or not.
     */
    private String userName;

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getMiscInfo() {
        return miscInfo;
    }

    public void setMiscInfo(String miscInfo) {
        this.miscInfo = miscInfo;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getPerspectiveName() {
        return perspectiveName;
    }

    public void setPerspectiveName(String perspectiveName) {
        this.perspectiveName = perspectiveName;
    }

    /**
     * @return the time of use, GMT, in the format {@link LoggerConstants#DATE_FORMAT}
     */
    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getComputerName() {
        return computerName;
    }

    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * @return the user id, encrypted by {@link Encryptor#encrypt(String)} unless
     *         the user asked to log it unencrypted
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
