/*
 * Holds the program's shared state as static fields that are read and written across the program.
 * This covers user identity and permission level, the result workbook's name and folder, fixed
 * query ids and sheet names for each check, one counter per check, and TreeMaps that collect
 * fetched records per check. Identity, permissions and the file name persist between runs.
 * resetData swaps most per-check maps and lists for new empty ones and zeroes the counters. It
 * also formats and parses dates in two text patterns and maps share paths onto a local folder.
 */
package model;

import EvleVik.OslcRq1Client;

import MelleVex.Records.Rq1RecordInterface;

import com.dustinredmond.fxtrayicon.FXTrayIcon;

import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import object.BCCheckObject;
import object.OpenWorkitemsObject;
import object.PVERCheckObject;
import object.RQ1Object;

public class Model {

    public static final boolean isDMTVersion = false;
    public static ArrayList<PopupMenu> mainMenuItemsList = new ArrayList<>();
    public static ArrayList<ObjectType> availableChecks = new ArrayList<>();
    public static List<String> allChoices = new ArrayList<>();
    public static OslcRq1Client<Rq1RecordInterface> clientNew;
    public static EvleVik.Rq1.OslcRq1Client<Rq1RecordInterface> client;
    public static String useCase = "1.1";
    /**
     * Stays "Normal_USER" unless determineUserPermissions finds the login name in a list and sets
     * "GROUP_LEADER" or "DMT". resetData leaves it alone.
     */
    public static String permissions = "Normal_USER";
    public static TrayIcon systemTrayIcon;
    /**
     * Set by getDateForFile each time it runs, so it holds the moment of the latest stamp, at
     * first the one in ResultFileName.
     */
    public static Date fileDate;
    public static String lastFetched;
    /**
     * The three name fields read "N/A" until setUserInfo replaces them.
     */
    public static String userName = "N/A";
    public static String groupName = "N/A";
    public static String loginName = "N/A";
    /**
     * Computed once when the class loads; resetData does not recompute it. getDateForFile also
     * sets fileDate at this point. That value survives because fileDate is declared earlier with
     * no initializer, whereas an initializer placed after this line would overwrite it.
     */
    public static String ResultFileName = "POST_Result_" + getDateForFile() + ".xlsx";
    /**
     * Ends with a separator so a file name can be appended directly, giving for example
     * <home>/Desktop/POST_Result_<stamp>.xlsx.
     */
    public static String ResultFilePath = System.getProperty("user.home") + File.separator + "Desktop" + File.separator;
    /**
     * Unlike the other query ids this one is not final, so it can be reassigned at run time.
     */
    public static String specCheckQueryId = "83009319";
    public static final String BCCheckQueryId = "83009327";
    public static final String closeIFDQueryId = "83738336";
    public static final String PVERCheckQueryId1 = "96681299";
    public static final String PVERCheckQueryId2 = "96681405";
    public static final String openWorkItemsQueryId = "105478336";
    public static final String affectedIssueQueryId = "108210848";
    public static final String PRMCheckQueryId = "114671375";
    public static final String impactChecklistISWQueryId = "170836135";
    public static final String impactChecklistIFDQueryId = "172592793";
    public static final String acceptanceCriteriaCheckQueryId = "88778775";
    public static final String developmentMethodQueryId = "144635161";
    public static final String pilotCheckISWQueryId = "175013699";
    public static final String pilotCheckQueryId1 = "83009321";
    public static final String pilotCheckQueryId2 = "83009322";
    public static final String pilotCheckQueryId3 = "83009323";
    public static final String ecuSystemTestQueryId = "107559610";
    public static final String IswLcsQueryId = "175464546";
    public static final String fmeaCheckQuery = "94152001";
    public static final String ECUSystemReqQuery1= "105884799";
    public static final String ECUSystemReqQuery2= "176099772";
    public static final String Ifd_Not_CommittedID = "183278318";
    public static final String Ifd_Not_ClosedID = "183283201";
    public static final String ASAM_ISW_Offer_MissingID = "183593491";
    public static final String Automated_Impact_Checklist_ISW_1 = "183123654";
    public static final String Automated_Impact_Checklist_ISW_2 = "183124585";
    public static final String Automated_Impact_Checklist_IFD_1 = "170874777";
    public static final String Automated_Impact_Checklist_IFD_2 = "183130751";

    public static final String ISW_CBD_AllocationID = "184231353";
    /**
     * Holds the same id string as Automated_Impact_Checklist_ISW_1. The two are separate
     * constants, so changing one does not change the other.
     */
    public static final String filterlessId = "183123654";

    //Sheet names
    public static final String specCheckSheetName = "Specified Check";
    public static final String BCCheckSheetName = "BC Check";
    public static final String acceptanceCriteriaSheetName = "Acceptance Criteria";
    public static final String closedIFDSheetName = "ISW_Closed-Ok_IFD-not-Closed";
    public static final String developmentMethodSheetName = "Development Method";
    public static final String impactCheckListISWSheetName = "ISW Impact Analysis";
    public static final String impactCheckListIFDSheetName = "IFD Impact Analysis";
    public static final String openWorkItemsSheetName = "Open Workitems";
    public static final String pilotCheckSheetName = "Pilot Check";
    public static final String prmSheetName = "Severity Check";
    public static final String PVERCheckSheetName = "PVER Check";
    public static final String affectedIssueSheetName = "Affected Issue";
    public static final String ecuSystemTestSheetName = "System Qualification Test";
    public static final String IswLcsSheetName = "ASAM_ISW_LCS_New";
    public static final String FMEACheckSheetName = "FMEA Check";
    public static final String ecuSystemReqSheetName1 = "System Req. Check";
    public static final String ecuSystemReqSheetName2 = "System Req._Workitems";
    public static final String Ifd_Not_CommittedSheetName = "IFD_not_Committed";
    /**
     * At 31 characters this name is already as long as a sheet name in an .xlsx workbook may be.
     */
    public static final String Ifd_Not_ClosedSheetName = "IFD_not Closed or Impl(reg. BC)";
    public static final String ASAM_ISW_Offer_MissingSheetName = "ISW Offer Missing";
    public static final String ISW_CBD_AllocationSheetName = "ISW_CBD_Allocation";
    public static final String FnCCat_ISWSheetName = "ISW_FnCCat";
    public static final String FnCCat_FCSheetName = "FC_FnCCat";

    public static String diagramName = "Gruppensicht diagram";
    public static String firstSheetName = "Overview";

    //Date fields

    public static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    //Counters
    public static int specCheckCounter = 0;
    /**
     * One counter per check; resetData sets each back to 0.
     */
    public static int bcCheckCounter = 0;
    public static int acceptanceCriteriaCounter = 0;
    public static int closeIFDCounter = 0;
    public static int PVERCheckCounter = 0;
    public static int impactChecklistISWCounter = 0;
    public static int ECUSystemTestCounter = 0;
    public static int FMEACheckCounter = 0;
    public static int ECUSystemReqCounter = 0;
    public static int ECUSystemReqWiCounter = 0;
    public static int openWorkitemsCounter = 0;
    public static int affectedIssueCheckCounter = 0;
    public static int impactChecklistIFDCounter = 0;
    public static int PRMCounter = 0;
    public static int devMethodCounter = 0;
    public static int ISWLCSCounter = 0;
    public static int pilotCheckCounter = 0;
    public static int ifd_not_committedCounter = 0;
    public static int ifd_not_closedCounter = 0;
    public static int ASAM_ISW_Offer_MissingCounter = 0;
    public static int ISW_CBD_AllocationCounter = 0;
    public static int FnCCat_ISWCounter = 0;
    public static int FnCCat_FCCounter = 0;


    /**
     * TreeMaps iterate keys in ascending String order, not numeric order, so keys "10" and "9"
     * come out as "10" then "9". A second put with the same key replaces the first value.
     */
    public static Map<String, List<RQ1Object>> filterlessMap = new TreeMap<>();
    public static Map<String, RQ1Object> specCheckObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> acceptanceCriteriaObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> acceptanceCriteriaFinalMap = new TreeMap<>();
    public static Map<String, BCCheckObject> tempBCCheckObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> finalBCCheckObjectMap = new TreeMap<>();
    public static Map<String, OpenWorkitemsObject> tempOpenWorkitemsObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> finalOpenWorkitemsObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> affectedIssueObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> PRMObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> impactChecklistTempMapISW = new TreeMap<>();
    public static Map<String, List<RQ1Object>> impactChecklistTempMapIFD = new TreeMap<>();
    public static Map<String, RQ1Object> impactChecklistObjectMapISW = new TreeMap<>();
    public static Map<String, RQ1Object> impactChecklistObjectMapIFD = new TreeMap<>();
    public static Map<String, List<RQ1Object>> impactChecklistObjectMapISW2 = new TreeMap<>();
    public static Map<String, List<RQ1Object>> impactChecklistObjectMapIFD2 = new TreeMap<>();
    public static Map<String, PVERCheckObject> PVERObjectMap = new TreeMap<>();
    public static Map<String, List<PVERCheckObject>> PVERBCMap = new TreeMap<>();
    public static Map<String, RQ1Object> finalPVERMap = new TreeMap<>();
    public static Map<String, RQ1Object> closeIfdMap = new TreeMap<>();
    public static Map<String, RQ1Object> ISW_CBD_AllocationMap = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckObject1Map = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckObject2Map = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckObject3Map = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> pilotCheckISWObjectMap = new TreeMap<>();
    /**
     * sendMails casts the values here and in pilotCheckISW_FAE to PilotCheckISWObject. It mails
     * each entry here with a CC and each FAE entry without one.
     */
    public static Map<String, RQ1Object> pilotCheckISW_PRA = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckISW_FAE = new TreeMap<>();
    public static Map<String, RQ1Object> pilotCheckISW_both = new TreeMap<>();
    public static Map<String, RQ1Object> developmentMethodObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> ecuSystemTestObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> ecuSystemTestObjectMap2 = new TreeMap<>();
    public static Map<String, RQ1Object> ecuSystemReqObjectMap1 = new TreeMap<>();
    public static Map<String, List<RQ1Object>> ecuSystemReqObjectMap2 = new TreeMap<>();
    public static Map<String, RQ1Object> ecuSystemReqObjectMap2Sorted = new TreeMap<>();
    public static Map<String, RQ1Object> IswLcsObjectMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> FMEACheckObjectMap = new TreeMap<>();
    public static Map<String, RQ1Object> FMEACheckObjectMapSorted = new TreeMap<>();
    public static Map<String, List<RQ1Object>> IFD_Not_CommittedMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> IFD_Not_ClosedMap = new TreeMap<>();
    public static Map<String, List<RQ1Object>> IFD_Not_ClosedMapFinal = new TreeMap<>();
    public static Map<String, List<RQ1Object>> ASAM_ISW_OfferMap = new TreeMap<>();
    public static List<String> FnCCat_FD_assignees = new ArrayList<>();
    public static List<String> FnCCat_ISW_assignees = new ArrayList<>();
    public static List<String> ECuSystemReqWorkitem_assignees = new ArrayList<>();

    /**
     * The pattern uses dots and an underscore instead of colons and spaces, so the stamp can go
     * into a file name: day.month.year_hour.minute.second, two-digit fields, 24-hour clock.
     */
    public static final String DATE_FORMAT_NOW = "dd.MM.yyyy_HH.mm.ss";
    public static boolean pauseExecution = false;
    public static FXTrayIcon trayIcon;
    public static String filterlessName = "FilterlessSheet";


    /**
     * Reads the clock, stores the moment in fileDate as a side effect and returns it formatted
     * with DATE_FORMAT_NOW. A new SimpleDateFormat is made per call.
     */
    public static String getDateForFile() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        fileDate = cal.getTime();
        return sdf.format(fileDate);
    }

    /**
     * Gives the path of a file on POST's share. With the setting post.share, the folder it names stands for the
     * share's 97_Tools\POST\ folder: the path becomes that folder plus the path's tail after 97_Tools\POST\, with
     * the local separator. Without the setting the path stays as written.
     *
     * @param uncPath Path of the file on the share, e.g. \\server\share\...\97_Tools\POST\Listen\x.txt
     * @return The path to open.
     */
    public static String sharePath(String uncPath) {
        String share = System.getProperty("post.share");
        String folder = "97_Tools\\POST\\";
        int start = uncPath.indexOf(folder);
        if (share == null || share.isEmpty() || start < 0) {
            return uncPath;
        }
        // With post.share set to D:\post, a path ending in 97_Tools\POST\Listen\a.txt keeps the
        // tail Listen\a.txt. Its backslash-split parts join onto the share folder as
        // D:\post\Listen\a.txt on Windows. Only the first occurrence of the folder marker counts.
        return Paths.get(share, uncPath.substring(start + folder.length()).split("\\\\")).toString();
    }

    /**
     * Expects exactly dd.MM.yyyy, a two-digit day and month and a four-digit year separated by
     * dots. Any other text makes LocalDate.parse throw DateTimeParseException.
     */
    public static LocalDate stringToDate(String dateString) {

        return LocalDate.parse(dateString, formatter);
    }

    /**
     * Assigns new empty collections instead of clearing the old ones. Code still holding a
     * reference to an earlier map keeps its contents and must read the field again after a reset.
     */
    public static void resetData() {
        specCheckObjectMap = new TreeMap<>();
        tempBCCheckObjectMap = new TreeMap<>();
        finalBCCheckObjectMap = new TreeMap<>();
        acceptanceCriteriaObjectMap = new TreeMap<>();
        tempOpenWorkitemsObjectMap = new TreeMap<>();
        finalOpenWorkitemsObjectMap = new TreeMap<>();
        affectedIssueObjectMap = new TreeMap<>();
        PRMObjectMap = new TreeMap<>();
        impactChecklistTempMapISW = new TreeMap<>();
        impactChecklistTempMapIFD = new TreeMap<>();
        impactChecklistObjectMapISW = new TreeMap<>();
        impactChecklistObjectMapIFD = new TreeMap<>();
        PVERObjectMap = new TreeMap<>();
        PVERBCMap = new TreeMap<>();
        finalPVERMap = new TreeMap<>();
        closeIfdMap = new TreeMap<>();
        pilotCheckObject1Map = new TreeMap<>();
        pilotCheckObject2Map = new TreeMap<>();
        pilotCheckObject3Map = new TreeMap<>();
        pilotCheckObjectMap = new TreeMap<>();
        pilotCheckISWObjectMap = new TreeMap<>();
        pilotCheckISW_PRA = new TreeMap<>();
        pilotCheckISW_FAE = new TreeMap<>();
        pilotCheckISW_both = new TreeMap<>();
        FMEACheckObjectMap = new TreeMap<>();
        FMEACheckObjectMapSorted = new TreeMap<>();
        developmentMethodObjectMap = new TreeMap<>();
        ecuSystemTestObjectMap = new TreeMap<>();
        ecuSystemTestObjectMap2 = new TreeMap<>();
        ecuSystemReqObjectMap1 = new TreeMap<>();
        ecuSystemReqObjectMap2 = new TreeMap<>();
        ecuSystemReqObjectMap2Sorted = new TreeMap<>();
        IswLcsObjectMap = new TreeMap<>();
        IFD_Not_ClosedMap = new TreeMap<>();
        IFD_Not_ClosedMapFinal = new TreeMap<>();
        IFD_Not_CommittedMap = new TreeMap<>();
        impactChecklistObjectMapISW2 = new TreeMap<>();
        impactChecklistObjectMapIFD2 = new TreeMap<>();

        // Not every collection is renewed: filterlessMap, acceptanceCriteriaFinalMap and
        // ASAM_ISW_OfferMap keep their entries across resets, as do availableChecks, allChoices
        // and mainMenuItemsList.
        ISW_CBD_AllocationMap = new TreeMap<>();
        FnCCat_FD_assignees = new ArrayList<>();
        FnCCat_ISW_assignees = new ArrayList<>();
        ECuSystemReqWorkitem_assignees = new ArrayList<>();

        //Counters

        specCheckCounter = 0;
        // All 23 counters declared above are zeroed here, so each run's counts start from 0
        // however many runs came before.
        bcCheckCounter = 0;
        acceptanceCriteriaCounter = 0;
        closeIFDCounter = 0;
        PVERCheckCounter = 0;
        impactChecklistISWCounter = 0;
        ECUSystemTestCounter = 0;
        FMEACheckCounter = 0;
        ECUSystemReqCounter = 0;
        ECUSystemReqWiCounter = 0;
        openWorkitemsCounter = 0;
        affectedIssueCheckCounter = 0;
        impactChecklistIFDCounter = 0;
        PRMCounter = 0;
        devMethodCounter = 0;
        ISWLCSCounter = 0;
        pilotCheckCounter = 0;
        ifd_not_committedCounter = 0;
        ifd_not_closedCounter = 0;
        ASAM_ISW_Offer_MissingCounter = 0;
        ISW_CBD_AllocationCounter = 0;
        FnCCat_ISWCounter = 0;
        FnCCat_FCCounter = 0;

    }
}
