/*
 * Queries an Oracle database over JDBC for milestone rows, a single project entry, or a list of
 * project keys, and returns empty results instead of throwing. Each public query repeats the same
 * steps in order: load the driver, open a connection, prepare a statement, bind parameters, read
 * the rows, then close. On failure it logs, may show a warning dialog, and returns an empty list
 * or null. The two project queries bind five fixed LIKE patterns and then append filter lists as
 * quoted literals built by getStringForSqlFiltering. Two static fields, settable from outside,
 * switch the target URL or turn off all database access.
 */
package DataStore.MCR;

import DataModel.Rq1.Records.DmRq1IpeToolProject;

import SylaVio.SylaVio_2;

import UiSupport.EcvUserMessage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MCR_import {

    /**
     * Member variables
     */
    private static MCR_ServerDescription server = MCR_ServerDescription.PRODUCTIVE;
    /**
     * When true, all three query methods skip the database entirely and return an empty list or
     * null.
     */
    private static boolean mcrNotReachable = false;

    /**
     *
     * @param planId
     * @return List&lt;MCR_Milestone&gt;
     */
    public static List<MCR_Milestone> getMcrMilestoneList(final Collection<String> planId) {
        // Created up front so that every early return hands back an empty list, never null.
        List<MCR_Milestone> mcrMilestoneList = new ArrayList<>();

        if (!mcrNotReachable) {
            // open connection
            Connection connection = null;
            try {
                // Loading the class registers the Oracle driver with DriverManager; if it is
                // absent the user gets a warning and an empty list.
                Class.forName("oracle.jdbc.driver.OracleDriver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "The connector for the database was not found", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("Driver for MCR Database not found. Please update your IPE Version.\n", "No milestones received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrMilestoneList;
            }//end catch connector for mcr

            try {
                connection = DriverManager.getConnection(server.getUrl(), MCR_ServerDescription.PRODUCTIVE.getUser(), MCR_ServerDescription.PRODUCTIVE.getPassword());
            } catch (SQLException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to connect MCR Server", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("SQLException occurred while trying to connect MCR Server\n", "No milestones received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrMilestoneList;
            } catch (Exception ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying to connect MCR Server", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("Unknown Error occurred while trying to connect MCR Server", "No milestones received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrMilestoneList;
            }

            // making sure that we got a connection to the DB
            if (connection != null) {
                // Collects ids whose query ran but returned zero rows; ids whose query threw are
                // not added here.
                List<String> notFoundPlanId = new ArrayList<String>();
                // execute statement
                String mcrStatement = "select * from X_DWH_TAPS_TASKS where task_type = ? and plan_id = ?";
                PreparedStatement preparedStatement = null;
                try {
                    // One statement is prepared once and reused for every plan id, with its two
                    // parameters rebound on each pass.
                    preparedStatement = connection.prepareStatement(mcrStatement);
                } catch (SQLException ex) {
                    Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to execute Prepare Statement", ex);
                    SylaVio_2.logError(MCR_import.class.getName(), ex);
                    return mcrMilestoneList;
                }
                for (String mcrID : planId) {
                    if (preparedStatement != null) {
                        try {
                            // The task type is fixed, so only MILESTONE rows for each plan id are
                            // returned.
                            preparedStatement.setString(1, "MILESTONE");
                            preparedStatement.setString(2, mcrID);
                        } catch (SQLException ex) {
                            Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to execute Prepare Statement", ex);
                            SylaVio_2.logError(MCR_import.class.getName(), ex);
                        }
                    }
                    try {
                        ResultSet results = preparedStatement.executeQuery();
                        // The first next() call tells an empty result apart, so the id can be
                        // recorded as not found; the do-while then consumes that already-fetched
                        // row before advancing.
                        if (results.next()) {
                            // Columns 1 to 25 of select * are passed by position, so the table's
                            // column order must match the order of MCR_Milestone's constructor
                            // parameters.
                            do {
                                //make new MCR_Milestone
                                MCR_Milestone milestone = new MCR_Milestone(results.getString(1), results.getString(2), results.getString(3), results.getString(4), results.getString(5), results.getString(6), results.getString(7), results.getString(8), results.getString(9), results.getString(10), results.getString(11), results.getString(12), results.getString(13), results.getString(14), results.getString(15), results.getString(16), results.getString(17), results.getString(18), results.getString(19), results.getString(20), results.getString(21), results.getString(22), results.getString(23), results.getString(24), results.getString(25));
                                mcrMilestoneList.add(milestone);
                            } while (results.next());
                        } else {
                            notFoundPlanId.add(mcrID);
                        }
                    } catch (SQLSyntaxErrorException ex) {
                        // A syntax error is treated as an invalid plan id and logged at INFO only;
                        // the loop goes on with the next id.
                        Logger.getLogger(MCR_import.class.getName()).log(Level.INFO, "The MCR Plan Id  " + mcrID + " is invalid.\n", ex);
                    } catch (Exception ex) {
                        // Any other failure is logged for this id and the loop continues, so
                        // milestones found for the other ids are still returned.
                        Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying received Milestones for Plan Id " + mcrID, ex);
                        SylaVio_2.logError(MCR_import.class.getName(), ex);
                    }//inner catch
                }

                // Only the singular or plural form of the message depends on how many ids were not
                // found.
                if (!notFoundPlanId.isEmpty()) {
                    if (notFoundPlanId.size() > 1) {
                        Logger.getLogger(MCR_import.class.getName()).log(Level.INFO, "No milestones received for Plan IDs ");
                    } else {
                        Logger.getLogger(MCR_import.class.getName()).log(Level.INFO, "No milestones received for Plan ID ");
                    }
                }
                // close connection again
                try {
                    // Reached after all ids are processed; a failure to close is logged but the
                    // gathered milestones are still returned.
                    connection.close();
                } catch (SQLException ex) {
                    Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Connection could not be close", ex);
                    SylaVio_2.logError(MCR_import.class.getName(), ex);
                }// catch

            } //Connection got null
            else {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Connection to MCR could not be established.");
            }// else
        }//not MCR not reachable yet
        return mcrMilestoneList;
    }// getMcrMilestoneList

    /**
     * Returns null when access is switched off, on any failure, or when no row matches the given
     * key.
     */
    public static McrDbEntry getMcrEntryByMcrId(String mcrId) {
        McrDbEntry mcrEntry = null;
        if (!mcrNotReachable) {
            // open connection
            Connection connection = null;
            try {
                Class.forName("oracle.jdbc.driver.OracleDriver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "The connector for the database was not found", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("Driver for MCR Database not found. Please update your IPE Version.\n", "No McrDbEntry received from MCR for " + mcrId, EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrEntry;
            }

            try {
                connection = DriverManager.getConnection(server.getUrl(), MCR_ServerDescription.PRODUCTIVE.getUser(), MCR_ServerDescription.PRODUCTIVE.getPassword());
            } catch (SQLException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to connect MCR Server", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("SQLException occured while trying to connect MCR Server\n", "No McrDbEntry received from MCR for " + mcrId, EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrEntry;
            } catch (Exception ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying to connect MCR Server", ex);
                EcvUserMessage.showMessageDialog("Unknown Error occurred while trying to connect MCR Server", "No McrDbEntry received from MCR for " + mcrId, EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrEntry;
            }

            if (connection == null) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Connection to MCR could not be established");
                return mcrEntry;
            }

            PreparedStatement preparedStatement = null;
            try {
                // These lists are appended as literal lists with no placeholders, so the bound
                // parameter indices 1 to 6 stay fixed whatever the filters hold.
                List<String> profitCenterList = DmRq1IpeToolProject.getQmmFilterCriteriaProfitCenter();
                List<String> pIdDisplayNameList = DmRq1IpeToolProject.getQmmFilterCriteriaPIdDisplayName();
                List<String> projectStatusList = DmRq1IpeToolProject.getQmmFilterCriteriaProjectStatus();
                // Seven columns are selected, but only the first five are read, in the same order
                // as the McrDbEntry constructor expects.
                String mcrStatement = "select distinct PROJECT_KEY_DISPLAY, PROJECT, P_ID, PROJECT_STATUS, RESPONSIBLE_EMP_DISPLAY_NAME, PROFIT_CENTER, P_ID_DISPLAY_NAME "
                        + "from X_DWH_TAPS_PROJECTS "
                        + "where (RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ?) AND PROJECT_KEY_DISPLAY = ?";
                mcrStatement += getStringForSqlFiltering(profitCenterList, pIdDisplayNameList, projectStatusList);
                preparedStatement = connection.prepareStatement(mcrStatement);
                // Five substring patterns on RESPONSIBLE_CC_NAME, combined with OR, limit the
                // projects to those whose name contains any one of them.
                preparedStatement.setString(1, "%PS-EC%");
                preparedStatement.setString(2, "%RBEI%");
                preparedStatement.setString(3, "%RBVH%");
                preparedStatement.setString(4, "%RBCD%");
                preparedStatement.setString(5, "%MS%");
                // The key is compared exactly, not with LIKE.
                preparedStatement.setString(6, mcrId);
            } catch (SQLException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to execute Prepare Statement", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrEntry;
            }
            // get result set of SQL query
            try {
                ResultSet resultSet = preparedStatement.executeQuery();
                // Each row replaces the previous entry, so if several distinct rows match, the
                // last one read is the one returned.
                while (resultSet.next()) {
                    // make new McrDbEntry
                    mcrEntry = new McrDbEntry(new String[]{
                        resultSet.getString(1),
                        resultSet.getString(2),
                        resultSet.getString(3),
                        resultSet.getString(4),
                        resultSet.getString(5)
                    });
                }
                // close connection again
                connection.close();
            } catch (SQLSyntaxErrorException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQL Statement failed", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrEntry;
            } catch (Exception ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying to receive McrDbEntry", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrEntry;
            }
        }
        return mcrEntry;
    }

    /**
     * Returns the project keys matching the same responsible-name patterns and filters as
     * getMcrEntryByMcrId, or an empty list when access is off or fails.
     */
    public static List<String> getMcrIds() {
        List<String> mcrIds = new ArrayList<>();
        // Unlike getMcrEntryByMcrId, the filter lists are fetched before the reachability check,
        // so they are read even when database access is turned off.
        List<String> profitCenterList = DmRq1IpeToolProject.getQmmFilterCriteriaProfitCenter();
        List<String> pIdDisplayNameList = DmRq1IpeToolProject.getQmmFilterCriteriaPIdDisplayName();
        List<String> projectStatusList = DmRq1IpeToolProject.getQmmFilterCriteriaProjectStatus();

        if (!mcrNotReachable) {
            // open connection
            Connection connection = null;
            try {
                Class.forName("oracle.jdbc.driver.OracleDriver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "The connector for the database was not found", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("Driver for MCR Database not found. Please update your IPE Version.\n", "No mcrIds received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrIds;
            }

            try {
                connection = DriverManager.getConnection(server.getUrl(), MCR_ServerDescription.PRODUCTIVE.getUser(), MCR_ServerDescription.PRODUCTIVE.getPassword());
            } catch (SQLException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to connect MCR Server", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("SQLException occurred while trying to connect MCR Server\n", "No mcrIds received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrIds;
            } catch (Exception ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying to connect MCR Server", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                EcvUserMessage.showMessageDialog("Unknown Error occurred while trying to connect MCR Server", "No mcrIds received from MCR", EcvUserMessage.MessageType.WARNING_MESSAGE);
                return mcrIds;
            }
            if (connection == null) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Connection to MCR could not be established");
                return mcrIds;
            }
            PreparedStatement preparedStatement = null;
            try {
                // DISTINCT applies to all four columns, so one key can appear more than once in
                // the result when its profit center, display name or status differ between rows.
                String mcrStatement = "select distinct PROJECT_KEY_DISPLAY, PROFIT_CENTER, P_ID_DISPLAY_NAME, PROJECT_STATUS"
                        + " from X_DWH_TAPS_PROJECTS"
                        + " WHERE (RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ? OR RESPONSIBLE_CC_NAME LIKE ?)";
                mcrStatement += getStringForSqlFiltering(profitCenterList, pIdDisplayNameList, projectStatusList);
                preparedStatement = connection.prepareStatement(mcrStatement);
                preparedStatement.setString(1, "%PS-EC%");
                preparedStatement.setString(2, "%RBEI%");
                preparedStatement.setString(3, "%RBVH%");
                preparedStatement.setString(4, "%RBCD%");
                preparedStatement.setString(5, "%MS%");
            } catch (SQLException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQLException occurred while trying to execute Prepare Statement", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrIds;
            }
            // get result set of SQL query
            try {
                ResultSet resultSet = preparedStatement.executeQuery();
                while (resultSet.next()) {
                    // Only the first column, PROJECT_KEY_DISPLAY, is kept from each row.
                    mcrIds.add(resultSet.getString(1));
                }
                // close connection again
                connection.close();
            } catch (SQLSyntaxErrorException ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "SQL Statement failed", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrIds;
            } catch (Exception ex) {
                Logger.getLogger(MCR_import.class.getName()).log(Level.SEVERE, "Unknown Error occurred while trying to receive McrDbEntry", ex);
                SylaVio_2.logError(MCR_import.class.getName(), ex);
                return mcrIds;
            }
        }
        return mcrIds;
    }

    /**
     * Set to true to make every query return an empty result without touching the database.
     */
    public static void setTestMcrNotReachable(boolean mcrNotReachable) {
        MCR_import.mcrNotReachable = mcrNotReachable;
    }

    /**
     * Changes only the URL used for new connections; the credentials stay those of PRODUCTIVE.
     */
    public static void setServerToTestServer(MCR_ServerDescription server) {
        MCR_import.server = server;
    }

    /**
     *
     * @param list
     * @return String like: ('x','y','z','a','b')
     */
    private static String prepareListForPrepareStatementAsString(List<String> list) {
        // An empty list would yield just "(", so callers check the size first; the assert only
        // fires when assertions are enabled.
        assert list.size() > 0;
        String sqlList = "(";
        for (String value : list) {
            // single quotes are doubled so a value cannot end the SQL literal
            String escapedValue = (value != null) ? value.replace("'", "''") : null;
            // The closing parenthesis is written when the value equals the list's last element,
            // e.g. ["A","B"] gives "('A'," then "('A','B')", and ["O'Neil"] gives "('O''Neil')".
            if (value != null && !list.get(list.size() - 1).equals(value)) {
                sqlList += "'" + escapedValue + "',";
            } else {
                sqlList += "'" + escapedValue + "')";
            }
        }
        return sqlList;
    }//prepareListForPrepareStatementAsString

    /**
     * Builds the AND clauses appended after the fixed WHERE conditions, skipping any empty list.
     * E.g. profit centers ["A","B"], no display names and statuses ["Open"] give " AND
     * PROFIT_CENTER in ('A','B') AND PROJECT_STATUS in ('Open')".
     */
    private static String getStringForSqlFiltering(List<String> profitCenterList, List<String> pIdDisplayNameList, List<String> projectStatusList) {
        String mcrStatement = "";
        if (profitCenterList.size() > 0) {
            mcrStatement += " AND PROFIT_CENTER in " + prepareListForPrepareStatementAsString(profitCenterList);
        }
        if (pIdDisplayNameList.size() > 0) {
            // This filter excludes the listed display names, whereas the other two include only
            // the listed values.
            mcrStatement += " AND P_ID_DISPLAY_NAME not in " + prepareListForPrepareStatementAsString(pIdDisplayNameList);
        }
        if (projectStatusList.size() > 0) {
            mcrStatement += " AND PROJECT_STATUS in " + prepareListForPrepareStatementAsString(projectStatusList);
        }
        return mcrStatement;
    }

}//end class MCR_import
