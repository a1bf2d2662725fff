/*
 * Parses a date comparison out of a metadata expression and later tests whether the left date is
 * later than or equal to the right. initialize matches the pattern once, strips quotes from both
 * operands and turns each into a date, either today for the placeholder or via the XML date
 * parser. evaluate relies on the fields set by that call.
 */
package RalmeRex.MetaData;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvDate;

public class Rq1MetadataDateGreaterThanOrEqualExpression extends Rq1MetadataExpression {

    private EcvDate leftOperand = null;
    private EcvDate rightOperand = null;   
    
    /**
     * Each operand is a quoted run of digits, whitespace and dashes, or the {$DATETIMESHORT}
     * placeholder; group 2 is the left operand, group 3 the <dge> operator, group 4 the right
     * operand.
     */
    private final static Pattern PATTERN = Pattern.compile("(('[\\s0-9-]*'|\\{\\$DATETIMESHORT\\})\\s+(<dge>)\\s+('[\\s0-9-]*'|\\{\\$DATETIMESHORT\\}))");
    
    @Override
    public boolean initialize(String expression) {
        
        Matcher m = PATTERN.matcher(expression);
        
        if (m.find()) {
            String left = m.group(2).replace("'", "");
            String right = m.group(4).replace("'", "");
            
            this.leftOperand = this.parseDate(left);
            this.rightOperand = this.parseDate(right);
        }
        
        return this.isReady();
    }

    @Override
    public boolean isReady() {
       return (this.leftOperand != null &&
               this.rightOperand != null);
    }

    @Override
    public boolean evaluate() {
        if(this.isReady()) {            
            return this.leftOperand.isLaterOrEqualThen(this.rightOperand);
        } else {
            // An expression that never matched, or whose dates failed to parse, counts as
            // satisfied.
            return true;
        }
    }
    
    private EcvDate parseDate(String date) {
        try {
            return (date.equals("{$DATETIMESHORT}")) ?
                    EcvDate.getToday() :
                    EcvDate.parseXmlValue(date);
        } catch (EcvDate.DateParseException ex) {
            // Returning null leaves isReady false, so initialize reports failure for this
            // expression.
            Logger.getLogger(Rq1MetadataDateGreaterThanOrEqualExpression.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
}
