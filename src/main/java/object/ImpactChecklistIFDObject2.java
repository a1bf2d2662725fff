/*
 * Holds one record of fourteen String values, all filled through a single positional constructor
 * and exposed through paired getters and setters. It extends RQ1Object and overrides getId,
 * getTitle and getLifeCycleState, so code that only knows the base type reads the values held
 * here. Unlike the other RQ1Object subclasses shown, it derives no group from the assignee and
 * keeps the assignee's full name as given. Nothing is parsed or checked, so dates, states and
 * names stay in the text form the caller supplied, nulls included.
 */
package object;

public class ImpactChecklistIFDObject2 extends RQ1Object {
    /**
     * id, title and lifeCycleState hide the base class fields of the same names. The base class's
     * own copies are never assigned by this class, which is why the three getters below are
     * overridden.
     */
    public String id;
    public String title;
    public String lifeCycleState;
    /**
     * Kept as raw text, so any sorting or comparison on it is by string unless the caller converts
     * it first.
     */
    public String submitDate;
    public String assigneeFullName;
    public String loginName;
    public String developmentMethod;
    /**
     * Each hasMappedReleases_Issuereleasemap_ field holds one String rather than a collection, so
     * one instance carries the values of a single entry only.
     */
    public String hasMappedReleases_Issuereleasemap_ID;
    public String hasMappedReleases_Issuereleasemap_ImpactAnalysis;
    public String hasMappedReleases_Issuereleasemap_LifeCycleState;
    /**
     * These four _hasMappedRelease_ fields are filled in the same constructor call as the three
     * before them, and nothing in this class keeps the seven consistent when one is changed later
     * through its setter.
     */
    public String hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring;
    public String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
    public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
    public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Type;

    /**
     * All fourteen parameters are Strings and are matched by position, so swapping two arguments
     * still compiles and silently stores values in the wrong fields. The caller's argument order
     * must follow this list exactly.
     */
    public ImpactChecklistIFDObject2(String id, String title, String lifeCycleState, String submitDate, String assigneeFullName, String loginName, String developmentMethod, String hasMappedReleases_Issuereleasemap_ID, String hasMappedReleases_Issuereleasemap_ImpactAnalysis, String hasMappedReleases_Issuereleasemap_LifeCycleState, String hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring, String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState, String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title, String hasMappedReleases_Issuereleasemap_hasMappedRelease_Type) {
        this.id = id;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.submitDate = submitDate;
        this.assigneeFullName = assigneeFullName;
        this.loginName = loginName;
        this.developmentMethod = developmentMethod;
        this.hasMappedReleases_Issuereleasemap_ID = hasMappedReleases_Issuereleasemap_ID;
        this.hasMappedReleases_Issuereleasemap_ImpactAnalysis = hasMappedReleases_Issuereleasemap_ImpactAnalysis;
        this.hasMappedReleases_Issuereleasemap_LifeCycleState = hasMappedReleases_Issuereleasemap_LifeCycleState;
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring = hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring;
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Type = hasMappedReleases_Issuereleasemap_hasMappedRelease_Type;
    }

    /**
     * Returns this class's id field rather than the hidden base field. Without this override, a
     * caller holding an RQ1Object reference would read the base class field, which this class
     * leaves null.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Writes only this class's id field; the hidden base field is not touched, and the overridden
     * getter still returns the new value.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overridden for the same reason as getId: the base getter would return the base class field,
     * which this class leaves unset.
     */
    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public void setLifeCycleState(String lifeCycleState) {
        this.lifeCycleState = lifeCycleState;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getAssigneeFullName() {
        return assigneeFullName;
    }

    public void setAssigneeFullName(String assigneeFullName) {
        this.assigneeFullName = assigneeFullName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDevelopmentMethod() {
        return developmentMethod;
    }

    public void setDevelopmentMethod(String developmentMethod) {
        this.developmentMethod = developmentMethod;
    }

    /**
     * Accessor names keep the underscores of the field names, so any code that looks these
     * properties up by accessor name must use them exactly as written.
     */
    public String getHasMappedReleases_Issuereleasemap_ID() {
        return hasMappedReleases_Issuereleasemap_ID;
    }

    public void setHasMappedReleases_Issuereleasemap_ID(String hasMappedReleases_Issuereleasemap_ID) {
        this.hasMappedReleases_Issuereleasemap_ID = hasMappedReleases_Issuereleasemap_ID;
    }

    public String getHasMappedReleases_Issuereleasemap_ImpactAnalysis() {
        return hasMappedReleases_Issuereleasemap_ImpactAnalysis;
    }

    public void setHasMappedReleases_Issuereleasemap_ImpactAnalysis(String hasMappedReleases_Issuereleasemap_ImpactAnalysis) {
        this.hasMappedReleases_Issuereleasemap_ImpactAnalysis = hasMappedReleases_Issuereleasemap_ImpactAnalysis;
    }

    public String getHasMappedReleases_Issuereleasemap_LifeCycleState() {
        return hasMappedReleases_Issuereleasemap_LifeCycleState;
    }

    public void setHasMappedReleases_Issuereleasemap_LifeCycleState(String hasMappedReleases_Issuereleasemap_LifeCycleState) {
        this.hasMappedReleases_Issuereleasemap_LifeCycleState = hasMappedReleases_Issuereleasemap_LifeCycleState;
    }

    public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring() {
        return hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring;
    }

    public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring(String hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring) {
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring = hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring;
    }

    public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState() {
        return hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
    }

    public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState(String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState) {
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
    }

    public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Title() {
        return hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
    }

    public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Title(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title) {
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
    }

    public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Type() {
        return hasMappedReleases_Issuereleasemap_hasMappedRelease_Type;
    }

    public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Type(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Type) {
        this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Type = hasMappedReleases_Issuereleasemap_hasMappedRelease_Type;
    }
}
