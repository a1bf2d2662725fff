/*
 * A date value meaning today shifted by a whole number of days, written "{TODAY}", "{TODAY}+n" or
 * "{TODAY}-n". parse builds it from template text, and toString writes the same syntax back.
 * showDefinition describes it in words, and getValue turns it into a date string for the field,
 * ignoring the record and field.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvDate;

/**
 * Replacement value for date fields to be set to today's date
 * 
 * Defined by {TODAY}([+|-][0-9]+)?
 * 
 */
class Rq1TemplateTodayValue implements Rq1TemplateDateValue {
  
  final int offset;

  private Rq1TemplateTodayValue(int offset) {
    this.offset = offset;
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder(50);
    b.append("{TODAY}");
    if (offset > 0) {
      b.append("+").append(offset);
    } else if (offset < 0) {
      b.append(offset);
    }
    return b.toString();
  }

  /**
   * Only the start is anchored, so "{TODAY}+5 days" gives 5 and any trailing text is ignored.
   */
  private static final Pattern valuePattern = Pattern.compile("^\\{TODAY\\}((\\+|\\-)([0-9]+))?");

  static Rq1TemplateTodayValue parse(String trimedValue) {
    assert trimedValue != null;
    final Matcher matcher = valuePattern.matcher(trimedValue);
    if (!matcher.find()) {
      return null;
    }
    String sign = matcher.group(2);
    String number = matcher.group(3);
    int offset = 0;
    if (number != null && !number.isEmpty()) {
      offset = Integer.parseInt(number);
      // sign is "+" or "-" whenever digits matched, so this holds only for "-": "{TODAY}-3" gives
      // -3.
      if ( "-".endsWith(sign)) {
        offset = -offset;
      }
    }
    return new Rq1TemplateTodayValue(offset);
  }

  @Override
  public String getValue(Rq1RecordInterface rq1Record, Rq1TemplateFieldI rq1Field) {
    return EcvDate.getToday().addDays(offset).getRq1TemplateValue();
  }

  @Override
  public String showDefinition() {
    if (offset < 0) {
      return "TODAY -" + Math.abs(offset) + " days";
    } else if (offset == 0) {
      return "TODAY";
    }
    return "TODAY +" + Math.abs(offset) + " days";
  }
}
