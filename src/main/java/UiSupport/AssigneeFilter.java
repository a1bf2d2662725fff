/*
 * Filters for choosing projects, each shown through a readable caption rather than its constant
 * name.
 */
package UiSupport;

public enum AssigneeFilter {

    ALL ( "All" ),
    BOOKMARK ( "Bookmark" ),
    POOLPROJECT ( "Pool Project" ),
    PROJECT ( "Project" ),
    IRMISSUEPROJECT ( "Issue Project" ),
    IRMRELEASEPROJECT ( "Release Project" ),
    RRMCHILDRELEASEPROJECT ( "Child Project" ),
    RRMPARENTRELEASEPROJECT ( "Parent Project" ),
    IRM_PROJECT ( "IRM Projects" ),
    RRM_PROJECT ( "RRM Projects" ),
    TARGETPROJECT ( "Target Project" ),
    CURRENTPROJECT ( "Current Project" ),
    TARGETPOOLPROJECT ( "Target Pool Project" ),
    CURRENTPOOLPROJECT ( "Current Pool Project" );

    private final String name;

    private AssigneeFilter( final String name ){

        this.name = name;
    }

    /**
     * Returns the caption passed to the constructor. For example, POOLPROJECT prints as "Pool
     * Project" and IRM_PROJECT prints as "IRM Projects".
     */
    @Override
    public String toString(){

        return name;
    }
}
