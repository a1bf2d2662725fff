/*
 * Customer pool project that references its member projects. It answers the pool interface's PST
 * queries by handing the member list to getPstOfProjects, which collects the PSTs from each
 * member's releases.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_ReferenceList;

import MelleVex.Records.Rq1SwCustomerProject_Pool;

import java.util.List;

public class DmRq1SwCustomerProject_Pool extends DmRq1SwCustomerProject implements DmRq1SwPoolProjectI {

    public final DmRq1Field_ReferenceList<DmRq1Project> MEMBER_PROJECTS;

    public DmRq1SwCustomerProject_Pool(Rq1SwCustomerProject_Pool rq1Project) {
        super("Customer Pool Project", rq1Project);
        MEMBER_PROJECTS = addField(new DmRq1Field_ReferenceList<>(this, rq1Project.MEMBER_PROJECTS, "Member Projects"));
    }

    /**
     * Passes true, so the PSTs of members that are CLOSED or CANCELED are skipped.
     */
    @Override
    public List<DmRq1Pst> getOpenPstOnMemberProjects() {
        return getPstOfProjects(MEMBER_PROJECTS.getElementList(), true);
    }

    /**
     * Passes false, so every PST of every member is returned, whatever its state.
     */
    @Override
    public List<DmRq1Pst> getAllPstOnMemberProjects() {
        return getPstOfProjects(MEMBER_PROJECTS.getElementList(), false);
    }
}
