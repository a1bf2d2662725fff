/*
 * An abstract base that gives every object type shown a common view of id, title and life-cycle
 * state, through getters that subclasses override to return their own fields.
 */
package object;

public abstract class RQ1Object {
    public String id;
    public String title;
    public String lifeCycleState;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLifeCycleState() {
        return lifeCycleState;
    }
}
