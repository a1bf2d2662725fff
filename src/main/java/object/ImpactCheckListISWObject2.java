/*
 * Holds one flat row of string values: an issue, one of its release-map entries, and the release
 * behind that entry. The public fields and the get/set pairs read and write the same state, so
 * either route changes what the other sees. The single constructor takes sixteen strings in a
 * fixed order and copies each into the field of the same name, with no parsing, trimming or
 * derivation. Unlike the sibling objects in this package, it computes no group name from the
 * assignee.
 */
package object;

/**
 * The constructor calls the no-argument RQ1Object constructor before any field here is assigned.
 */
public class ImpactCheckListISWObject2 extends RQ1Object {

	/** Statical variables:
	 * id,
	 * title,
	 * lifeCycleState
	 * submitDate
	 */

	public String id = "";
	/**
	 * Each field starts as "", but the only constructor overwrites all sixteen. A null argument
	 * therefore leaves null, not "", in the field.
	 */
	public String title = "";
	public String lifeCycleState = "";
	public String submitDate = "";


	/** Impact Check List
	 * assigneeFullName,
	 * loginName,
	 * developmentMethod
	 */


	public String assigneeFullName = "";
	/**
	 * The full name and the login are stored side by side and never checked against each other.
	 * Setting one leaves the other unchanged.
	 */
	public String loginName = "";
	public String developmentMethod = "";


	/**
	 * Issue Release Map
	 * id,
	 * impact analysis,
	 * life cycle state
	 */

	public String hasMappedReleases_Issuereleasemap_ID = "";
	/**
	 * These three hold the issue's release-map entry (its ID, impact analysis text and state) as
	 * raw strings with no validation.
	 */
	public String hasMappedReleases_Issuereleasemap_ImpactAnalysis = "";
	public String hasMappedReleases_Issuereleasemap_LifeCycleState = "";

	/**
	 * hasMappedReleases
	 * Category,
	 * Classification
	 * LifeCycleState
	 * Scope
	 * Title
	 * id
	 */
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Category = "";
	/**
	 * These six describe the release reached through the map entry above. Each field holds a
	 * single value, so several mapped releases take one object per release.
	 */
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification = "";
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = "";
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope = "";
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = "";
	public String hasMappedReleases_Issuereleasemap_hasMappedRelease_id = "";



	/**
	 * The parameter order matches the field order: four issue values, three assignee values, three
	 * map values, then six release values. For example, the eighth argument becomes
	 * hasMappedReleases_Issuereleasemap_ID and the sixteenth the release id. Every parameter is a
	 * String, so swapping two arguments still compiles and silently fills the wrong fields.
	 */
	public ImpactCheckListISWObject2(String id, String title, String lifeCycleState, String submitDate, String assigneeFullName, String loginName, String developmentMethod,
			String hasMappedReleases_Issuereleasemap_ID, String hasMappedReleases_Issuereleasemap_ImpactAnalysis, String hasMappedReleases_Issuereleasemap_LifeCycleState,
			String hasMappedReleases_Issuereleasemap_hasMappedRelease_Category, String hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification,
			String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState, String hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope,
			String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title, String hasMappedReleases_Issuereleasemap_hasMappedRelease_id) {
		// Java runs super() first, then the "" initializers, then this body. So once construction
		// ends, each field holds exactly the argument passed.
		super();
		this.id = id;
		this.title = title;
		this.lifeCycleState = lifeCycleState;
		this.submitDate = submitDate;

		// Nothing here derives a group or login from the full name; the two are taken as given.
		this.assigneeFullName = assigneeFullName;
		this.loginName = loginName;
		this.developmentMethod = developmentMethod;

		// The map entry's life cycle state is kept apart from the issue's state assigned above and
		// is never merged with it.
		this.hasMappedReleases_Issuereleasemap_ID = hasMappedReleases_Issuereleasemap_ID;
		this.hasMappedReleases_Issuereleasemap_ImpactAnalysis = hasMappedReleases_Issuereleasemap_ImpactAnalysis;
		this.hasMappedReleases_Issuereleasemap_LifeCycleState = hasMappedReleases_Issuereleasemap_LifeCycleState;

		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Category = hasMappedReleases_Issuereleasemap_hasMappedRelease_Category;
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification = hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification;
		// This is a third life cycle state, the release's own, distinct from both the issue's and
		// the map entry's.
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope = hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope;
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
		// The release id is assigned last, matching its position as the final parameter.
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_id = hasMappedReleases_Issuereleasemap_hasMappedRelease_id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		// Returns whatever was last assigned, which is null if null was passed to the constructor
		// or setter.
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		// Setters replace the value with no checks, so an empty or null id is accepted as is.
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the lifeCycleState
	 */
	public String getLifeCycleState() {
		// Returns the issue's own state, not the map entry's or the release's; those have separate
		// getters below.
		return lifeCycleState;
	}

	/**
	 * @param lifeCycleState
	 *            the lifeCycleState to set
	 */
	public void setLifeCycleState(String lifeCycleState) {
		this.lifeCycleState = lifeCycleState;
	}

	/**
	 * @return the submitDate
	 */
	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * @param submitDate
	 *            the submitDate to set
	 */
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * @return the assigneeFullName
	 */
	public String getAssigneeFullName() {
		return assigneeFullName;
	}

	/**
	 * @param assigneeFullName
	 *            the assigneeFullName to set
	 */
	public void setAssigneeFullName(String assigneeFullName) {
		// Changing the full name does not update loginName, so the two can fall out of step.
		this.assigneeFullName = assigneeFullName;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the developmentMethod
	 */
	public String getDevelopmentMethod() {
		return developmentMethod;
	}

	/**
	 * @param developmentMethod
	 *            the developmentMethod to set
	 */
	public void setDevelopmentMethod(String developmentMethod) {
		this.developmentMethod = developmentMethod;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_ID
	 */
	public String getHasMappedReleases_Issuereleasemap_ID() {
		// Returns the ID of the map entry, which is separate from
		// getHasMappedReleases_Issuereleasemap_hasMappedRelease_id, the release's own id.
		return hasMappedReleases_Issuereleasemap_ID;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_ID
	 *            the hasMappedReleases_Issuereleasemap_ID to set
	 */
	public void setHasMappedReleases_Issuereleasemap_ID(String hasMappedReleases_Issuereleasemap_ID) {
		this.hasMappedReleases_Issuereleasemap_ID = hasMappedReleases_Issuereleasemap_ID;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_ImpactAnalysis
	 */
	public String getHasMappedReleases_Issuereleasemap_ImpactAnalysis() {
		// The impact analysis text is returned exactly as stored, with no parsing.
		return hasMappedReleases_Issuereleasemap_ImpactAnalysis;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_ImpactAnalysis
	 *            the hasMappedReleases_Issuereleasemap_ImpactAnalysis to set
	 */
	public void setHasMappedReleases_Issuereleasemap_ImpactAnalysis(String hasMappedReleases_Issuereleasemap_ImpactAnalysis) {
		this.hasMappedReleases_Issuereleasemap_ImpactAnalysis = hasMappedReleases_Issuereleasemap_ImpactAnalysis;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_LifeCycleState
	 */
	public String getHasMappedReleases_Issuereleasemap_LifeCycleState() {
		return hasMappedReleases_Issuereleasemap_LifeCycleState;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_LifeCycleState
	 *            the hasMappedReleases_Issuereleasemap_LifeCycleState to set
	 */
	public void setHasMappedReleases_Issuereleasemap_LifeCycleState(String hasMappedReleases_Issuereleasemap_LifeCycleState) {
		// Only the map entry's state changes here; the issue and release states stay as they were.
		this.hasMappedReleases_Issuereleasemap_LifeCycleState = hasMappedReleases_Issuereleasemap_LifeCycleState;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_Category
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Category() {
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_Category;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_Category
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_Category to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Category(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Category) {
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Category = hasMappedReleases_Issuereleasemap_hasMappedRelease_Category;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Classification() {
		// Category, classification and scope are opaque strings copied straight from the
		// constructor or setter.
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Classification(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification) {
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification = hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState() {
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState(String hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState) {
		// Sets the release's state only; the map entry's state at the earlier setter is
		// unaffected.
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState = hasMappedReleases_Issuereleasemap_hasMappedRelease_LifeCycleState;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Scope() {
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Scope(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope) {
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope = hasMappedReleases_Issuereleasemap_hasMappedRelease_Scope;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_Title
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_Title() {
		// Returns the release title, not the issue title held in title.
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_Title
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_Title to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_Title(String hasMappedReleases_Issuereleasemap_hasMappedRelease_Title) {
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title = hasMappedReleases_Issuereleasemap_hasMappedRelease_Title;
	}

	/**
	 * @return the hasMappedReleases_Issuereleasemap_hasMappedRelease_id
	 */
	public String getHasMappedReleases_Issuereleasemap_hasMappedRelease_id() {
		// Returns the release id, the last of the sixteen constructor arguments.
		return hasMappedReleases_Issuereleasemap_hasMappedRelease_id;
	}

	/**
	 * @param hasMappedReleases_Issuereleasemap_hasMappedRelease_id
	 *            the hasMappedReleases_Issuereleasemap_hasMappedRelease_id to set
	 */
	public void setHasMappedReleases_Issuereleasemap_hasMappedRelease_id(String hasMappedReleases_Issuereleasemap_hasMappedRelease_id) {
		// As with every setter here, the new value replaces the old with no check on format,
		// emptiness or null.
		this.hasMappedReleases_Issuereleasemap_hasMappedRelease_id = hasMappedReleases_Issuereleasemap_hasMappedRelease_id;
	}



}
