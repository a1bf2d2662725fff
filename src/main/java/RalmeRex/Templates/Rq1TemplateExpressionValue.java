/*
 * Template value read from the processed record or from records reached through its reference
 * fields. parse splits text such as {Project.dueDate+3d} into a chain of reference field names, a
 * final field name and an optional date offset. Text that names the keyword XMLSimpleTags instead
 * splits into the chain and a path of XML tags. getValue walks the chain and then either reads the
 * named field, shifting dates by the offset when the target is a date field, or reads nested tag
 * text from the record's tag field. Failures are logged and yield null.
 */
package RalmeRex.Templates;

import MelleVex.Fields.Interfaces.Rq1FieldI_Text;
import MelleVex.Fields.Interfaces.Rq1FieldI_Xml;
import MelleVex.Fields.Rq1DatabaseField_Date;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1FieldI;
import MelleVex.Records.Rq1BaseRecord;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

import SylaVio.SylaVio_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvDate;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

class Rq1TemplateExpressionValue implements Rq1TemplateValue
{
	private static final Logger LOGGER = Logger.getLogger(Rq1TemplateExpressionValue.class.getCanonicalName());

	/**
	 * Each dot-separated part must consist only of letters, digits and underscores, so a part can
	 * hold neither a sign nor a dot.
	 */
	private static final Pattern namePattern = Pattern.compile("^[a-zA-Z_0-9]+$");
	/**
	 * Sign followed by digits, checked against the offset without its last character, e.g. "+3"
	 * taken from "+3d".
	 */
	private static final Pattern offsetValuePattern = Pattern.compile("(\\-|\\+)[0-9]+");
	/**
	 * Checked against the single last character of an offset; d, w, m and y select days, weeks,
	 * months and years in getValueFromField.
	 */
	private static final Pattern spanPattern = Pattern.compile("[d|w|m|y]{1}");
	private static final String KEYWORD_TAGFIELD = "XMLSimpleTags";

	// Pseudo field name that is answered with the id of the record
	private static final String SPECIAL_FIELD_ID = "id";

	/**
	 * Reference field names walked in order from the starting record. The list is empty when the
	 * value reads the starting record itself, e.g. for {dueDate}.
	 */
	private final List<String> recordNames;
	/**
	 * Name of the field read at the end of the chain. It is null in the tag form, where tagNames
	 * is set instead; exactly one of the two is non-null.
	 */
	private final String fieldName;
	private final List<String> tagNames;
	/**
	 * Last character of the offset and its signed amount; "" and 0 when no offset was given.
	 */
	private final String span;
	private final int offsetValue;

	private Rq1TemplateExpressionValue(final List<String> recordNames, final String fieldName)
	{
		this(recordNames, fieldName, "", 0);
	}

	private Rq1TemplateExpressionValue(final List<String> recordNames, final String fieldName, final String span, final int offsetValue)
	{
		assert fieldName != null;
		assert fieldName.isEmpty() == false;
		assert span != null;

		this.recordNames = recordNames;
		this.fieldName = fieldName;
		this.tagNames = null;
		this.span = span;
		this.offsetValue = offsetValue;
	}

	/**
	 * Tag form: it carries no field name, and its span and offset stay empty and zero.
	 */
	private Rq1TemplateExpressionValue(final List<String> recordNames, final List<String> tagNames)
	{
		assert recordNames != null;
		assert tagNames != null;
		assert tagNames.isEmpty() == false;

		this.recordNames = recordNames;
		this.fieldName = null;
		this.tagNames = tagNames;
		this.span = "";
		this.offsetValue = 0;
	}

	/**
	 * Braces around the text are optional. Any syntax error is logged as a warning and null is
	 * returned.
	 */
	static Rq1TemplateExpressionValue parse(final String trimedValue)
	{
		assert trimedValue != null;

		String nettoValue;

		if ((trimedValue.startsWith("{") == false) || (trimedValue.endsWith("}") == false))
			nettoValue = trimedValue;
		else
			nettoValue = trimedValue.substring(1, trimedValue.length() - 1);

		//Split off an offset from a date if present
		String offset = "";
		String valueForOffset[];
		
		// A plus is looked for first, so a minus is taken as the sign only when no plus appears.
		// If the split does not yield exactly two pieces, the sign stays in the text, and the name
		// check below then rejects that part.
		if (nettoValue.contains("+"))
		{
			valueForOffset = nettoValue.split("\\+");
			if (valueForOffset.length == 2)
			{
				nettoValue = valueForOffset[0];
				offset = "+" + valueForOffset[1];
			}
		}
		else if (nettoValue.contains("-"))
		{
			valueForOffset = nettoValue.split("-");
			if (valueForOffset.length == 2)
			{
				nettoValue = valueForOffset[0];
				offset = "-" + valueForOffset[1];
			}
		}
		
		String span = "";
		int offsetValue = 0;
		
		//Take offset apart in value and increment signifier
		if (offset.isEmpty() == false)
		{
			// Example: offset "-2w" gives span "w" and offset text "-2", so offsetValue becomes
			// -2. Integer.parseInt also accepts a leading plus, so "+3" gives 3.
			span = offset.substring(offset.length()-1 , offset.length());
			final Matcher spanMatcher = spanPattern.matcher(span);
			if (spanMatcher.find() == false)
			{
				LOGGER.log(Level.WARNING, "Wrong time span set in template", span);
				return null;
			}
			try
			{
				final String offsetValueText = offset.substring(0 , offset.length() -1);
				final Matcher offsetMatcher = offsetValuePattern.matcher(offsetValueText);
				if (offsetMatcher.find() == false)
				{
					LOGGER.log(Level.WARNING, "Wrong offset value set in template", offsetValueText);
					return null;
				}
				
				// Can still throw when the digits exceed the int range; the catch below turns that
				// into a logged null.
				offsetValue = Integer.parseInt(offsetValueText);
			}
			catch (NumberFormatException e)
			{
				LOGGER.log(Level.WARNING, "The Offset could not be resolved", e);
				return null;
			}
		}
		
		// Example: "Project.Lead.XMLSimpleTags.team.name" yields the parts Project, Lead, the
		// keyword, team and name.
		final String parts[] = nettoValue.split("\\.");

		final List<String> path = new ArrayList<>();
		List<String> tags = null;

		// pathCollector points at the reference chain until the keyword is seen and at the tag
		// list afterwards.
		List<String> pathCollector = path;

		for (int i = 0; i < parts.length; i++)
		{
			final String part = parts[i];

			if (part.isEmpty())
			{
				LOGGER.log(Level.WARNING, "Empty part[{0}]! - {1}", new Object[] { i, trimedValue });
				return null;
			}

			final Matcher matcher = namePattern.matcher(part);

			if (matcher.find() == false)
			{
				LOGGER.log(Level.WARNING, "Invalid name in part[{0}] - {1}", new Object[] { i, trimedValue });
				return null;
			}

			if (KEYWORD_TAGFIELD.equals(part))
			{
				if (tags != null)
				{
					LOGGER.log(Level.WARNING, "Repeated tag keyword in part[{0}] - {1}", new Object[] { i, trimedValue });
					return null;
				}

				// The keyword must be followed by at least one tag name.
				if (i == (parts.length - 1))
				{
					LOGGER.log(Level.WARNING, "Missing tags after tag keyword in part[{0}] - {1}", new Object[] { i, trimedValue });
					return null;
				}

				tags = new ArrayList<>();
				pathCollector = tags;
				continue;
			}
			
			// Without the keyword, the last part is the field name and every earlier part belongs
			// to the chain. For example, Project.dueDate gives chain [Project] and field dueDate.
			if (tags == null)
			{
				if (i == (parts.length - 1))
					return new Rq1TemplateExpressionValue(path, part, span, offsetValue);
			}

			pathCollector.add(part);
		}

		// Reachable only after the keyword, since otherwise the last part returns above. The tag
		// list then holds at least one name.
		assert tags != null;
		return new Rq1TemplateExpressionValue(path, tags);
	}

	@Override
	public String getValue(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI rq1Field)
	{
		assert rq1Record != null;

		Rq1RecordInterface currentRecord = rq1Record;

		// Each name must be a reference field whose reference is set; the record it points to
		// becomes the start for the next name. Any other case logs a warning and returns null.
		for (final String recordName : recordNames)
		{
			final Rq1FieldI recordField = currentRecord.getFieldByName(recordName);

			//Reference are only in Databasefields possible so cast is safe
			if (recordField instanceof Rq1DatabaseField_Reference)
			{
				final Rq1DatabaseField_Reference referenceField = (Rq1DatabaseField_Reference) recordField;

				final Rq1Reference reference = referenceField.getDataModelValue();

				if (reference == null)
				{
					LOGGER.log(Level.WARNING, "No reference set for {0}", recordName);
					return null;
				}

				currentRecord = reference.getRecord();
			}
			else
			{

				LOGGER.log(Level.WARNING, "{0} is not a reference field.", recordName);
				return null;
			}
		}

		if (fieldName != null)
			return getValueFromField(currentRecord, rq1Field);

		return getValueFromTag(currentRecord);
	}

	private String getValueFromField(final Rq1RecordInterface lastRecord, final Rq1TemplateFieldI rq1Field)
	{
		assert lastRecord != null;
		assert span != null;

		// The pseudo field id returns the record id directly, before any field lookup and without
		// applying an offset.
		if (SPECIAL_FIELD_ID.equals(fieldName))
			return lastRecord.getId();

		final Rq1FieldI field = lastRecord.getFieldByName(fieldName);

		if (field == null)
		{
			LOGGER.log(Level.WARNING, "Field not found: {0}", fieldName);
			return null;
		}
		
		// Fields readable through the template interface are checked before the XML and text
		// kinds. A field of several kinds is therefore read as template text.
		if (field instanceof Rq1TemplateFieldI)
		{
			final String stringValue = ((Rq1TemplateFieldI) field).getValueForTemplate();
			
			// The offset is applied only when the field being written is a date field. The source
			// text is parsed as an OSLC date, shifted (e.g. by addDays(3) for +3d) and returned in
			// OSLC form. With no offset the span is "", and the date is returned unshifted.
			if (rq1Field instanceof Rq1DatabaseField_Date)
			{
				try 
				{
					final EcvDate datefromField = EcvDate.parseOslcValue(stringValue);
					final EcvDate resultvalue;
					switch (span)
					{
						case "d":
							resultvalue = datefromField.addDays(offsetValue);
							break;
						case "w":
							resultvalue = datefromField.addWeek(offsetValue);
							break;
						case "m":
							resultvalue = datefromField.addMonth(offsetValue);
							break;
						case "y":
							resultvalue = datefromField.addYear(offsetValue);
							break;
						case "X":
							return null;
						default:
							resultvalue = datefromField;
							break;
					}
					return resultvalue.getOslcValue();					
				}
				catch (EcvDate.DateParseException ex)
				{
					// A source value that does not parse is reported, and control falls through to
					// the checks below. The raw text is then returned when there is no offset, and
					// null when there is one.
					Logger.getLogger(Rq1TemplateExpressionValue.class.getName()).log(Level.SEVERE, null, ex);
					SylaVio_2.logError(Rq1TemplateExpressionValue.class.getName(), ex);
				}
				
			}
			
			//Field is no Datefield but an offset to some other type of field is present
			if (span.isEmpty() == false)
			{
				return null;
			}
			
			return stringValue;
		}

		// XML fields return their content serialized without the surrounding container element, or
		// null when unset.
		if (field instanceof Rq1FieldI_Xml)
		{
			final EcvXmlContainerElement xmlValue = ((Rq1FieldI_Xml) field).getDataModelValue();

			if (xmlValue == null)
				return null;

			return xmlValue.getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE);
		}

		// Other text fields return their data model value as a string.
		if (field instanceof Rq1FieldI_Text)
		{
			return ((Rq1FieldI_Text) field).getDataModelValueAsString();
		}

		LOGGER.log(Level.WARNING, "{0} is not a text field.", field.getFieldName());
		return null;
	}

	private String getValueFromTag(final Rq1RecordInterface lastRecord)
	{
		// Only base records carry the tag field. Every tag name but the last selects the first
		// nested container of that name, and the last selects the first text of that name inside
		// it. For tags [team, name], the result is the text of name inside the first team
		// container; a missing container gives null.
		if (lastRecord instanceof Rq1BaseRecord)
		{
			final Rq1DatabaseField_Xml tagField = ((Rq1BaseRecord) lastRecord).TAGS;
			EcvXmlContainerElement currentContainer = tagField.getPureDataSourceValue();

			for (int i = 0; i < (tagNames.size() - 1); i++)
			{
				final String tagName = tagNames.get(i);

				final EcvXmlContainerElement nextContainer = currentContainer.findFirstContainerElement(tagName);

				if (nextContainer == null)
					return null;

				currentContainer = nextContainer;
			}

			final String lastTagName = tagNames.get(tagNames.size() - 1);

			return currentContainer.findFirstText(lastTagName);
		}

		LOGGER.log(Level.WARNING, "Record has no tag field.");
		return null;
	}

	@Override
	public String toString()
	{
		// Rebuilds the parse syntax without any offset, e.g. chain [Project] with field dueDate
		// gives {Project.dueDate}.
		final StringBuilder result = new StringBuilder(50);
		result.append("{");

		final Iterator<String> it = recordNames.iterator();

		while (it.hasNext())
		{
			final String field = it.next();
			result.append(field);

			if (it.hasNext())
				result.append(".");
		}

		if (fieldName != null)
			result.append(".").append(fieldName);

		if (tagNames != null)
		{
			result.append(".").append(KEYWORD_TAGFIELD).append(".");
			final Iterator<String> it1 = tagNames.iterator();

			while (it1.hasNext())
			{
				final String tag = it1.next();
				result.append(tag);

				if (it1.hasNext())
					result.append(".");
			}
		}

		result.append("}");
		return result.toString();
	}

	@Override
	public String showDefinition()
	{
		// Same structure as toString with arrows between names, e.g. "REFERENCED FIELD VALUE
		// Project -> dueDate".
		final StringBuilder result = new StringBuilder();

		result.append("REFERENCED FIELD VALUE ");

		final Iterator<String> it = recordNames.iterator();

		while (it.hasNext())
		{
			final String field = it.next();
			result.append(field);

			if (it.hasNext())
				result.append(" -> ");
		}

		if (fieldName != null)
			result.append(" -> ").append(fieldName);

		if (tagNames != null)
		{
			result.append(" ").append(KEYWORD_TAGFIELD).append(": ");
			final Iterator<String> it1 = tagNames.iterator();

			while (it1.hasNext())
			{
				final String tag = it1.next();
				result.append(tag);

				if (it1.hasNext())
					result.append(" -> ");
			}
		}

		return result.toString();
	}
}
