/*
 * Reads delimited text into the columns and rows of the table base class, and writes them back
 * out. A public load method wraps its source in a NoBomReader and hands it to the private load,
 * which asks parseLine for one record at a time. parseLine in turn calls parseField until a field
 * ends on something other than a separator. The first record builds the columns, and each data
 * record goes through processDataLine, which may widen the column list and passes the values to
 * the subclass's createRow. writeToFile emits the column titles and then each row's values,
 * quoting fields that need it.
 */
package RalvoLin.Csv;

import RalvoLin.RalvoLinColumn;
import RalvoLin.RalvoLin_2;

import SylaVio.SylaVio_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CsvTable<T_ROW extends CsvRow> extends RalvoLin_2<T_ROW>
{
    public enum Separator
    {
        SEMICOLON("\\;");
        
        private final String regEx;
        
        private Separator(String regEx)
        {
            this.regEx = regEx;
        }
        
        public String getRegEx()
        {
            return this.regEx;
        }
    }
    
    private static final Logger LOGGER = Logger.getLogger(CsvTable.class.getName());
    
    private static final char QUOTATION_CHARACTER = '"';
    private static final char NEW_LINE_CHARACTER = '\n';
    private static final char CARIAGE_RETURN_CHARACTER = '\r';
    
    /**
     * Pairs a charset name with its Charset; writeToFile encodes its output by that name.
     */
    public enum Encoding {
        UTF_8("UTF-8", StandardCharsets.UTF_8);
        
        private final String charsetName;
        private final Charset charset;

        private Encoding(String charsetName, Charset charset)
        {
            this.charset = charset;
            this.charsetName = charsetName;
        }
        
        public String getCharsetName() {
            return this.charsetName;
        }
        
        public Charset getCharset() {
            return this.charset;
        }
    }
    
    /**
     * The character that parseField splits fields on and writeToFile puts between them.
     */
    public enum FieldSeparator
    {
        COMMA(','), SEMICOLON(';');
        
        private final char seperatorCharacter;
        
        private FieldSeparator(char seperatorCharacter)
        {
            this.seperatorCharacter = seperatorCharacter;
        }
        
        public char getSeparatorCharacter()
        {
            return this.seperatorCharacter;
        }
    };
    
    /**
     * Tells the caller why a field or line stopped: a separator, a line feed, or the end of input
     * (read returned a negative value).
     */
    private enum ResultCode
    {
        END_OF_FIELD_REACHED,
        END_OF_LINE_REACHED,
        END_OF_FILE_REACHED
    }
    
    /**
     * Result of one parseField call: the text collected and why collection stopped.
     */
    private class FieldResult
    {
        private final ResultCode resultCode;
        private final String columnContent;
        
        public FieldResult(ResultCode resultCode, String columnContent)
        {
            this.resultCode = resultCode;
            this.columnContent = columnContent;
        }
        
        public ResultCode getResultCode()
        {
            return this.resultCode;
        }
        
        public String getFieldContent()
        {
            return this.columnContent;
        }
    }
    
    /**
     * Result of one parseLine call: all fields of one record in order, plus the code of its last
     * field, so load can tell whether input is exhausted.
     */
    private class LineResult
    {
        private final ResultCode resultCode;
        private final List<String> lineContent;
        
        public LineResult(ResultCode resultCode, List<String> lineContent)
        {
            this.resultCode = resultCode;
            this.lineContent = lineContent;
        }
        
        public ResultCode getResultCode()
        {
            return this.resultCode;
        }
        
        public List<String> getLineContent()
        {
            return this.lineContent;
        }
    }
    
    // Skips a leading byte order mark
    private class NoBomReader extends BufferedReader
    {
        /**
         * Becomes true once a leading 65279 has been dropped, so later characters with that value
         * pass through.
         */
        boolean bomChecked = false;
        
        public NoBomReader(Reader reader)
        {
            super(reader);
        }
        
        @Override
        public int read() throws IOException
        {
            int nextCharacter = super.read();
            // Only read() is overridden; parseField reads one character at a time through this
            // method, so the skip applies there.
            if ((this.bomChecked == false) && (nextCharacter == 65279))
            {
                nextCharacter = super.read();
                this.bomChecked = true;
            }
            return nextCharacter;
        }
    }
    
    /**
     * Turns the path into a File and delegates; with assertions enabled the path must be non-null
     * and non-empty.
     */
    public boolean loadFromFile(String path, FieldSeparator separator, boolean hasHeaderLine, boolean ignoreProblem) throws IOException, CsvLoadException
    {
        assert(path != null);
        assert(path.isEmpty() == false);
        assert(separator != null);
        
        File file = new File(path);
        return this.loadFromFile(file, separator, hasHeaderLine, ignoreProblem);
    }
            
    /**
     * Opens the file as UTF-8 text; the private load closes the reader when it returns.
     */
    public boolean loadFromFile(File file, FieldSeparator separator, boolean hasHeaderLine, boolean ignoreProblem) throws IOException, CsvLoadException
    {
        assert(file != null);
        assert(separator != null);
        
        BufferedReader reader = new NoBomReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        return this.load(reader, separator, hasHeaderLine, ignoreProblem);
    }
    
    /**
     * Decodes the stream as UTF-8 and always loads with ignoreProblem true, so a record whose
     * field count differs from the columns never aborts the load.
     */
    public boolean load(InputStream iStream, Encoding encoding, FieldSeparator separator, boolean hasHeaderLine) throws IOException, CsvLoadException
    {
        assert(iStream != null);
        assert(encoding != null);
        assert(separator != null);
        
        BufferedReader reader = new NoBomReader(new InputStreamReader(iStream, "UTF-8"));
        return this.load(reader, separator, hasHeaderLine, true);
    }

    /**
     * Writes the column titles as the first line when any column exists, then one line per row,
     * with values joined by the separator and each line ended by a line feed. An existing file is
     * overwritten, since the options truncate it.
     */
    public void writeToFile(String path, Encoding encoding, FieldSeparator separator) throws UnsupportedEncodingException, IOException
    {
        assert(path != null);
        assert(path.isEmpty() == false);
        assert(encoding != null);
        assert(separator != null);
        
        StringBuilder content = new StringBuilder();
        List<String[]> lines = new ArrayList<>();
        if (this.getColumnCount() > 0) {
            lines.add(this.getColumnNames());
        }
        for (T_ROW row : this.getRows()) {
            lines.add(row.getValues());
        }
        for (String[] values : lines) {
            boolean isFirstColumn = true;
            for (String value : values) {
                if (isFirstColumn == true)
                {
                    isFirstColumn = false;
                }
                else
                {
                    content.append(separator.getSeparatorCharacter());
                }

                // A value is quoted when it holds a line feed, the separator or a quotation
                // character; other values are written as they are.
                boolean setInQuotation = false;
                if (value.indexOf(NEW_LINE_CHARACTER) >= 0)
                {
                   setInQuotation = true;
                }
                else if ((value.indexOf(separator.getSeparatorCharacter()) >= 0) || (value.indexOf(QUOTATION_CHARACTER) >= 0))
                {
                    setInQuotation = true;
                }

                if (setInQuotation == true)
                {
                    content.append(QUOTATION_CHARACTER);
                    // Inner quotation characters are doubled, so with COMMA the value a"b becomes
                    // "a""b", which parseField reads back as a"b.
                    content.append(value.replace("\"", "\"\""));
                    content.append(QUOTATION_CHARACTER);
                }
                else
                {
                    content.append(value);
                }
            }
            content.append(NEW_LINE_CHARACTER);
        }

        // The whole text is encoded once by the charset name, which is why
        // UnsupportedEncodingException is declared.
        Files.write(Paths.get(path), content.toString().getBytes(encoding.getCharsetName()), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
    }
    
    /**
     * Reads records until parseField reports the end of input, and returns false only when
     * processDataLine signals a field-count mismatch; the reader is closed before each return.
     */
    private boolean load(BufferedReader reader, FieldSeparator separator, boolean hasHeaderLine, boolean ignoreProblem) throws IOException, CsvLoadException
    {
        assert(reader != null);
        assert(separator != null);
        
        int maxColumnCount = 0;
        int lineNumber = 0;
        LineResult lineResult;
        do
        {
            lineResult = this.parseLine(reader, separator);
            // Input ending in a line feed yields one last record holding a single empty field,
            // which is dropped here rather than stored as a row. The lineNumber check keeps this
            // from applying to the first record, so an empty input still produces one record.
            if ((lineNumber > 0) && (lineResult.getResultCode() == ResultCode.END_OF_FILE_REACHED))
            {
                if ((lineResult.getLineContent().size() == 1) && (lineResult.getLineContent().get(0).isEmpty() == true))
                {
                    // Skip the empty last line
                    reader.close();
                    return true;
                }
            }
            lineNumber = lineNumber + 1;
            // The first record always defines the initial columns, whether or not it is a header.
            if (lineNumber == 1)
            {
                maxColumnCount = this.createColumnsFromFirstLine(hasHeaderLine, lineResult);
            }
            // Without a header the first record is also stored as data, after it has created the
            // columns.
            if ((lineNumber > 1) || (hasHeaderLine == false))
            {
                maxColumnCount = this.processDataLine(lineNumber, lineResult, maxColumnCount, ignoreProblem);
                if (maxColumnCount < 0)
                {
                    reader.close();
                    return false;
                }
            }
        } while (lineResult.getResultCode() != ResultCode.END_OF_FILE_REACHED);
        reader.close();
        return true;
    }
    
    /**
     * Adds one column per field of the record and returns their count. With a header each field
     * becomes a title; otherwise titles are numbered from 1, so three fields give Column 1, Column
     * 2 and Column 3.
     */
    private int createColumnsFromFirstLine(boolean hasHeaderLine, LineResult lineResult)
    {
        assert(lineResult != null);
        
        int columnCount = 0;
        for (String rowValue : lineResult.getLineContent())
        {
            columnCount = columnCount + 1;
            
            if (hasHeaderLine == true)
            {
                this.addColumn(new RalvoLinColumn(rowValue));
            }
            else
            {
                this.addColumn(new RalvoLinColumn("Column " + columnCount));
            }
        }

        return columnCount;
    }
    
    /**
     * Returns the possibly increased column count, or -1 when the record's field count differs
     * from it and ignoreProblem is false, in which case no row is added.
     */
    private int processDataLine(int lineNumber, LineResult lineResult, int maxColumnCount, boolean ignoreProblem) throws CsvLoadException
    {
        assert(lineResult != null);
        
        if (lineResult.getLineContent().size() != maxColumnCount)
        {
            if (ignoreProblem == false)
            {
                return -1; // Signalize abort
            }
            // Only a longer record widens the table: with 3 columns, a 5-field record adds Column
            // 4 and Column 5 and returns 5. A shorter record adds no column and is stored with
            // fewer values than there are columns.
            while (maxColumnCount < lineResult.getLineContent().size())
            {
                maxColumnCount = maxColumnCount + 1;
                this.addColumn(new RalvoLinColumn("Column " + maxColumnCount));
            }
        }

        T_ROW newRow;
        try
        {
            // lineNumber counts records, header included, not physical lines, so a quoted field
            // spanning line feeds still counts once. A CsvLoadException from the subclass is
            // passed to the logger and to SylaVio_2.logError, then rethrown, ending the load.
            newRow = this.createRow(lineResult.getLineContent().toArray(new String[0]), lineNumber);
        }
        catch (CsvLoadException ex)
        {
               LOGGER.log(Level.SEVERE, "Create row for line " + lineNumber, ex);
               SylaVio_2.logError(CsvTable.class.getName(), ex);
               throw ex;
        }
        this.addRow(newRow);
        
        return maxColumnCount;
    }
    
    /**
     * Collects fields until one ends on anything but a separator, so the list always has at least
     * one entry; an empty line gives a single empty string, and the returned code is that of the
     * last field.
     */
    private LineResult parseLine(BufferedReader reader, FieldSeparator separator) throws IOException
    {
        assert(reader != null);
        assert(separator != null);
        
        List<String> lineContent = new ArrayList<>();
        FieldResult fieldResult;
        do {
            fieldResult = this.parseField(reader, separator);
            lineContent.add(fieldResult.getFieldContent());
        } while (fieldResult.getResultCode() == ResultCode.END_OF_FIELD_REACHED);
        return new LineResult(fieldResult.getResultCode(), lineContent);
    }
    
    /**
     * Reads one field character by character. A quotation character may open quoted text anywhere
     * in a field, and inside quotes separators and line feeds are kept as text. Returns when a
     * separator or line feed is met outside quotes, or at end of input with whatever has been
     * collected.
     */
    private FieldResult parseField(BufferedReader reader, FieldSeparator separator) throws IOException
    {
        assert(reader != null);
        assert(separator != null);
        
        int i;
        char c;
        StringBuffer fieldContent = new StringBuffer();
        boolean inQuotation = false;
        boolean justLeftQuotation = false;
        while ((i = reader.read()) >= 0)
        {
            c = (char)i;

            // Carriage returns are dropped everywhere, inside quotes too, so CRLF endings read
            // like LF ones.
            if (c == CARIAGE_RETURN_CHARACTER)
            {
                continue;
            }
            else if (inQuotation == true)
            {
                // The continue skips the reset at the end of the loop, so justLeftQuotation is
                // still true for the very next character.
                if (c == QUOTATION_CHARACTER)
                {
                    inQuotation = false;
                    justLeftQuotation = true;
                    continue;
                }
                else
                {
                    fieldContent.append(c);
                }
            }
            else
            {
                switch (c)
                {
                    case NEW_LINE_CHARACTER:
                        return new FieldResult(ResultCode.END_OF_LINE_REACHED, fieldContent.toString());
                    // For the field "a""b" the second quotation mark arrives right after the first
                    // one closes quotes, so one literal quote is kept and quoting resumes, giving
                    // a"b.
                    case QUOTATION_CHARACTER:
                        // A doubled quotation character stands for a literal one
                        if (justLeftQuotation == true)
                        {
                            fieldContent.append(QUOTATION_CHARACTER);
                        }
                        inQuotation = true;
                        break;
                    default:
                        // The separator comes from the argument rather than a constant, so it is
                        // compared here instead of as a case label.
                        if (c == separator.getSeparatorCharacter())
                        {
                            return new FieldResult(ResultCode.END_OF_FIELD_REACHED, fieldContent.toString());
                        }
                        else
                        {
                            fieldContent.append(c);
                        }
                        break;
                }
            }

            // Any character other than a closing quotation mark clears the flag, so only two
            // adjacent quotation marks yield a literal one.
            justLeftQuotation = false;
        }

        // Reached when read returns a negative value; the field collected so far, possibly empty,
        // is the last one of the input.
        return new FieldResult(ResultCode.END_OF_FILE_REACHED, fieldContent.toString());
    }
    
    /**
     * Builds the subclass's row type from one record's values and its record number; throwing
     * CsvLoadException stops the load after it is logged.
     */
    protected abstract T_ROW createRow(String[] rowValues, int lineNumber) throws CsvLoadException;
}
