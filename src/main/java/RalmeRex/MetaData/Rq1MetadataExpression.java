/*
 * Contract for metadata conditions: initialize parses an expression string and reports readiness,
 * and evaluate then tests the parsed condition.
 */
package RalmeRex.MetaData;

public abstract class Rq1MetadataExpression {
    
    public abstract boolean initialize(String expression);
    
    public abstract boolean isReady();
    
    public abstract boolean evaluate();    
}
