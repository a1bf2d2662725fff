package RalmeRex.GPM;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1Project;
import MelleVex.Records.Rq1User;
import MelleVex.Types.Rq1MappedReference;
import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_ComboBox;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import util.EcvTableData;
import util.EcvTableRow;
import util.UiWorker;

/** This Table describes the user roles that are associated with the GPM database
 */
public class GpmXmlTable_GpmUserRoles extends Rq1XmlTable {


    public final Rq1XmlTableColumn_String        ROLE_NAME;
    public final UserColumn                      USER_ID;

    /** Special Combobox viewer for the users of this project. The project members are loaded in the background
     * and the items are filled in afterwards*/
    public static class UserComboBox extends JComboBox<String> implements Rq1ListI.ChangeListener {
        private final   Rq1Project       project;

        /**
         * Each combo box starts its own background load. Until it completes, the box has no items.
         */
        private UserComboBox(Rq1Project project) {
            assert  project!=null;

            this.project=project;

            // done to get access to the combo box from within the anonymous class
            UserComboBox myComboBox=this;

            UiWorker.execute(new UiWorker<Void>("Loading") {
                @Override
                protected Void backgroundTask() {
                    // Called only for the side effect of loading the member list. The result is
                    // discarded here and read again in changed().
                    project.HAS_PROJECT_MEMBERS.getDataModelValue();
                    return null;
                }

                @Override
                protected void uiEndTask() {
                    // Fills the box once before registering as listener, because the listener only
                    // reacts to later changes, not to the list that was already loaded.
                    UserComboBox.this.changed(null);
                    project.HAS_PROJECT_MEMBERS.addChangeListener(myComboBox);
                }
            });
        }

        /**
         * Rebuilds every item on each change and ignores the argument. The leading "" lets a row
         * be cleared. The TreeSet sorts login names and drops duplicates. Every member record is
         * cast to Rq1User.
         */
        @Override
        public void changed(Rq1ListI changedElement) {
            removeAllItems();
            addItem("");
            Rq1MappedReference[]   projectMembers = project.HAS_PROJECT_MEMBERS.getDataModelValue();

            // Extract and order users
            Set<String>    userIds = new TreeSet<>();
            for (Rq1MappedReference member:projectMembers) {
                Rq1User rq1User = (Rq1User)member.getRecord();
                userIds.add(rq1User.LOGIN_NAME.getDataModelValue());
            }
            for (String id:userIds) {
                addItem(id);
            }
        }
    }


    /**
    * Column that offers the login names of the project members as combo box editor
    */
    public static class UserColumn extends Rq1XmlTableColumn_ComboBox
    {
          private final Rq1Project project;

          public UserColumn(String uiName, String sourceName, ColumnEncodingMethod encodingMethod, Rq1Project project)
          {
              // "Loading ..." is only the static choice list. Editing uses the editor from
              // getTableCellEditor, which lists the project members.
              super(uiName, new String[] {"Loading ..."}, sourceName, encodingMethod);

              assert  project!=null;
              this.project=project;
          }

          /** Returns a combo box editor listing the project members*/
          @Override
          public TableCellEditor getTableCellEditor(Font font)
          {
                JComboBox<String>   comboBox = new UserComboBox(project);

                return new DefaultCellEditor(comboBox);
          }
    }


    /**
     * The project is passed only to the user column, which needs it to list members. The table
     * itself does not keep it.
     */
    public GpmXmlTable_GpmUserRoles(Rq1Project project) {

        assert project!=null;

        addXmlColumn(ROLE_NAME =  new Rq1XmlTableColumn_String  ("Role",           30,   "role",   ColumnEncodingMethod.ATTRIBUTE));
        addXmlColumn(USER_ID   =  new UserColumn                ("User",                  "user",   ColumnEncodingMethod.ATTRIBUTE, project));
    }





    /**
     * A row is valid when it has a non-empty role. The user may be empty.
     */
    @Override
    public boolean isRowValid(EcvTableRow row) {

        String role    = ROLE_NAME.getValue(row);
        return (role!=null && !role.isEmpty());
    }






    /** describes a record of this table and holds single cell values*/
    public static class Record {
        private final   String    role;
        private final   String    user_id;


        /**
         * The role is trimmed, for example " Lead " becomes "Lead". The user id is stored as given
         * and may be null or empty.
         */
        public Record(String role, String user_id) {
            assert role!=null;
            assert !role.isEmpty();

            this.role           = role.trim();
            this.user_id        = user_id;
        }


        public String getRole()         { return this.role; }
        public String getUser_id()      { return this.user_id; }

    }



    /** Converts the given table data into a list of records */
    public static List<Record> extract(EcvTableData data) {
        assert data!=null;
        assert data.getDescription() instanceof GpmXmlTable_GpmUserRoles;

        // unpack
        GpmXmlTable_GpmUserRoles d       = (GpmXmlTable_GpmUserRoles)data.getDescription();
        List<Record>              result = new ArrayList<>();

        for (EcvTableRow row:data.getRows()) {

            String role    = d.ROLE_NAME.getValue(row);
            String user_id = d.USER_ID.getValue(row);

            if (role.isEmpty() && role.isEmpty()) {
                // ignore empty rows
                continue;
            }

            result.add(new Record(role, user_id));
        }

        return result;
    }




    /** packs the list of records into a table data object */
    public EcvTableData pack(List<Record> values) {
        assert values != null;

        EcvTableData result = createTableData();

        for (Record value:values) {
            // null records are skipped
            if (value!=null) {
                EcvTableRow row = result.createAndAddRow();
                ROLE_NAME.setValue(row, value.role);
                USER_ID.setValue(row, value.user_id);
            }
        }

        return result;
    }




}
