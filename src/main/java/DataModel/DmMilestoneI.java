package DataModel;

/**
 * A marker interface for milestones, to distinguish between milestones and
 * other elements.
 */
public interface DmMilestoneI extends DmElementI {

}
