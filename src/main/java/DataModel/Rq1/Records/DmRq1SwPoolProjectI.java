package DataModel.Rq1.Records;

import java.util.List;

/** interface to mark all projects for which a function 
 * getOpenPstOnMemberProjects() exists
 * */

public interface DmRq1SwPoolProjectI {

	/**
	 * Open PSTs only; getAllPstOnMemberProjects covers every PST on member projects.
	 */
	List<DmRq1Pst> getOpenPstOnMemberProjects();
	List<DmRq1Pst> getAllPstOnMemberProjects();
}
