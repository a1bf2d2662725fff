package TestFramework.Rq1ElementCreator;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvDate;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * List of all elements, which have been created by the rq1 element creator.
 * This class contains TreeMap<String, Element>.
 *
 */
public class ElementMap extends TreeMap<String, Element> {

    /**
     * Counted per map. Past 999 the id widens (ID1000), and string order then sorts it before
     * ID101.
     */
    private int generatedIdCount = 0;

    /**
     * Returns a new generated id. The ids are counted here, because an element is put into the map only after
     * the elements it contains.
     */
    String createId() {
        return String.format("ID%03d", ++generatedIdCount);
    }

    public Element get(EcvXmlElement elementDescription) {
        // Check parameter
        assert elementDescription != null;

        // Find element; an element without id gets a generated id and cannot be defined before
        String id = elementDescription.getAttribute(Creator.ATTRIBUTE_ID);
        return (id != null) ? this.get(id) : null;
    }

     public Element getByRq1Id(String rq1Id) {
        // Check parameter
        assert rq1Id != null;
        assert !rq1Id.isEmpty();

        // Find element
        for (Map.Entry<String, Element> entry : super.entrySet()) {
            // Linear scan in key order. The first match wins, and elements without an RQ1 id never
            // match.
            if (rq1Id.equals(entry.getValue().getRq1Id())) {
                return entry.getValue();
            }
        }
        return null;
    }
     
     public String getIdForRq1Id(String rq1Id) {
        Element e = getByRq1Id(rq1Id);
        if (e != null) {
            return e.getId();
        }
        // Returns the text "null", which the export writes as is.
        return "null";
    }

    /**
     * Returns all element ids and titles as variables to replace.
     * @return 
     */
    public Map<String,String> extractVariables(){
        Map<String,String> result = new TreeMap<>();
        
        for (Map.Entry<String, Element> entry : super.entrySet()) {
            // Keys look like ID001.RQ1_ID, ID001.TITLE and ID001.VERSION. Example: title "Sw /
            // 2.1" gives VERSION "2.1". A title starting with "/ " gives no VERSION.
            String id = entry.getKey();
            String rq1Id = entry.getValue().getRq1Id();
            String title = entry.getValue().getTitle();
            // The RQ1_ID value may be null. replaceVariables then drops the placeholder.
            result.put(id + ".RQ1_ID", rq1Id);
            if(title!=null){
                result.put(id + ".TITLE", title);
                int i=title.indexOf("/ ");
                if(i>0){
                    result.put(id + ".VERSION", title.substring(i+2));                
                }
            }
        }
        result.put("TODAY", EcvDate.getToday().getXmlValue());
        return result;
    }
    
    /**
     * Matches ${name}, where name holds letters, digits, dots and underscores.
     */
    private static final Pattern VARIABLE_PATTERN = Pattern
            .compile("\\$\\{([\\._a-zA-Z0-9]+)\\}");

    public String replaceVariables(String inputLine) {
        assert inputLine != null;
        
        Map<String,String> variables=extractVariables();
        
        String result = new String();
        // initialize Info pattern matcher
        Matcher infoMatcher = VARIABLE_PATTERN.matcher(inputLine);
        int lastEnd = 0;
        while (infoMatcher.find()) {
            result += inputLine.substring(lastEnd, infoMatcher.start());

            lastEnd = infoMatcher.end();
            
            // replace information
            String value = variables.
                    get(infoMatcher.group(1));
            // Unknown variables are removed: "a${X}b" with no X gives "ab".
            if (value != null) {
                result += value;
            }
        }
        result += inputLine.substring(lastEnd);
        return result;
    }
    
    public EcvXmlContainerElement export(){
        EcvXmlContainerElement result=new EcvXmlContainerElement("content");

        for (Map.Entry<String, Element> entry : super.entrySet()) {
            result.addElement(entry.getValue().export());
        }
        return result;    
    }

    @Override
    public String toString() {
        // Lists the variables, not the elements.
        StringBuilder b=new StringBuilder();
        for (Map.Entry<String, String> entry : extractVariables().entrySet()) {
            b.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
        }
        return b.toString();
    }
}
