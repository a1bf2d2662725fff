/*
 * Runs one batch job from main. It reads enabled settings from Settings_PST.txt under the
 * application directory and builds input, output and log paths and week-numbered file names from
 * them. It then logs in to the RQ1 server and runs two stored queries. The two raw results are
 * kept in static fields and can be dumped as tab-separated text. They are converted to the PVAR
 * and PVER lists, merged with an optional blacklist into a PSTSchienenList list, sorted by PST
 * line and exported as CSV or XLSX. The helpers share this static state, so createOutputList must
 * run before writeListToFile.
 */
package backend;

import EvleVik.OslcRq1ServerDescription;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import util.EcvApplication;
import util.EcvApplicationException;
import util.EcvDate;

public class PSTList
{
    
    /**
     * Each name constant begins with File.separator so it can be appended straight to a directory
     * path, as in APP_PATH + OUTPUT_DIR_NAME, without adding a separator between them.
     */
    public static final String OUTPUT_DIR_NAME = File.separator + "OUTPUT" + File.separator;
    
    public static final String INPUT_DIR_NAME = File.separator + "INPUT" + File.separator;
    
    /**
     * Appended to the BLACKLISTPATH setting, not to APP_PATH, to locate the blacklist file.
     */
    public static final String BLACKLIST_FILE_NAME = File.separator + "Blacklist_PST.txt";
    
    public static final String SETTINGS_FILE_NAME = File.separator + "Settings_PST.txt";
        
    /**
     * writeLog splits this name four characters from its end to insert the date, so the extension
     * must stay four characters long, like ".txt".
     */
    public static final String TXT_LOGS_FILE_NAME = File.separator + "Log_PST.txt";
    
    public static final String XML_LOGS_FILE_NAME = File.separator + "Log_PST.xml";
    
    /**
     * Defaults to the working directory. main replaces it with the first command-line argument
     * when one is given, and every default path and log directory is built from it.
     */
    private static File APP_PATH = new File(System.getProperty("user.dir"));

    /**
     * Switched on only when the LOG_XML setting is enabled; every XML log call in the class is
     * guarded by it.
     */
    private static boolean LOG_TO_XML = false;
    
    /**
     * Text logging is on from the start; an enabled LOG_TXT setting only changes the directory it
     * writes to.
     */
    private static boolean LOG_TO_TXT = true;
    
    /**
     * True means CSV export. Any enabled, non-empty OUTPUTFILETYPE value switches to XLSX,
     * whatever that value says.
     */
    private static boolean OUTFILE_CSV = true;
    
    private static File BLACKLIST_FILE;
    
    private static String BLACKLIST_PATH_SET = "";
    
    /**
     * Set by main when BLACKLISTPATH is enabled. createOutputList reads the blacklist only then;
     * otherwise BLACKLIST stays the empty list it starts as.
     */
    private static boolean CHECK_BLACKLIST;
    
    /**
     * When true, main writes both raw query results as tab-separated .txt files into the input
     * directory.
     */
    private static boolean STORE_RQ1_OTPUT_TXT = false;
    
    /**
     * When true, writeListToFile exports the converted PVAR and PVER lists to the week-numbered
     * .xlsx files in the input directory.
     */
    private static boolean STORE_RQ1_OTPUT_XLS = false;
    
    /**
     * Filled by createOutputList and read later by writeListToFile. It starts as an empty list, so
     * a failed conversion leaves it empty rather than null.
     */
    private static List<ListPVAER> PVAR = new ArrayList<>();
    
    private static List<ListPVAER> PVER = new ArrayList<>();
    
    /**
     * Built by createOutputList, then replaced with a sorted copy in writeListToFile before the
     * export.
     */
    private static List<PSTSchienenList> LIST_PST_SCHIENEN = new ArrayList<>();
    
    private static List<PSTBlacklist> BLACKLIST = new ArrayList<>();
    
    private static List<PSTSettings> SETTINGS = new ArrayList<>();
    
    /**
     * Raw PVAR query result as returned by RQ1QueryExecutor, with outer and inner maps in
     * insertion order. It stays null until the query in main succeeds.
     */
    private static LinkedHashMap<Integer, LinkedHashMap<String, String>> resultOfPVARHandmadeFile;
    
    private static LinkedHashMap<Integer, LinkedHashMap<String, String>> resultOfPVERHandmadeFile;
    
    /**
     * Computed once in main from the default-locale Calendar. Together with WEEK_NUMBER_IN_YEAR it
     * appears in every input, dump and output file name of the run.
     */
    private static int YEAR;
    
    private static int WEEK_NUMBER_IN_YEAR;
    
    public static boolean STORE_RQ1_OTPUT = false;    
    
    /**
     * Kept from the last connectToDatabase call, which also registers it with EcvApplication.
     */
    private static EcvApplication.LoginData loginData;
    
    /**
     * Column separator for the text dumps of the two query results.
     */
    public static final String WRITE_DELIMITER = "\t";
    
    /**
     * Runs the steps in a fixed order, and later steps use paths or data from earlier ones. If the
     * settings file can't be read, the exception is rethrown and the program ends. A failed
     * connect or a failed query (EcvApplicationException) is logged and main returns. Failures
     * while storing dumps, building lists or writing the output are logged and the run goes on.
     * Exceptions from the queries other than EcvApplicationException are not caught and leave
     * main.
     */
    public static void main(String[] args) throws Exception
    {
        
        /* ************************* VARIABLES ************************* */
        if (args.length == 0)
        {
            System.out.println("There were no commandline arguments passed!");
        }
        else
        {
            // only the first argument is used as application path
            APP_PATH = new File(args[0]);
        }
        
        // Without a settings file SETTINGS stays empty, so every setSettings call below returns an
        // empty string and each value falls back to its default.
        File SETTINGS_FILE = new File(APP_PATH + SETTINGS_FILE_NAME);
                
        try
        {
            if (SETTINGS_FILE.exists())
            {
                SETTINGS = PSTSettings.readSettings(SETTINGS_FILE);

            }
        }
        catch (Exception ex)
        {
            System.out.println("Settings file could not be read: " + ex);
            // Rethrown so that main stops before any path or log setup.
            throw ex;
        }
        
        
        /* ************************* SETTINGS ************************* */
        
        String OUTPUT_DIR_PATH = setSettings(SETTINGS, "OUTPUTPATH");
        
        // An empty result means the setting is missing or disabled; the default then becomes
        // APP_PATH followed by the separator-wrapped OUTPUT directory name.
        if ("".equals(OUTPUT_DIR_PATH))
        {
            OUTPUT_DIR_PATH = APP_PATH + OUTPUT_DIR_NAME;
        }
                
        String INPUT_DIR_PATH =  setSettings(SETTINGS, "INPUTPATH");
        
        if ("".equals(INPUT_DIR_PATH))
        {
            INPUT_DIR_PATH = APP_PATH + INPUT_DIR_NAME;
        }
        
        String OUTFILE_TYPE =  setSettings(SETTINGS, "OUTPUTFILETYPE");
        
        // Only presence matters here; the string itself is overwritten with csv or xlsx in the
        // output file check further down.
        if (!"".equals(OUTFILE_TYPE))
        {
            OUTFILE_CSV = false;
        }
        
        String OUTFILE_NAME = setSettings(SETTINGS, "OUTPUTFILENAME");
        
        if ("".equals(OUTFILE_NAME))
        {
            // The trailing dot lets the extension be appended directly, giving names such as
            // <year>KW7_PST_Schienen.csv.
            OUTFILE_NAME = "_PST_Schienen." ;
        }
      
        String LOG_TXT = setSettings(SETTINGS, "LOG_TXT");
        
        String LOG_TO_TXT_DIR;
        
        if ("".equals(LOG_TXT))
        {
            // Default text log directory; text logging stays active even when the setting is
            // absent.
            LOG_TO_TXT_DIR = APP_PATH + File.separator + "TXTLOG";
        }
        else
        {
            // The setting is appended to APP_PATH as is, so it is taken relative to the
            // application directory and needs its own leading separator.
            LOG_TO_TXT_DIR = APP_PATH + LOG_TXT;
            LOG_TO_TXT = true;
        }
                
        String LOG_XML = setSettings(SETTINGS, "LOG_XML");
        
        File LOG_TO_XML_DIR;
                
        if ("".equals(LOG_XML))
        {
            LOG_TO_XML_DIR = new File(APP_PATH + File.separator + "XMLLOG");
        }
        else
        {
            // Like LOG_TXT the value is appended to APP_PATH; this is the only place XML logging
            // gets switched on.
            LOG_TO_XML_DIR = new File(APP_PATH + LOG_XML);
            LOG_TO_XML = true;
        }
        
        String PVARQUERY_STRING = setSettings(SETTINGS, "PVAR_QUERY_STRING");
        
        if ("".equals(PVARQUERY_STRING))
        {
            // Default query identifiers, used when the setting is absent or disabled.
            PVARQUERY_STRING = "83044683";
        }

        String PVERQUERY_STRING = setSettings(SETTINGS, "PVER_QUERY_STRING");
        
        if ("".equals(PVERQUERY_STRING))
        {
            PVERQUERY_STRING = "83050403";
        }
        
        // Only whether the setting is enabled and non-empty matters; its value is not used.
        STORE_RQ1_OTPUT_TXT = !"".equals(setSettings(SETTINGS, "STORE_RQ1_OTPUT_TXT"));
        
        STORE_RQ1_OTPUT_XLS = !"".equals(setSettings(SETTINGS, "STORE_RQ1_OTPUT_XLS"));
        
        // obtain the RQ1 user password from the password helper
        final BOPASS_EntschluesselnMitJava mans = BOPASS_EntschluesselnMitJava.getInstance();

        // The password helper is initialised with a passphrase and its own salt before getPass is
        // called. The returned string becomes the char array passed to connectToDatabase.
        char[] cs = "PASSPHRASE_PLACEHOLDER".toCharArray();
        byte[] salt = mans.salt;
        
        mans.init(cs, salt, 3);

        char[] RQ1_USER_PASS = mans.getPass().toCharArray();
        
        // USER_NAME has no default; when it is unset an empty string is passed on to the login.
        String RQ1_USER_NAME = setSettings(SETTINGS, "USER_NAME");
                
        BLACKLIST_PATH_SET = setSettings(SETTINGS, "BLACKLISTPATH");
        
        // CHECK_BLACKLIST is switched on only here, and the same setting value is used below to
        // build the blacklist file path.
        if (!"".equals(BLACKLIST_PATH_SET))
        {
            CHECK_BLACKLIST = true;
        }
        
        String PVAR_EXCEL_FILE_PREFIX = setSettings(SETTINGS, "PVARFILENAME");
        
        if ("".equals(PVAR_EXCEL_FILE_PREFIX))
        {
            // The default prefixes start with a separator because they are appended directly to
            // INPUT_DIR_PATH.
            PVAR_EXCEL_FILE_PREFIX = File.separator + "PVAR_Query";
        }
        
        String PVER_EXCEL_FILE_PREFIX = setSettings(SETTINGS, "PVERFILENAME");
        
        if ("".equals(PVER_EXCEL_FILE_PREFIX))
        {
            PVER_EXCEL_FILE_PREFIX = File.separator + "PVER_Query";
        }
        
        String  LOG_TO_XML_FILE = LOG_TO_XML_DIR + XML_LOGS_FILE_NAME;
        
        Calendar date = Calendar.getInstance();
        
        // WEEK_OF_YEAR follows the default locale's week rules, so the same day can give different
        // week numbers under different locale settings.
        WEEK_NUMBER_IN_YEAR = date.get(Calendar.WEEK_OF_YEAR);
        YEAR = date.get(Calendar.YEAR);
        
        // Example: prefix /PVAR_Query and week 7 give /PVAR_Query7<year>.xlsx. The week is not
        // zero-padded and comes right before the year.
        String PVAR_EXCEL_FILE_NAME = (PVAR_EXCEL_FILE_PREFIX + WEEK_NUMBER_IN_YEAR + YEAR + ".xlsx");
        File PVAR_EXCEL_FILE = new File(INPUT_DIR_PATH + PVAR_EXCEL_FILE_NAME);

        String PVER_EXCEL_FILE_NAME = (PVER_EXCEL_FILE_PREFIX + WEEK_NUMBER_IN_YEAR + YEAR + ".xlsx");
        File PVER_EXCEL_FILE = new File(INPUT_DIR_PATH + PVER_EXCEL_FILE_NAME);
        
        
        /* ************************* BLACKLIST FILE ************************* */
        
        if (!"".equals(BLACKLIST_PATH_SET))
        {
            // The file is Blacklist_PST.txt inside BLACKLISTPATH. When the setting is off,
            // BLACKLIST_FILE stays null and createOutputList does not read it, because
            // CHECK_BLACKLIST is then false.
            BLACKLIST_FILE = new File(BLACKLIST_PATH_SET + BLACKLIST_FILE_NAME);
        }
        
        /* ************************* WRITE LOG FILE ************************* */
        
        try
        {
            if (LOG_TO_XML)
            {
                LOG_TO_XML_FILE = new StringBuilder().append(LOG_TO_XML_DIR.toString()).append(XML_LOGS_FILE_NAME).toString();
            }
            if (LOG_TO_XML && !LOG_TO_XML_DIR.exists())
            {
                // mkdir creates only the final path element, not missing parent directories.
                LOG_TO_XML_DIR.mkdir();
            }

            File LOG_TO_TXT_DIRT = new File(LOG_TO_TXT_DIR);
            if (LOG_TO_TXT && !LOG_TO_TXT_DIRT.exists())
            {
                LOG_TO_TXT_DIRT.mkdir();
            }

            if (LOG_TO_TXT)
            {
                writeLog(" ******************** APPLICATION STARTED ******************** ", LOG_TO_TXT_DIR);
            }

            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("STARTED"), "info", " ********** START ********** ", LOG_TO_XML_FILE);
            }
        }
        catch (Exception ex)
        {
            // Errors during log setup are recorded where possible but do not stop the run.
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** VARIABLES ********** ", LOG_TO_XML_FILE);
            }
        }
        
        /* ************************* CHECK OUTPUTPATH EXIST ************************* */

        if (OUTPUT_DIR_PATH == null)
        {
            if (LOG_TO_TXT)
            {
                writeLog("OUTDIR NOT SET - PLEASE CHECK THE SETTINGS - EXIT", LOG_TO_TXT_DIR);
            }
            return; 
        }
        
        // The output directory is created before any RQ1 work, so the export step has a place to
        // write; as with the log directories, only one level is created.
        File OUTDIR = new File(OUTPUT_DIR_PATH);
        if (!OUTDIR.exists())
        {
            OUTDIR.mkdir();
            if (LOG_TO_TXT)
            {
                writeLog("OUTPUTDIR WAS MISSING - CREATED PLEASE CHECK", LOG_TO_TXT_DIR);
            }
        }
        
        // The input directory is needed up front only when query dumps will be stored in it;
        // writeListToFile checks again before its XLSX export.
        if (STORE_RQ1_OTPUT_XLS || STORE_RQ1_OTPUT_TXT)
        {
            File INDIR = new File(INPUT_DIR_PATH);
            if (!INDIR.exists())
            {
                INDIR.mkdir();
                if (LOG_TO_TXT)
                {
                    writeLog("INPUTDIR WAS MISSING - CREATED PLEASE CHECK", LOG_TO_TXT_DIR);
                }
            }
        }
        
        
        /* ************************* OUTFILE_CHECK - choose a free output file name for CSV or XLS export ************************* */
        if (OUTFILE_CSV)
        {
            OUTFILE_TYPE = "csv";
        }
        else
        {
            OUTFILE_TYPE = "xlsx";
        }
        
        // Example with the default name and CSV: <OUTPUT_DIR>/<year>KW7_PST_Schienen.csv.
        File OUTPUT_FILE = new File(OUTPUT_DIR_PATH + File.separator + YEAR + "KW" + WEEK_NUMBER_IN_YEAR + OUTFILE_NAME  + OUTFILE_TYPE);
        
        // x numbers the alternative names; with max_tries at 10 the loop tries (1) through (9) at
        // most.
        int x = 1;
        int max_tries = 10;
        
        String oldFile = OUTPUT_FILE.toString();
        String newFile = "";
        
        if (OUTPUT_FILE.exists())
        {
            // Only the bare file name is kept, for the rename log message.
            oldFile = oldFile.substring(oldFile.lastIndexOf(File.separator) + 1, oldFile.length());
        }
        
        // Each pass builds <year>KW7(x)_PST_Schienen.<type> and stops at the first free name,
        // logging the change. If (1) through (9) all exist, the loop ends with OUTPUT_FILE naming
        // the existing (9) file.
        while (OUTPUT_FILE.exists() && x < max_tries)
        {
            OUTPUT_FILE = new File(OUTPUT_DIR_PATH + File.separator + YEAR + "KW" + WEEK_NUMBER_IN_YEAR + "("+x+")" + OUTFILE_NAME  + OUTFILE_TYPE);
            x++;
            
            if (!OUTPUT_FILE.exists())
            {
                newFile = OUTPUT_FILE.toString().substring(OUTPUT_FILE.toString().lastIndexOf(File.separator) + 1, OUTPUT_FILE.toString().length());
                
                if (LOG_TO_TXT)
                {
                    writeLog("OUTPUTFILENAME  - " + oldFile + " ALREADY EXISTS - OUTPUTFILENAME CHANGED TO - " + newFile, LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(null, "info", "OUTPUTFILENAME  - " + oldFile + " ALREADY EXISTS - OUTPUTFILENAME CHANGED TO - " + newFile, LOG_TO_XML_FILE);
                }
            }
        }
        
        if (LOG_TO_TXT)
        {
            writeLog(" ** SETTINGS DONE ** ", LOG_TO_TXT_DIR);
        }
        if (LOG_TO_XML)
        {
            PSTLogXml.LogXml(new PSTInfo("SETTINGS"), "info", " ********** DONE ********** ", LOG_TO_XML_FILE);
        }
        
        /* ************************* CONNECT TO RQ1 ************************* */
        
        try
        {
            // Registers login data with EcvApplication. The queries below run only after this
            // succeeds, because any exception here returns from main.
            connectToDatabase(RQ1_USER_NAME, RQ1_USER_PASS, "RQ1_PRODUCTIVE");
            
            if (LOG_TO_TXT)
            {
            writeLog(" ** RQ1 CONNECTED ** ", LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("RQ1 CONNECT"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
            }
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex , "severe", " ********** RUN RQ1 CONNECT **********", LOG_TO_XML_FILE);
            }
            return; 
        }
        
        /* ************************* PVAR QUERY ************************* */
        try
        {
            if ("".equals(PVARQUERY_STRING))
            {
                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVARQUERY_STRING EMPTY ** ", LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("PVAR QUERY"), "info", " ********** EMPTY **********", LOG_TO_XML_FILE);
                }
                return;
            }
            // Stored in a static field so createOutputList can read it later without parameters.
            resultOfPVARHandmadeFile = RQ1QueryExecutor.executeQuery(PVARQUERY_STRING);
            
            if (LOG_TO_TXT)
            {
            writeLog(" ** PVAR QUERY DONE ** ", LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("PVAR QUERY"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
            }
        }
        catch (EcvApplicationException ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** RUN DATABASE PVAR QUERY **********", LOG_TO_XML_FILE);
            }
            return;
        }
        
        /* ************************* PVER QUERY ************************* */
                
        try
        {
            if ("".equals(PVERQUERY_STRING))
            {
                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVERQUERY_STRING EMPTY ** ", LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("PVER QUERY"), "info", " ********** EMPTY  **********", LOG_TO_XML_FILE);
                }
                return;
            }
            // A failure here ends main even though the PVAR result is already loaded, so no output
            // file is written.
            resultOfPVERHandmadeFile = RQ1QueryExecutor.executeQuery(PVERQUERY_STRING);
            
            if (LOG_TO_TXT)
            {
            writeLog(" ** PVER QUERY DONE ** ", LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("PVER QUERY"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
            }
        }
        catch (EcvApplicationException ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** RUN DATABASE PVER QUERY **********", LOG_TO_XML_FILE);
            }
            return;
        }
          
        /* ************************* STORE RQ1 QUERY RESULTS IN INPUT FOLDER ************************* */
                
        if (STORE_RQ1_OTPUT_TXT)
        {
            /* ************************* PVER ************************* */
            try
            {
                // Writes the PVER result as tab-separated text to <prefix><week><year>.txt in the
                // input directory. Each of the two dumps has its own try, so one failing does not
                // prevent the other.
                RQ1QueryFileWriter.writeQueryResultToFile(resultOfPVERHandmadeFile, new File(INPUT_DIR_PATH + PVER_EXCEL_FILE_PREFIX + WEEK_NUMBER_IN_YEAR + YEAR + ".txt"), WRITE_DELIMITER);

                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVER STORE_RQ1_OTPUT TXT DONE ** ", LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("STORE PVER TXT"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
                }
            }
            catch (EcvApplicationException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** WRITE DATABASE PVER OUTPUT TO EXCEL FILE **********", LOG_TO_XML_FILE);
                }
            }

            /* ************************* PVAR ************************* */
            
            try
            {
                RQ1QueryFileWriter.writeQueryResultToFile(resultOfPVARHandmadeFile, new File(INPUT_DIR_PATH + PVAR_EXCEL_FILE_PREFIX + WEEK_NUMBER_IN_YEAR + YEAR + ".txt"), WRITE_DELIMITER);

                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVAR STORE_RQ1_OTPUT TXT DONE ** ", LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("STORE PVAR TXT"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
                }
            }
            catch (EcvApplicationException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TO_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** WRITE DATABASE PVAR OUTPUT TO EXCEL FILE **********", LOG_TO_XML_FILE);
                }
            }
        }
        
        /* ************************* CREATE INPUT DATA LISTS ************************* */
        
        try
        {
            // Fills PVAR, PVER, BLACKLIST and LIST_PST_SCHIENEN. It logs most of its own errors
            // and returns, so writeListToFile still runs afterwards and may export an empty list.
            createOutputList(LOG_TO_XML_FILE, LOG_TO_TXT_DIR);
            
            if (LOG_TO_TXT)
            {
            writeLog(" ** CREATE OUTPUT LIST DONE ** ", LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("CREATE OUTPUT LIST"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
            }
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** createOutputList **********", LOG_TO_XML_FILE);
            }
        }
        
        /* ************************* CREATE OUTPUT FILE ************************* */
        
        try
        {
            // Reads the static lists filled by createOutputList, so it must come after that call.
            writeListToFile(INPUT_DIR_PATH, PVAR_EXCEL_FILE, PVER_EXCEL_FILE, OUTPUT_FILE, LOG_TO_TXT_DIR, LOG_TO_XML_FILE);
            
            if (LOG_TO_TXT)
            {
            writeLog(" ** WRITE PST SCHIENEN LIST DONE ** ", LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(new PSTInfo("WRITE PST SCHIENEN LIST"), "info", " ********** DONE **********", LOG_TO_XML_FILE);
            }
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TO_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** writeListToFile **********", LOG_TO_XML_FILE);
            }
        }
        
        /* ************************* END ************************* */
        
        if (LOG_TO_TXT)
        {
            writeLog(" ************************* WELL DONE ************************* ", LOG_TO_TXT_DIR);
        }
        if (LOG_TO_TXT)
        {
            // The blank line separates runs inside the shared daily log file.
            writeLog("                                                               ", LOG_TO_TXT_DIR);
        }
        if (LOG_TO_XML)
        {
            PSTLogXml.LogXml(new PSTInfo("WELL DONE"), "info", " ********** WELL DONE **********", LOG_TO_XML_FILE);
        }
        
    }
    
    /**
     * Scans the list in order and returns the trimmed first parameter of the first entry that
     * matches. An entry matches when its name equals input exactly (case-sensitive) and its second
     * parameter reads yes in any case, ignoring surrounding spaces. Example: name OUTPUTPATH,
     * param1 " /out ", param2 " Yes " returns "/out"; with param2 "no" that entry is skipped. A
     * disabled entry does not hide a later enabled one. Returns an empty string when nothing
     * matches, which callers treat as unset.
     */
    public static String setSettings(List<PSTSettings> set, String input)
    {
        for (PSTSettings setStr : set)
        {
            String setName = setStr.getName();

            if (setName.equals(input) && "yes".equals(setStr.getParam2().toLowerCase().trim()))
            {
                return setStr.getParam1().trim();
            }
        }
        
        return "";
    }
    
    /**
     * Builds the merged list in stages kept in static fields: blacklist, then the two converted
     * query results, then PSTSchienenList.CreateListPstSchienen. A blacklist IOException or a
     * conversion failure is logged and returns early, leaving the later lists at their previous
     * values, which start as empty lists.
     */
    private static void createOutputList(String XML_FILE, String LOG_TXT_DIR) throws Exception
    {
                
        /* ************************* READ BLACKLIST ************************* */
        
        if (CHECK_BLACKLIST)
        {
            try
            {            
                BLACKLIST = PSTBlacklist.readFromBlackList(BLACKLIST_FILE);
                 
                if (!BLACKLIST.isEmpty())
                {
                     if (LOG_TO_TXT)
                     {
                        writeLog(" ********** BLACKLIST ENTRIES FOUND ********** ", LOG_TXT_DIR);
                     }
                     if (LOG_TO_XML)
                     {
                        PSTLogXml.LogXml(new PSTInfo("BLACKLIST"), "info", " ********** BLACKLIST ENTRIES FOUND **********", XML_FILE);
                     }
                }
            }
            catch (IOException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** READ BLACKLIST **********", XML_FILE);
                }
                return;
            }
        }
            
        /* ************************* CONVERT INPUT DATA TO LISTS ************************* */
        try
        {
            // The second argument, 0 here and 1 for PVER, tells the converter which of the two
            // results it handles; pvaerExcelExport takes the same codes.
            PVAR = RQ1QueryFileWriter.writeQueryResultToList(resultOfPVARHandmadeFile, 0);
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** WRITE DATABASE PVAR OUTPUT TO LIST**********", XML_FILE);
            }
            return; 
        }
        
        try
        {
            PVER = RQ1QueryFileWriter.writeQueryResultToList(resultOfPVERHandmadeFile, 1);
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** WRITE DATABASE PVER OUTPUT TO LIST**********", XML_FILE);
            }
            return; 
        }
        
        try
        {
            // Errors from merging are logged and not rethrown, so LIST_PST_SCHIENEN keeps its
            // previous contents.
            LIST_PST_SCHIENEN = PSTSchienenList.CreateListPstSchienen(PVAR, PVER, BLACKLIST, LOG_TXT_DIR);
        }
        catch (Exception ex)
        {
            if (LOG_TO_TXT)
            {
                writeLog(ex.toString(), LOG_TXT_DIR);
            }
            if (LOG_TO_XML)
            {
                PSTLogXml.LogXml(ex, "severe", " ********** ERROR createPstSchienenList **********", XML_FILE);
            }
        }
    }
    
    /**
     * Optionally stores the converted lists as XLSX in the input directory, then sorts
     * LIST_PST_SCHIENEN and exports it in the format chosen by OUTFILE_CSV. A false return from
     * the exporter ends the method without its done entries, though main still logs its own done
     * entry afterwards. IOException and parse exceptions are logged for each step.
     */
    private static void writeListToFile(String INPUTPATH, File PVAR_FILE, File PVER_FILE, File OUTPUT_FILE, String LOG_TXT_DIR,String XML_FILE)
    {
        /* ************************* STORE RQ1 QUERY RESULTS ************************* */
        if (STORE_RQ1_OTPUT_XLS)
        {
            File INPUT_PATH = new File(INPUTPATH);
            if (!INPUT_PATH.exists())
            {
                INPUT_PATH.mkdir();
                if (LOG_TO_TXT)
                {
                    writeLog("INPUTDIR WAS MISSING - CREATED PLEASE CHECK", LOG_TXT_DIR);
                }
            }
            
            try
            {
                // Each list is exported in its own try, so a failure on PVAR does not prevent the
                // PVER export.
                ListPVAER.pvaerExcelExport(PVAR, PVAR_FILE, 0, LOG_TO_TXT, LOG_TO_XML, LOG_TXT_DIR, XML_FILE);

                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVAR STORE_RQ1_OTPUT XLS DONE ** ", LOG_TXT_DIR);
                }
            }
            catch (IOException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** ERROR pvaerExcelExport **********", XML_FILE);
                }
            }
            
            try
            {
                ListPVAER.pvaerExcelExport(PVER, PVER_FILE, 1, LOG_TO_TXT, LOG_TO_XML, LOG_TXT_DIR, XML_FILE);

                if (LOG_TO_TXT)
                {
                    writeLog(" ** PVER STORE_RQ1_OTPUT XLS DONE ** ", LOG_TXT_DIR);
                }
            }
            catch (IOException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** ERROR pvaerExcelExport **********", XML_FILE);
                }
            }
        }
              

        // Sorting comes after the optional XLSX dumps and before either export, so both output
        // formats get rows in PST line order.
        LIST_PST_SCHIENEN = sortiereListeNachSpalte(LIST_PST_SCHIENEN);
        
        
        /* ************************* CREATE CSV OUTPUT FILE ************************* */

        if (OUTFILE_CSV)
        {
            try
            {
                if (!PSTListExport.PSTcsvExport(LIST_PST_SCHIENEN, OUTPUT_FILE, LOG_TO_TXT, LOG_TO_XML, LOG_TXT_DIR, XML_FILE))
                {
                    return;
                }
                                
                if (LOG_TO_TXT)
                {
                    writeLog(" ** LIST_PST_SCHIENEN DONE ** ", LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("LIST_PST_SCHIENEN"), "info", " ********** DONE ********** ", XML_FILE);
                }
            }
            catch (EcvDate.DateParseException | ParseException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** ERROR csvExport **********", XML_FILE);
                }
            }
        }
        
        /* ************************* CREATE XLS OUTPUT FILE ************************* */
        
        else
        {
            try
            {
                if (!PSTListExport.PSTexcelExport(LIST_PST_SCHIENEN, OUTPUT_FILE, LOG_TO_TXT, LOG_TO_XML, LOG_TXT_DIR, XML_FILE))
                {
                    return;
                }
                                
                if (LOG_TO_TXT)
                {
                    writeLog(" ** LIST_PST_SCHIENEN DONE ** ", LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(new PSTInfo("LIST_PST_SCHIENEN"), "info", " ********** DONE ********** ", XML_FILE);
                }
            }
            catch (IOException | ParseException ex)
            {
                if (LOG_TO_TXT)
                {
                    writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML)
                {
                    PSTLogXml.LogXml(ex, "severe", " ********** ERROR excelExportt ********** ", XML_FILE);
                }
            }
        }
    }
    
    /**
     * Accepts only ASCII digits: "0123" gives true, while "-1", "1.5" and " 7" give false. An
     * empty string gives true because * allows zero digits, and a null argument throws
     * NullPointerException.
     */
    public static boolean isNumeric(String strNum)
    {
        return strNum.matches("^[0-9]*$");
    }
    
    /**
     * Appends one timestamped line to a per-day file in LOG_TXT_DIR, opening and closing the file
     * on each call.
     */
    public static void writeLog(String info, String LOG_TXT_DIR)
    {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // The first ten characters of yyyy-MM-dd-HH-mm-ss are the date part, so all calls on one
        // day share the file Log_PST_yyyy-MM-dd.txt.
        String timeString = dateFormat.format(new Date()).substring(0, 10);
        
        String fileName = LOG_TXT_DIR + TXT_LOGS_FILE_NAME.substring(0, TXT_LOGS_FILE_NAME.length() - 4) + "_" + timeString + TXT_LOGS_FILE_NAME.substring(TXT_LOGS_FILE_NAME.length() - 4, TXT_LOGS_FILE_NAME.length());
               
        BufferedWriter bw = null;
        FileWriter fw = null;
            
        try
        {
            fw = new FileWriter(fileName, true);
            bw = new BufferedWriter(fw);
            // Each entry starts with the full timestamp including the time; lines end in \n on
            // every platform.
            bw.write(dateFormat.format(new Date()) + " -> "  + info);
            bw.write("\n");

        }
        catch (IOException e)
        {
        }
        finally
        {
            // Closing the BufferedWriter also closes the FileWriter it wraps, so the second close
            // has no further effect. An IOException from writing or closing is caught and not
            // passed on, so logging never interrupts the caller.
            try
            {
                if (bw != null)
                {
                    bw.close();
                }

                if (fw != null)
                {
                    fw.close();
                }
            }
            catch (IOException ex)
            {
            
            }
        } 
    }
    
    /**
     * Looks up the server description by name and throws RQ1Exception when it is unknown.
     * Otherwise it stores and registers the login data, then registers the application identity
     * with EcvApplication as a daemon process. It runs no query itself.
     */
    public static void connectToDatabase(String username, char[] password, String serverDescription) throws Exception 
    {
        OslcRq1ServerDescription desc = OslcRq1ServerDescription.getDescriptionByName(serverDescription);
        if (desc == null)
        {
            throw new RQ1Exception("The given server Description is unknown");
        }
        
        loginData = new EcvApplication.LoginData(username, password, desc);
        EcvApplication.setLoginData(loginData);
        
        EcvApplication.setApplicationData("Rq1Statuspflege", "1.2.1", "1.2.1", EcvApplication.ApplicationType.DaemonProcess);
    }
    
    /**
     * Returns a new list ordered by the natural order of getPST_Linie and leaves the argument list
     * unchanged. The stream sort is stable, so rows with equal lines keep their earlier relative
     * order.
     */
    public static List<PSTSchienenList> sortiereListeNachSpalte(List<PSTSchienenList> args)
    {
        return args.stream()
                .sorted(Comparator.comparing(p -> p.getPST_Linie()))
                .collect(Collectors.toList());
    }


}
