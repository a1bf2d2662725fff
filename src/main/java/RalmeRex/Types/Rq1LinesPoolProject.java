/*
 * Parses a value made of quoted names, such as "A" "B" separated only by whitespace, into a sorted
 * set of unique line names. Parsing succeeds only when consecutive quoted tokens cover the whole
 * input. Repeated names are kept once and reported in a severe log entry, not rejected. On a
 * syntax error the set is emptied and a Rq1ParseException reports the offset where parsing
 * stopped.
 */
package RalmeRex.Types;

import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rq1LinesPoolProject {

    private static final Logger logger = Logger.getLogger(Rq1LinesPoolProject.class.getCanonicalName());
    /**
     * \G anchors each token to the end of the previous one; the name inside the quotes may be
     * empty.
     */
    private static final Pattern pstLinePattern = Pattern.compile("\\G\\s*\"([A-Za-z0-9_]*)\"\\s*");
    private Set<String> pstLines;

    public Rq1LinesPoolProject() {
        clear();
    }

    public final void clear() {
        pstLines = new TreeSet<String>();
    }

    public final boolean isEmpty() {
        return pstLines.isEmpty();
    }

    public final Set<String> getPstLines() {
        return pstLines;
    }

    public final void setRq1Value(String dbValue) throws Rq1ParseException {
        assert dbValue != null;

        // Empty input means no lines and is not parsed; input of only whitespace fails, because
        // the pattern needs a quote.
        if (dbValue.isEmpty()) {
            clear();
            return;
        }

        // A new set replaces the old one, so a set returned earlier by getPstLines keeps its old
        // content.
        pstLines = new TreeSet<String>();
        
        TreeSet<String> duplicates = new TreeSet<String>();

        Matcher matcher = Rq1LinesPoolProject.pstLinePattern.matcher(dbValue);
        matcher.useAnchoringBounds(false);
        int endPosition = 0;
        while (matcher.find()) {

            String newLine = matcher.group(1);
            logger.finest(newLine);
            // add returns false for a name already seen, which collects it for the duplicate
            // report.
            if(!pstLines.add(newLine)){
                duplicates.add(newLine);
            }           

            // The trailing \s* reads to the end only on the last token, so for "A" "B" only the
            // second match ends the parse.
            if (matcher.hitEnd()) {
                logger.log(Level.FINEST, "size={0}", pstLines.size());
                if(!duplicates.isEmpty()){
                    StringBuilder s = new StringBuilder();
                    s.append("Duplicate entries in external description: ");
                    boolean first = true;
                    for(String d: duplicates){
                        if(!first){
                            s.append(", ");
                        }else{
                            first = false;
                        }
                        s.append(d);
                    }
                    logger.severe(s.toString());
                }
                return;
            } else {
                endPosition = matcher.end();
            }
        }

        //if the loop fails, reset the field to empty
        pstLines.clear();
        // Reports the offset just after the last complete token.
        throw new Rq1ParseException("Error when parsing external description"
                + " at position " + endPosition + ". value=>" + dbValue + "<");
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        boolean isFirst = true;
        for (String line : pstLines) {
            if (!isFirst) {
                b.append(",\n");
            }
            isFirst = false;
            b.append("    ").append(line);
        }
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is set content only, so order and duplicates in the parsed text do not matter.
        if ((o instanceof Rq1LinesPoolProject)) {
            Rq1LinesPoolProject p = (Rq1LinesPoolProject) o;
            return pstLines.equals(p.pstLines);
        }
        return false;
    }

}
