package DataModel.Flow;

/**
 * Redeclares clone() as public so callers can copy objects through this interface.
 */
public interface FlowCopy extends Cloneable {
    /**
     * Returns a copy of the object
     * 
     * @return copy as object
     * @throws CloneNotSupportedException if the object cannot be cloned
     */
    public Object clone() throws CloneNotSupportedException;

}
