/*
 * Builds the list of metadata conditions that apply to an expression string. Each implementation
 * found through ServiceLoader is offered the string, and only those whose initialize returns true
 * are returned. A string no implementation understands yields an empty list.
 */
package RalmeRex.MetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class Rq1MetadataExpressionFactory {
    
    private Rq1MetadataExpressionFactory() {}
        
    public static List<Rq1MetadataExpression> parseExpression(String expression) {
        List<Rq1MetadataExpression> expressions = new ArrayList<>();
        
        ServiceLoader<Rq1MetadataExpression> loader = ServiceLoader.load(Rq1MetadataExpression.class);
        
        for (Rq1MetadataExpression rq1MetadataExpression : loader) {
            if(rq1MetadataExpression.initialize(expression)) {
                expressions.add(rq1MetadataExpression);
            }
        }
        
        return expressions;
    }
    
}
