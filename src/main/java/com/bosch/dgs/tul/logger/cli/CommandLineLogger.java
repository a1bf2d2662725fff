/*
 * Turns command-line arguments into one tool usage record and sends it to the usage log server
 * over HTTP. Control runs from main or logTULData through invokeLoggerWithUserInfo, which checks
 * network access first; parseArgs then builds the record, fills in machine, domain, time and user
 * data, and checks the component and module against TulCliComponentModule. updateLogDb turns the
 * list into XML and posts it through DatabaseUtil. A leading -help instead prints a bordered table
 * of known component and module pairs, optionally filtered, and all user-facing text goes through
 * logMessage to the log4j logger named ConsoleLogger.
 */
package com.bosch.dgs.tul.logger.cli;

import com.bosch.dgs.tul.logger.CommonUtils;
import com.bosch.dgs.tul.logger.DatabaseUtil;
import com.bosch.dgs.tul.logger.Encryptor;
import com.bosch.dgs.tul.logger.LogDetails;
import com.bosch.dgs.tul.util.CustomDatabaseConnectionException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class CommandLineLogger {
  private static final Logger logger = Logger.getLogger(CommandLineLogger.class);
  /**
   * User-facing messages go to this named logger through logMessage, while the class logger above
   * only receives the detailed record dump in updateLogDb.
   */
  private static final Logger consoleLogger = Logger.getLogger("ConsoleLogger");

  private static final int HELP_COMPONENT_LENGTH = 24;
  private static final int HELP_MODULE_LENGTH = 56;
  /**
   * 24 + 56 + 3 + 2 + 1 = 86 dashes, so getBorder returns an 88-character line that includes one
   * space at each end.
   */
  private static final int HELP_BORDER_LENGTH =
      HELP_COMPONENT_LENGTH + HELP_MODULE_LENGTH + 3 + 2 + 1;

  /**
   * Creates a object for logging the tool usage log to server. Launches the {@code logger}, and
   * logs to the server and finally exits the process with a valid code.
   * 
   * @param args only values in the correct sequence
   *        {@code [-logUserNameUnEncrypted] version component module misc jsonData}
   */
  public void invokeLogger(final String... args) {
    // The help path also counts as success here, because parseArgs returns null for it and
    // invokeLoggerWithUserInfo maps that to true.
    if (invokeLoggerWithUserInfo(args)) {
      System.exit(0);
    } else {
      System.exit(1);
    }
  }

  /**
   * Logs tool usage data to database without exiting the process.
   * 
   * @param args {@code [-logUserNameUnEncrypted] version component module misc jsonData}
   * @return true if successfully logged to database. Will return false otherwise
   */
  public boolean logTULData(final String... args) {
    return invokeLoggerWithUserInfo(args);
  }

  /**
   * Returns true only for a help request or a server status of TRUE. It returns false for an empty
   * argument list, a send failure, a caught connection or IO exception, or when the network check
   * fails; that last case logs nothing at all.
   */
  private boolean invokeLoggerWithUserInfo(final String[] args) {
    if (DatabaseUtil.inBoschNetwork()) {
      try {
        final LinkedList<LogDetails> logDetails = parseArgs(args);
        // A null list means help was printed and nothing is to be sent, while an empty list means
        // parseArgs already reported an argument problem.
        if (logDetails == null) {
          return true;
        } else if (logDetails.isEmpty()) {
          logMessage("Failed to add tool usage data to database", false);
          return false;
        }
        final DatabaseUtil.Pair<Boolean, String> updateLogDb = updateLogDb(logDetails);
        if (Boolean.TRUE.equals(updateLogDb.getStatus())) {
          logMessage("Succesfully added to tool usage data to database", true);
        } else {
          logMessage(
              "Failed to add tool usage data to database, Message from Server: "
                  + updateLogDb.getMessage(),
              false);
        }
        // A null status from the server also counts as failure, because Boolean.TRUE.equals(null)
        // is false.
        return Boolean.TRUE.equals(updateLogDb.getStatus());
      } catch (CustomDatabaseConnectionException | IOException e) {
        logMessage("Failed to add tool usage data to database: " + e.getMessage(), false);
      }
    }

    return false;
  }

  /**
   * Protected so a subclass can redirect output; isInfo chooses the info level, otherwise the
   * error level.
   */
  protected void logMessage(final String message, final boolean isInfo) {
    if (isInfo) {
      consoleLogger.info(message);
    } else {
      consoleLogger.error(message);
    }
  }

  private static boolean isNullOrEmpty(final String str) {
    // True for null or "", false for any other string, whitespace included.
    return !(str != null && !str.isEmpty());
  }

  /**
   * Sends the given <code>LogDetails</code> to the tool usage log server.
   * 
   * @param logDetails current log details that are to be sent to the server
   * @return the status and message returned by the server
   * @throws IOException
   * @throws CustomDatabaseConnectionException
   */
  protected DatabaseUtil.Pair<Boolean, String> updateLogDb(final LinkedList<LogDetails> logDetails)
      throws CustomDatabaseConnectionException, IOException {
    logMessage("Updating log to server", true);
    // Only the first entry is dumped to the log and used to pick the endpoint, although the whole
    // list goes into the XML; parseArgs always returns at most one entry.
    final LogDetails logDetail = logDetails.getFirst();

    logger.info("Log details updated to server : " + "\n Component name -> "
        + logDetail.getComponentName() + "\n Computer name -> " + logDetail.getComputerName()
        + "\n Date -> " + logDetail.getDateValue() + "\n Domain -> " + logDetail.getDomainName()
        + "\n Misc info-> " + logDetail.getMiscInfo() + "\n Module name -> "
        + logDetail.getModuleName() + "\n Perspective-> " + logDetail.getPerspectiveName()
        + "\n Product Version -> " + logDetail.getProductVersion() + "\n Project type -> "
        + logDetail.getProjectType() + " \n User name -> " + logDetail.getUserName()
        + System.lineSeparator() + " JSON Data -> " + logDetail.getJsonData());

    final DatabaseUtil databaseUtil = new DatabaseUtil();
    final String xml = databaseUtil.generateXmlForServer(logDetails);
    // Entries carrying JSON data go to the test endpoint
    final String connectionURL = isNullOrEmpty(logDetail.getJsonData())
        ? DatabaseUtil.getServerBaseUrl() + "/com.example.usage.migration/tul"
        : DatabaseUtil.getServerBaseUrl() + "/com.example.usage.migration.test/tul";
    // With the default empty jsonData, which parseArgs keeps unless five values remain, the URL is
    // the base plus "/com.example.usage.migration/tul".
    final HttpURLConnection urlConnection = databaseUtil.createHttpUrlConnection(connectionURL);
    return databaseUtil.sendLogsToServerThruConnection(xml, urlConnection);

  }

  /**
   * Expects [-logUserNameUnEncrypted] version [component [module [misc [jsonData]]]]. Returns null
   * after printing help, an empty list after any argument error, and otherwise a list holding
   * exactly one record.
   */
  public LinkedList<LogDetails> parseArgs(final String[] args) {
    final LinkedList<LogDetails> logDetailsList = new LinkedList<>();
    boolean isUnEncrypted = false;

    // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the flag may
    // need removing below.
    final ArrayList<String> argsList = new ArrayList<>(Arrays.asList(args));
    if (argsList.isEmpty()) {
      logMessage(
          "Required Commandline arguments not given. "
              + "Please provide arguments in the below sequence. \n"
              + "[-logUserNameUnencrypted] version component module misc",
          false);
      return logDetailsList;
    } else {
      // The flag is detected only in the first position, but once found, the loop below removes
      // every occurrence of it anywhere, ignoring case.
      if (argsList.get(0).equalsIgnoreCase("-logUserNameUnEncrypted")) {
        isUnEncrypted = true;
      }

      // Help is recognised only as the first argument, before the size check, so a bare "-help"
      // works.
      if (argsList.get(0).equalsIgnoreCase("-help")) {
        printHelp(argsList);
        return null;
      }

      // This count still includes the flag. ["1.0"] alone stops here with an empty list, while
      // ["-logUserNameUnEncrypted", "1.0"] passes and leaves only the version after removal.
      if (argsList.size() < 2) {
        logMessage("No required parameters provided", true);
        return logDetailsList;
      }

      if (isUnEncrypted) {
        final Iterator<String> itr = argsList.iterator();
        while (itr.hasNext()) {
          final String element = itr.next();
          if (element.equalsIgnoreCase("-logUserNameUnEncrypted")) {
            itr.remove();
          }
        }
      }
    }

    String component = "";
    String module = "";
    String misc = "";
    String jsonData = "";
    // The cases fall through on purpose so each size fills its own field and all lower ones.
    // Example: ["2.1", "CompA", "ModB"] has size 3, giving module "ModB" and component "CompA",
    // and misc and jsonData stay "". A size of 0 (for instance two flags and nothing else) or more
    // than 5 reaches default.
    switch (argsList.size()) {
      case 5:
        jsonData = argsList.get(4);
      case 4:
        misc = argsList.get(3);
      case 3:
        module = argsList.get(2);
      case 2:
        component = argsList.get(1);
      case 1:
        break;
      default:
        logMessage("Invalid number of arguments!", false);
        return logDetailsList;
    }

    // The switch guarantees at least one element here, and the version is always the first
    // remaining value.
    final String version = argsList.get(0);

    final LogDetails logDetails = new LogDetails();
    logDetails.setProductVersion(version);
    logDetails.setComponentName(component);
    logDetails.setModuleName(module);
    logDetails.setMiscInfo(misc);
    logDetails.setJsonData(jsonData);
    logDetails.setProjectType("N.A");
    logDetails.setPerspectiveName("Command Line");

    // The user name is encrypted unless the unencrypted flag was given.
    setUserSpecificInfo(logDetails, !isUnEncrypted);

    // An unknown pair is still logged, not rejected: component "Foo" with module "Bar" becomes
    // "UNKNOWN_Foo" and "UNKNOWN_Bar".
    if (!validateLogDetails(logDetails)) {
      logMessage(
          "Component name and Module name not available in the TulCliComponentModule"
              + " Enum. Contact Platform team for more information.",
          true);
      if (logDetails.getComponentName() != null) {
        logDetails.setComponentName("UNKNOWN_" + logDetails.getComponentName());
      }
      if (logDetails.getModuleName() != null) {
        logDetails.setModuleName("UNKNOWN_" + logDetails.getModuleName());
      }
    }
    logDetailsList.add(logDetails);
    return logDetailsList;
  }

  /**
   * Both names must match the same enum entry, ignoring case; a known component with a module from
   * another entry fails.
   */
  private boolean validateLogDetails(final LogDetails logDetails) {
    for (final TulCliComponentModule componentModule : TulCliComponentModule.values()) {
      if (logDetails.getComponentName() != null
          && componentModule.getComponent().equalsIgnoreCase(logDetails.getComponentName())
          && logDetails.getModuleName() != null
          && componentModule.getModule().equalsIgnoreCase(logDetails.getModuleName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * With "-help" counted, size 1 lists everything, sizes 3 and 5 allow one or two filter flags
   * such as "-help -c X -m Y", and sizes 2, 4 and above 5 are rejected.
   */
  private void printHelp(final ArrayList<String> argsList) {
    if (argsList.size() == 1) {
      printComponentModuleList(null, null);
    } else if (argsList.size() == 2 || argsList.size() == 4 || argsList.size() > 5) {
      logMessage("Invalid number of arguments!", false);
    } else {
      final HashMap<String, String> paramMap = parseHelpParams(argsList);

      final String component = paramMap.get("component");
      final String module = paramMap.get("module");
      printComponentModuleList(component, module);
    }
  }

  /**
   * The short flag wins over the long one, and the value is taken from the element right after the
   * flag, so each flag is expected to be followed by its value.
   */
  private HashMap<String, String> parseHelpParams(final ArrayList<String> argsList) {
    final HashMap<String, String> paramMap = new HashMap<>();
    if (argsList.contains("-c")) {
      final String component = argsList.get(argsList.indexOf("-c") + 1);
      paramMap.put("component", component);
    } else if (argsList.contains("-component")) {
      final String component = argsList.get(argsList.indexOf("-component") + 1);
      paramMap.put("component", component);
    }
    if (argsList.contains("-m")) {
      final String module = argsList.get(argsList.indexOf("-m") + 1);
      paramMap.put("module", module);
    } else if (argsList.contains("-module")) {
      final String module = argsList.get(argsList.indexOf("-module") + 1);
      paramMap.put("module", module);
    }
    return paramMap;
  }

  /**
   * Prints a border, the title row and another border, then one row per entry, each followed by a
   * border.
   */
  private void printComponentModuleList(final String component, final String module) {
    final List<TulCliComponentModule> filterComponentModule =
        filterComponentModule(component, module);

    logMessage(getBorder(HELP_BORDER_LENGTH), true);
    logMessage(getTitleString(), true);
    logMessage(getBorder(HELP_BORDER_LENGTH), true);

    for (final TulCliComponentModule tulCliComponentModule : filterComponentModule) {
      final StringBuilder sb = new StringBuilder();

      sb.append("|");
      sb.append(getFormattedComponentString(tulCliComponentModule.getComponent()));
      sb.append(" | ");
      sb.append(getFormattedModuleString(tulCliComponentModule.getModule()));
      sb.append(" | ");

      logMessage(sb.toString(), true);
      logMessage(getBorder(HELP_BORDER_LENGTH), true);
    }
  }

  private String getTitleString() {
    final StringBuilder titleSb = new StringBuilder();
    titleSb.append("|");
    titleSb.append(getFormattedComponentString("Component"));
    titleSb.append(" | ");
    titleSb.append(getFormattedModuleString("Module"));
    titleSb.append(" | ");

    return titleSb.toString();
  }

  private String getFormattedComponentString(final String component) {
    return getFormattedString(component, HELP_COMPONENT_LENGTH);
  }

  private String getFormattedModuleString(final String module) {
    return getFormattedString(module, HELP_MODULE_LENGTH);
  }

  private String getBorder(final int dashes) {
    final StringBuilder sb = new StringBuilder();
    sb.append(" ");
    for (int i = 0; i < dashes; i++) {
      sb.append("-");
    }
    sb.append(" ");
    return sb.toString();
  }

  /**
   * Adds a leading space, then pads with spaces to the given width without cutting longer text.
   * Example: "Component" (9 chars) at width 24 gives a space, the word and 15 spaces, 25
   * characters in all.
   */
  private String getFormattedString(final String component, final int spaces) {
    final StringBuilder sb = new StringBuilder();
    sb.append(" ");
    sb.append(component);
    int length = spaces - (component.length());
    length = length < 0 ? 0 : length;
    for (int i = 0; i < length; i++) {
      sb.append(" ");
    }
    return sb.toString();
  }

  /**
   * With both filters null every entry is listed; otherwise an entry is kept if its component or
   * its module matches, ignoring case, so "-c X -m Y" shows the union of both matches.
   */
  private List<TulCliComponentModule> filterComponentModule(final String component,
      final String module) {
    final List<TulCliComponentModule> tulList = new ArrayList<>();
    if (component == null && module == null) {
      tulList.addAll(Arrays.asList(TulCliComponentModule.values()));
      sortList(tulList);
      return tulList;
    }

    for (final TulCliComponentModule componentModule : TulCliComponentModule.values()) {
      if (component != null && componentModule.getComponent().equalsIgnoreCase(component)
          || (module != null && componentModule.getModule().equalsIgnoreCase(module))) {
        tulList.add(componentModule);
      }
    }
    sortList(tulList);

    return tulList;
  }

  /**
   * Sorts by component name with case-sensitive String order; Collections.sort is stable, so
   * entries with the same component keep their enum declaration order.
   */
  private void sortList(final List<TulCliComponentModule> tulList) {
    Collections.sort(tulList, new Comparator<TulCliComponentModule>() {

      @Override
      public int compare(final TulCliComponentModule o1, final TulCliComponentModule o2) {
        return o1.getComponent().compareTo(o2.getComponent());
      }
    });
  }

  /**
   * Sets the user specific values like userName domain log time
   * 
   * @param logDetails Log details, where the values has to be set
   * @param needsUserIDEncryption whether the user id is encrypted before it is set
   */
  private void setUserSpecificInfo(final LogDetails logDetails,
      final boolean needsUserIDEncryption) {
    // The date stored is the first two elements of this array joined by one space.
    final String[] timeAttributes = CommonUtils.getGMTTimeAttributes();
    String userid;
    final String date = timeAttributes[0] + " " + timeAttributes[1];

    final String systemName = CommonUtils.getSystemName();
    final String domain = CommonUtils.getUserDomain();
    userid = CommonUtils.getUserName();

    logDetails.setDateValue(date);
    logDetails.setComputerName(systemName);
    logDetails.setDomainName(domain);

    // The user id is lowercased before encryption, so case variants of the same name give the same
    // value. If encryption throws, the plain user name is stored and the failure is only logged at
    // info level.
    if (needsUserIDEncryption) {
      try {
        userid = Encryptor.encrypt(userid.toLowerCase());
      } catch (final Exception e) {
        logMessage("UserId could not be encrypted" + e.getMessage(), true);
      }
    }
    logDetails.setUserName(userid);
  }

  /**
   * Exits the JVM through invokeLogger with 0 on success or help and 1 otherwise; logTULData is
   * the non-exiting alternative.
   */
  public static void main(final String[] args) {
    consoleLogger.info("Tool Usage Logger invoked!");
    new CommandLineLogger().invokeLogger(args);
  }
}
