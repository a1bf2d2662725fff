/*
 * Holds a record that can be built in two ways. The full constructor fills the descriptive fields
 * and derives group from the assignee through UserFilterHandler. The short constructor fills only
 * isBC, id, lifeCycleState and the parent id list and leaves every other reference field null. The
 * class overrides getId and getLifeCycleState, and it keeps its title in pverTitle.
 */
package object;

import handler.UserFilterHandler;

import java.util.List;

public class PVERCheckObject extends RQ1Object {
    public String id;
    public String pverTitle;
    public String lifeCycleState;
    public String plannedDate;
    public String loginName;
    public String assignee;
    public String group;
    public String boschDepartment;
    public String projectTitle;
    /**
     * Set only by the short constructor or by setParentIdList, so it is null after the full
     * constructor; check for null before iterating. The list reference is stored as is, so later
     * changes made by the caller to that list show through here.
     */
    public List<String> parentIdList;
    /**
     * Set by both constructors. Its getter is isBC and its setter is setBC.
     */
    public boolean isBC;

    /**
     * The fifth parameter, title, is stored in pverTitle. assignee is both stored and used to
     * derive group.
     */
    public PVERCheckObject(boolean isBC, String id, String assignee, String lifeCycleState, String title, String boschDepartment, String projectTitle, String plannedDate, String loginName) {
        this.isBC = isBC;
        this.id = id;
        this.assignee = assignee;
        this.lifeCycleState = lifeCycleState;
        this.pverTitle = title;
        this.boschDepartment = boschDepartment;
        this.projectTitle = projectTitle;
        this.plannedDate = plannedDate;
        this.loginName = loginName;
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
    }

    /**
     * assignee, group, pverTitle, plannedDate and loginName stay null here, because
     * UserFilterHandler is not called on this path.
     */
    public PVERCheckObject(boolean isBC, String id, String lifeCycleState, List<String> parentIds) {
        this.isBC = isBC;
        this.id = id;
        this.lifeCycleState = lifeCycleState;
        this.parentIdList = parentIds;
    }

    public List<String> getParentIdList() {
        return parentIdList;
    }

    public void setParentIdList(List<String> parentIdList) {
        this.parentIdList = parentIdList;
    }

    public String getPlannedDate() {
        return plannedDate;
    }

    public boolean isBC() {
        return isBC;
    }

    /**
     * Writes the same flag that the constructors set, so a later call overrides the value given at
     * construction.
     */
    public void setBC(boolean BC) {
        isBC = BC;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public void setLifeCycleState(String lifeCycleState) {
        this.lifeCycleState = lifeCycleState;
    }

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }

    public String getPverTitle() {
        return pverTitle;
    }

    public void setPverTitle(String pverTitle) {
        this.pverTitle = pverTitle;
    }

    public String getBoschDepartment() {
        return boschDepartment;
    }

    public void setBoschDepartment(String boschDepartment) {
        this.boschDepartment = boschDepartment;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }
}
