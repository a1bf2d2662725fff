package RalmeRex.Templates;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static Factory for templates (rules). The text template definition of a project is parsed in this factory
 * into a list of templates (rules) and template sets.
 */
public class Rq1ProjectTemplateFactory {
    private static final Logger logger = Logger.getLogger(Rq1ProjectTemplateFactory.class.getCanonicalName());
           
    private Rq1ProjectTemplateFactory() {
    }
    
    /** 
     * Parses a static list of rules (templates) for Rq1 transformations.
     * @param projectId The rq1 ID of the project. This is also the source ID for all templates at this project.
     * @param templateDefinition  a string with the text template definition.
     * @return a definition with all parsed template sets and transformation templates.
     */
    public static Rq1ProjectTemplateDefinition parseTemplateDefinition(String projectId, String templateDefinition) {
        assert projectId != null;
        assert !projectId.isEmpty();
        
        List<Rq1ProjectTemplate> templates = new ArrayList<>();
        List<Rq1ProjectTemplateSet> templateSets = new ArrayList<>();
        
        // A null or empty definition yields a definition with two empty lists.
        if(templateDefinition != null && !templateDefinition.isEmpty()) {
            
            // Variables used / collect during parsing
            Rq1ProjectTemplateCondition currentCondition = null; 
            // Each of these flags makes a run of orphan lines log a single error. A new header
            // line resets the flag.
            boolean missingConditionReported = false;
            Rq1ProjectTemplate currentTemplate = null;            
            boolean missingTemplateReported = false;
            Rq1ProjectTemplateSet currentTemplateSet = null;
            boolean missingTemplateSetReported = false;
                       
            // Run through rule definition text lines
            String[] lines = templateDefinition.split("\\n");            
            int lineNo = 0;

            for (String line : lines) {
                lineNo++;
                String trimedLine = line.trim();
                
                if(trimedLine.isEmpty() || trimedLine.startsWith("#")) {
                    continue; // Ignore current line because its empty or a comment.
                }
                
                // Try to parse condition (precondition for a rule)
                if (trimedLine.startsWith("[")) {                    

                    if (trimedLine.endsWith("]")) {
                        // The brackets are dropped, so "[{$CURRENTACTION}=New]" is parsed as
                        // "{$CURRENTACTION}=New". A parse failure gives null.
                        currentCondition = parseCondition(lineNo, trimedLine.substring(1, trimedLine.length() - 1));
                    } else {
                        handleParseError(lineNo, "']' missing at end of line.");
                        currentCondition = null;
                        missingConditionReported = false;
                    }
                    
                    if (currentTemplate != null) {
                        templates.add(currentTemplate);
                    }
                    currentTemplate = null;
                    missingTemplateReported = false;                    
                } else if (currentCondition == null) {
                    if (!missingConditionReported) {
                        handleParseError(lineNo, "No conditon set.");
                        missingConditionReported = true;
                    }
                    // Rule set definition line.
                } else if (trimedLine.startsWith("Ruleset:")) {
                    // 8 is the length of "Ruleset:". A set takes the condition that is current
                    // when its line is read.
                    String ruleSetName = trimedLine.substring(8).trim();
                    
                    if(ruleSetName.isEmpty()) {
                        handleParseError(lineNo, "Empty ruleset name.");
                        currentTemplateSet = null;
                        missingTemplateSetReported = false;
                    } else {
                        currentTemplateSet = new Rq1ProjectTemplateSet(currentCondition, ruleSetName);
                        templateSets.add(currentTemplateSet);
                    }
                    
                    // Rule set content line
                } else if(trimedLine.startsWith("Content")) {
                    if(currentTemplateSet == null) {
                        if (!missingTemplateSetReported) {
                            handleParseError(lineNo, "No resultSetName set.");
                            missingTemplateSetReported = true;
                        }
                    } else {
                        // 7 is the length of "Content". Ids are split on commas and whitespace,
                        // and empty pieces are dropped: "Content R1, R2" gives R1 and R2.
                        String ruleIdString = trimedLine.substring(7).trim();
                    
                        if(ruleIdString.isEmpty()) {
                            handleParseError(lineNo, "No ruleSet content");                            
                        } else {
                            for (String ruleId : ruleIdString.split("[,\\s]")) {
                                if(!ruleId.trim().isEmpty()) {
                                    currentTemplateSet.addTemplateRuleId(ruleId.trim());
                                }
                            }
                        }
                    }
                
                    // Template ID definition
                } else if(trimedLine.startsWith("RuleID")) {
                    // 6 is the length of "RuleID", and a following colon is optional. Only the
                    // first RuleID of the open template counts, and one with no open template is
                    // ignored.
                    String ruleId = trimedLine.substring(6).trim();
                    if(ruleId.startsWith(":")) {
                        ruleId = ruleId.substring(1).trim();
                    }
                    
                    if(currentTemplate != null && currentTemplate.getRuleId() == null) {
                        if(ruleId.isEmpty()) {
                            handleParseError(lineNo, "No valid ruleId");
                            currentTemplate.setRuleId(null);
                        } else {
                            currentTemplate.setRuleId(ruleId);
                        }
                    }
                    
                // Try to parse rule name   
                } else if (trimedLine.startsWith("Rulename:")) {                    
                    // A new Rulename closes the previous template even if that template has no
                    // actions.
                    if(currentTemplate != null) {
                        templates.add(currentTemplate);
                    }
                    
                    // 9 is the length of "Rulename:". An empty name drops the template, so its
                    // action lines are reported and skipped.
                    String ruleName = trimedLine.substring(9).trim();
                    if(ruleName.isEmpty()) {
                        handleParseError(lineNo, "Empty rule name.");
                        currentTemplate = null;
                        missingTemplateReported = false;
                    } else {
                        currentTemplate = new Rq1ProjectTemplate(currentCondition, projectId, ruleName);
                    }
                    
                // try to parse an action (transformation change in the Rq1 record)
                } else if (currentTemplate == null) {
                    if (!missingTemplateReported) {
                        handleParseError(lineNo, "No conditon set.");
                        missingTemplateReported = true;
                    }
                } else {
                    Rq1TemplateAction newAction = parseAction(lineNo, trimedLine);
                    
                    // An invalid action is logged and left out, and the template keeps its other
                    // actions.
                    if(newAction != null) {
                        currentTemplate.addAction(newAction);
                    }
                }
            }
                   
            // The last template has no following header to close it.
            if(currentTemplate != null) {
                templates.add(currentTemplate);
            }
            
            // Run thro all sets and map all templates with the relevant set ID.
            for (Rq1TemplateSet templateSet : templateSets) {
                for (String ruleId : templateSet.getTemplateRuleIds()) {
                    for (Rq1ProjectTemplate template : templates) {
                        if(template.getRuleId() != null && template.getRuleId().equals(ruleId)) {
                            templateSet.addRq1Template(template);
                        }
                    }
                }
            }
            
            return new Rq1ProjectTemplateDefinition(templateSets, templates);
        }
        
        return new Rq1ProjectTemplateDefinition(new ArrayList<>(), new ArrayList<>());
    }    
    
    /**
     * Writes an error into the logger
     * @param lineNo The current line number where the error occure.
     * @param problem The description what went wrong.
     */
    private static void handleParseError(int lineNo, String problem) {
        assert problem != null;
        assert !problem.isEmpty();
        
        logger.warning("Error parsing template at line "+lineNo+": " + problem);
    }
    
    /**
     * Parses a condition and will return the parsed condition. It will write an error into the log if the parsing fails.
     * @param lineNo The line number where the action definition was found for logging.
     * @param conditionLine A String with a single condition definition.
     * @return A initialized condition if all was fine. Null if something was invalid about the syntax.
     */
    private static Rq1ProjectTemplateCondition parseCondition(int lineNo, String conditionLine) {
        assert conditionLine != null;
        
        String action = null;
        List<String> recordTypes = null;
        List<String> users = null;        
                
        // Run thro all conditions with ";" splitted
        for(String condition:conditionLine.split(";")) {
            // A part with no "=" or several is rejected. "key=" is rejected too, because split
            // drops the trailing empty piece.
            String[] conditionParts = condition.split("=");
            
            if(conditionParts.length != 2) {
                handleParseError(lineNo, "Invalid condition");
                return null;
            }
            
            String valueName = conditionParts[0].trim();
            List<String> values = new ArrayList<>();
            
            for (String value : conditionParts[1].split(",")) {
                values.add(value.trim());
            }
            
            assert !values.isEmpty();
            
            switch (valueName) {
                case "{$CURRENTACTION}":
                    action = values.get(0);
                    break;
                case "{$RECORDTYPE}":
                    recordTypes = values;
                    break;
                // Optional. Without it the condition accepts any user.
                case "{$CURRENTUSER}":
                    users = values;
                    break;
                default:
                    handleParseError(lineNo, "Invalid system value '" +valueName +"'.");
                    return null;
            }
        }
        
        // Run validaton for valid conditions
        if(action == null) {            
            handleParseError(lineNo, "Action missing.");
            return null;
        }
        
        // New is the only accepted action.
        if(!action.equals("New")) {
            handleParseError(lineNo, "Unknown action '"+action+"'.");
            return null;
        }
        
        if(recordTypes == null) {
            handleParseError(lineNo, "Record types missing.");
            return null;
        }
        
        // Type names are case-sensitive, and one unknown type rejects the whole condition.
        for (String type:recordTypes) {
            switch(type) {
                case "Issue":
                case "Release":
                case "Workitem":
                    break;
                default:
                    handleParseError(lineNo, "Unknown record type '"+type+"'.");
                    return null;
            }
        }
        
        return new Rq1ProjectTemplateCondition(recordTypes, users);
    }
    
    /**
     * The field name is letters, digits and underscore, followed by an operator. Group 3 is the
     * rest of the line and may be empty.
     */
    private final static Pattern actionLinePattern = Pattern.compile("^([a-zA-Z0-9_]+)\\s*(REPLACE|DELETE VALUE|SET|APPEND|PREPEND)\\s*(.*)?");
    
    /**
     * Parses a line to create a specific action object from it.
     * @param lineNo The current line number.
     * @param trimedLine The line to parse.
     * @return A instance of a action (transformation). Null is there is a syntax problem.
     */
    private static Rq1TemplateAction parseAction(int lineNo, String trimedLine) {
        assert trimedLine != null;
                
        Matcher matcher = actionLinePattern.matcher(trimedLine);
        if(!matcher.find()) {
            handleParseError(lineNo, "Invalid action syntax.");
            return null;
        }
        String targetDataField = matcher.group(1);
        String operator = matcher.group(2);
        String valueDefinition = matcher.group(3);
        
        // DELETE VALUE takes no value, and any text after it is ignored.
        if(operator.equals("DELETE VALUE")) {
            return new Rq1TemplateAction_DeleteValue(targetDataField);
        }
        
        // An empty value part gives null here, so REPLACE, SET, APPEND and PREPEND each need a
        // value.
        Rq1TemplateValue value = parseValue(valueDefinition);
        if(value == null) {
            handleParseError(lineNo, "Invalid value.");
            return null;
        }
        
        switch(operator) {
            case "REPLACE":
                return new Rq1TemplateAction_Replace(targetDataField, value);
            case "SET":
                return new Rq1TemplateAction_Set(targetDataField, value);
            case "APPEND":
                return new Rq1TemplateAction_Append(targetDataField, value);
            case "PREPEND":
                return new Rq1TemplateAction_Prepend(targetDataField, value);
            // The pattern admits only the five operators, so this branch is reached only if the
            // pattern gains one with no case here.
            default:
                handleParseError(lineNo, "Unknown operator.");
                return null;
        }
    }
    
    /**
     * Parse a string to create a value thats use in a action.
     * @param valueString The string that contains all information about the value.
     * @return A valueobject
     */
    private static Rq1TemplateValue parseValue(String valueString) {
        // Parsers are tried in a fixed order, and the first that accepts the text wins. A text two
        // parsers accept is always a constant string before a today value, a user or an
        // expression.
        if(valueString == null || valueString.isEmpty()) {
            return null;
        }
        
        String trimedValueString = valueString.trim();
        Rq1TemplateValue value =  null;
        
        if((value = Rq1TemplateConstantStringValue.parse(trimedValueString)) != null) {
            return value;
        }
        
        if((value = Rq1TemplateTodayValue.parse(trimedValueString)) != null) {
            return value;
        }
        
        if((value = Rq1TemplateUserValue.parse(trimedValueString)) != null) {
            return value;
        }
        
        if((value = Rq1TemplateExpressionValue.parse(trimedValueString)) != null) {
            return value;
        }
                
        return null;
    }    
}
