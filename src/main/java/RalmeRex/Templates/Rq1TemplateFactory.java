/*
 * Parses the line-based RQ1 template text into templates and template sets, logging problems as
 * warnings and skipping the faulty line or block instead of failing. parseTemplateDefinition walks
 * the lines while holding a current condition, template and set. It hands bracketed headers to
 * parseCondition and action lines to parseAction, which uses parseValue; parseValue tries the
 * constant string, today, user and expression parsers in that order. A template is closed when the
 * next rule name, header or end of text arrives. Only after all lines are read are the sets filled
 * with the templates whose rule ids they list.
 */
package RalmeRex.Templates;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for RQ1 Template rule text
 * 
 */
public class Rq1TemplateFactory {

  private static final Logger logger = Logger.getLogger(Rq1TemplateFactory.class.getCanonicalName());

  /**
   * All members are static, so no instance is ever needed.
   */
  private Rq1TemplateFactory() {
  }

  /**
   * Returns an empty definition for null or empty text. The three missing*Reported flags let a run
   * of lines lacking a condition, template or set produce a single warning instead of one per
   * line. Example: "[{$CURRENTACTION}=New;{$RECORDTYPE}=Issue]", "Rulename: R1", "RuleID: 7",
   * "Title DELETE VALUE", "Ruleset: S", "Content 7" yields template R1 with one action, and set S
   * holding it.
   */
  public static Rq1TemplateDefinition parseTemplateDefinition(String templateDefinition) {
    List<Rq1Template> templates = new ArrayList<>();
    List<Rq1TemplateSet> templateSets = new ArrayList<>();
    if ( null == templateDefinition || templateDefinition.isEmpty()) {
      return new Rq1TemplateDefinition(new ArrayList<>(), new ArrayList<>());
    }
    Rq1TemplateCondition currentCondition = null;
    boolean missingConditionReported = false;
    Rq1Template currentTemplate = null;
    boolean missingTemplateReported = false;
    Rq1TemplateSet currentTemplateSet = null;
    boolean missingTemplateSetReported = false;
    // Splitting on \n alone leaves a trailing \r on CRLF text, which the trim below removes;
    // lineNo counts from 1 for the warnings.
    String[] lines = templateDefinition.split("\\n");
    int lineNo = 0;
    for (String line : lines) {
      lineNo++;
      String trimedLine = line.trim();
      // empty lines and comment lines are ignored
      if (!trimedLine.isEmpty() && !trimedLine.startsWith("#")) {
        // A header closes the open template whether or not it parses, so rules never carry over
        // into the next condition block. The current rule set is not reset, so Content lines can
        // still refer to a Ruleset from an earlier block.
        if (trimedLine.startsWith("[")) {
          // start a new condition
          if (trimedLine.endsWith("]")) {
            // parseCondition returns null on any error, after which the block's lines fall into
            // the missing-condition branch below.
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
        } else {
          // Without a valid condition the line is skipped, and the flag keeps repeated lines from
          // each logging a warning.
          if (currentCondition == null) {
            // missing condition
            if (!missingConditionReported) {
              handleParseError(lineNo, "No conditon set.");
              missingConditionReported = true;
            }
          } else {
            // Prefixes are tested in this order, and a line matching none of them is taken as an
            // action of the current template.
            if (trimedLine.startsWith("Ruleset:")) {
              // start a new rule set
              String ruleSetName = trimedLine.substring(8).trim();
              if (ruleSetName.isEmpty()) {
                handleParseError(lineNo, "Empty ruleset name.");
                currentTemplateSet = null;
                missingTemplateSetReported = false;
              } else {
                // The set is listed at once, so a set whose ids match no template is still
                // returned, just empty.
                currentTemplateSet = new Rq1TemplateSet(ruleSetName);
                templateSets.add(currentTemplateSet);
              }
            } else if (trimedLine.startsWith("Content")) {
              // rule ids belonging to the current rule set
              if (currentTemplateSet == null) {
                if (!missingTemplateSetReported) {
                  handleParseError(lineNo, "No resultSetName set.");
                  missingTemplateSetReported = true;
                }
              } else {
                // substring(7) drops the word Content; ids may be separated by commas or
                // whitespace.
                String ruleIdString = trimedLine.substring(7).trim();
                if (ruleIdString.isEmpty()) {
                  handleParseError(lineNo, "No ruleSet content");
                } else {
                  // parse ids
                  for (String ruleId : ruleIdString.split("[,\\s]")) {
                    // Adjacent separators give empty tokens: "A,  B" splits into A, "", "", B, so
                    // blanks are skipped.
                    if (!ruleId.trim().isEmpty()) {
                      currentTemplateSet.addTemplateRuleId(ruleId.trim());
                    }
                  }
                }
              }
            } else if (trimedLine.startsWith("RuleID")) {
              // The colon after RuleID is optional: "RuleID: 7" and "RuleID 7" both give 7.
              String ruleId = trimedLine.substring(6).trim();
              if (ruleId.startsWith(":")) {
                ruleId = ruleId.substring(1).trim();
              }
              // Only the first valid RuleID of a template counts; later ones, and ones with no
              // current template, are ignored without a warning.
              if (currentTemplate != null && currentTemplate.getRuleId() == null) {
                if (ruleId.isEmpty()) {
                  handleParseError(lineNo, "No valid ruleId");
                  currentTemplate.setRuleId(null);
                } else {
                  currentTemplate.setRuleId(ruleId);
                }
              }
            } else if (trimedLine.startsWith("Rulename:")) {
              // start a new rule
              if (currentTemplate != null) {
                // A new rule name closes the open template first; an empty name leaves no current
                // template, so the following action lines are reported and skipped.
                templates.add(currentTemplate);
              }
              String ruleName = trimedLine.substring(9).trim();
              if (ruleName.isEmpty()) {
                handleParseError(lineNo, "Empty rule name.");
                currentTemplate = null;
                missingTemplateReported = false;
              } else {
                // The template keeps the current condition, so all rules under one header share
                // it.
                currentTemplate = new Rq1Template(currentCondition, ruleName);
              }
            } else {
              if (currentTemplate == null) {
                // missing template
                if (!missingTemplateReported) {
                  handleParseError(lineNo, "No conditon set.");
                  missingTemplateReported = true;
                }
              } else {
                // new action
                Rq1TemplateAction newAction = parseAction(lineNo, trimedLine);
                // A line that fails to parse is dropped after parseAction has logged why.
                if (newAction != null) {
                  currentTemplate.addAction(newAction);
                }
              }
            }
          }
        }
      }

    }
    // The last template would otherwise be lost, since only a header or a rule name adds the open
    // one.
    if (currentTemplate != null) {
      templates.add(currentTemplate);
    }
    // Sets are filled here, after all templates exist, so Content may name ids defined later in
    // the text. Each listed id adds every template with that id, in Content order; an id with no
    // template adds nothing and is not reported.
    for (Rq1TemplateSet templateSet : templateSets) {
      for (String ruleId : templateSet.getTemplateRuleIds()) {
        for (Rq1Template template : templates) {
          if (template.getRuleId() != null && template.getRuleId().equals(ruleId)) {
            templateSet.addRq1Template(template);
          }
        }
      }
    }
    return new Rq1TemplateDefinition(templateSets, templates);
  }

  private static void handleParseError(int lineNo, String problem) {
    assert problem != null;
    assert !problem.isEmpty();
    logger.warning("Error parsing template at line " + lineNo + ": " + problem);
  }

  /**
   * Create a template condition from the source line
   * 
   * @param lineNo        the current line number
   * @param conditionLine the content of the condition excluding enclosing square brackets
   * @return the new condition object
   */
  private static Rq1TemplateCondition parseCondition(int lineNo, String conditionLine) {
    assert conditionLine != null;
    String action = null;
    List<String> recordTypes = null;
    List<String> users = null;
    // multiple conditions are separated by ';' characters
    for (String condition : conditionLine.split(";")) {
      // Each part must be exactly name=value: a missing value as in "x=" or a second '=' gives a
      // length other than 2 and rejects the whole condition. Example: "{$RECORDTYPE}=Issue,
      // Workitem" gives name {$RECORDTYPE} and values Issue and Workitem.
      String[] conditionParts = condition.split("=");
      if (conditionParts.length != 2) {
        handleParseError(lineNo, "Invalid condition");
        return null;
      }
      String valueName = conditionParts[0].trim();
      List<String> values = new ArrayList<>();
      // multiple values per condition are separated by ',' charcters
      for (String value : conditionParts[1].split(",")) {
        values.add(value.trim());
      }
      assert !values.isEmpty();
      // A repeated name overwrites the earlier value, since each case just assigns.
      switch (valueName) {
      case "{$CURRENTACTION}":
        // there is only one action
        action = values.get(0);
        break;
      case "{$RECORDTYPE}":
        // there can be multiple record types
        recordTypes = values;
        break;
      case "{$CURRENTUSER}":
        // there can be multiple users
        users = values;
        break;
      default:
        handleParseError(lineNo, "Invalid system value '" + valueName + "'.");
        return null;
      }
    }
    if (action == null) {
      handleParseError(lineNo, "Action missing.");
      return null;
    }
    // The action only gates the condition: New is the one accepted value, and it is not stored in
    // the result.
    if (!action.equals("New")) {
      handleParseError(lineNo, "Unknown action '" + action + "'.");
      return null;
    }
    if (recordTypes == null) {
      handleParseError(lineNo, "Record types missing.");
      return null;
    }
    for (String type : recordTypes) {
      switch (type) {
      case "Issue":
      case "Release":
      case "Workitem":
        break;
      default:
        handleParseError(lineNo, "Unknown record type '" + type + "'.");
        return null;
      }
    }
    // users stays null when no {$CURRENTUSER} part was given.
    return new Rq1TemplateCondition(recordTypes, users);
  }

  /*
   * Field name (letters, digits and '_') Operation: REPLACE, DELETE VALUE, SET, APPEND, PREPEND Value(string)
   */
  private static final Pattern actionLinePattern = Pattern
      .compile("^([a-zA-Z0-9_]+)\\s*(REPLACE|DELETE VALUE|SET|APPEND|PREPEND)\\s*(.*)?");

  /**
   * Create a template action from the source line
   * 
   * @param lineNo     the current line number
   * @param trimedLine the trimmed content of the line
   * @return the new action object
   */
  private static Rq1TemplateAction parseAction(int lineNo, String trimedLine) {
    assert trimedLine != null;
    final Matcher matcher = actionLinePattern.matcher(trimedLine);
    // The ^ anchor requires the field name at the start, and whitespace before the operator is
    // optional; "Title APPEND {TODAY}+3" gives field Title, operator APPEND and value {TODAY}+3.
    if (!matcher.find()) {
      handleParseError(lineNo, "Invalid action syntax.");
      return null;
    }
    // the field name
    String targetDataField = matcher.group(1);
    // the action to be performed
    String operator = matcher.group(2);
    // the value definition (optional; may be empty)
    String valueDefinition = matcher.group(3);
    // DELETE VALUE takes no value, so any text after it is ignored.
    if (operator.equals("DELETE VALUE")) {
      return new Rq1TemplateAction_DeleteValue(targetDataField);
    } else {
      // For the other operators an empty rest of line makes parseValue return null, so the action
      // is rejected.
      final Rq1TemplateValue value = parseValue(valueDefinition);
      if (value == null) {
        handleParseError(lineNo, "Invalid value.");
        return null;
      }
      switch (operator) {
      case "REPLACE":
        return new Rq1TemplateAction_Replace(targetDataField, value);
      case "SET":
        return new Rq1TemplateAction_Set(targetDataField, value);
      case "APPEND":
        return new Rq1TemplateAction_Append(targetDataField, value);
      case "PREPEND":
        return new Rq1TemplateAction_Prepend(targetDataField, value);
      default:
        handleParseError(lineNo, "Unknown operator.");
        return null;
      }
    }
  }

  /**
   * Parse a value definition.
   * 
   * @param valueString the content of the line after the operator
   * @return a value object; null if definition is empty or could not be parsed
   */
  private static Rq1TemplateValue parseValue(String valueString) {
    if (valueString == null || valueString.isEmpty()) {
      return null;
    } else {
      String trimedValueString = valueString.trim();
      Rq1TemplateValue value = null;
      // The first parser that accepts the text wins, so text accepted by several parsers gets the
      // earliest type in this order.
      if ((value = Rq1TemplateConstantStringValue.parse(trimedValueString)) != null) {
        return value;
      }
      if ((value = Rq1TemplateTodayValue.parse(trimedValueString)) != null) {
        return value;
      }
      if ((value = Rq1TemplateUserValue.parse(trimedValueString)) != null) {
        return value;
      }
      if ((value = Rq1TemplateExpressionValue.parse(trimedValueString)) != null) {
        return value;
      }
      return null;
    }
  }
}
