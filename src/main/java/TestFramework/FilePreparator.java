/*
 * Copies a text resource that sits beside the test object's class into a target directory,
 * replacing ${name} placeholders line by line with values from a map. prepareFile reads the
 * resource, creates the directories, and passes each line through replaceVariables before writing
 * it out.
 */
package TestFramework;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilePreparator
{

    public static void prepareFile( Object testObject, Map<String, String> variables, String targetPath, String fileName ) throws IOException
    {
        assert testObject != null;
        assert variables != null;
        assert targetPath != null;
        assert !targetPath.isEmpty();
        assert fileName != null;
        assert !fileName.isEmpty();

        // A relative name resolves against the package of the object's class; a missing resource
        // gives null, and the InputStreamReader constructor then throws NullPointerException.
        InputStream inputStream = testObject.getClass().getResourceAsStream( fileName );
        BufferedReader reader = new BufferedReader( new InputStreamReader( inputStream ) );
        // Create all directories, if necessary
        Files.createDirectories( Paths.get( targetPath ) );
        // Overwrites any existing file with the same name; reader and writer both use the platform
        // default charset.
        FileWriter writer = new FileWriter( targetPath + File.separator + fileName );
        String inputLine;
        while( (inputLine = reader.readLine()) != null )
        {
            String outputLine = replaceVariables( inputLine, variables );
            // Every line, the last included, ends with "\n", whatever separators the resource
            // used.
            writer.write( outputLine + "\n" );
        }
        writer.close();
        reader.close();
    }

    /**
     * Names may contain letters, digits, dots and underscores: "${db.url}" matches with group
     * "db.url", while "${a-b}" does not match and stays unchanged.
     */
    private static final Pattern VARIABLE_PATTERN = Pattern.compile( "\\$\\{([\\._a-zA-Z0-9]+)\\}" );


    public static String replaceVariables( String inputLine, Map<String, String> variables )
    {
        assert inputLine != null;
        assert variables != null;
        String result = new String();
        Matcher infoMatcher = VARIABLE_PATTERN.matcher( inputLine );
        int lastEnd = 0;
        while( infoMatcher.find() )
        {
            result += inputLine.substring( lastEnd, infoMatcher.start() );
            lastEnd = infoMatcher.end();
            String variableName = infoMatcher.group( 1 );
            // A name missing from the map is dropped: "x=${a}${b}" with a=1 becomes "x=1".
            String value = variables.get( variableName );
            if( value != null )
            {
                result += value;
            }
        }
        // Appends the text after the last match; a line with no placeholder is returned whole.
        result += inputLine.substring( lastEnd );
        return result;
    }


}
