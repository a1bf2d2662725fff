package DataModel;

/**
 * This interface is an empty interface that marks Dm objects that are simply
 * used to realize Dm links.
 */
public interface DmLinkInterface extends DmElementI {
}
