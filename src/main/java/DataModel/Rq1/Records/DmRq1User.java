package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Records.Rq1User;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Query;
import MelleVex.Types.Rq1Reference;

import RalmeRex.Enumerations.Rq1UserIsActive;

import java.util.ArrayList;
import java.util.List;

import util.EcvApplication;

/**
 * A user of RQ1. The users are found by free queries on the user records.
 */
public class DmRq1User extends DmRq1BaseElement {

    public final DmRq1Field_Text FULLNAME;

    public DmRq1User(Rq1User rq1User) {
        super("User", rq1User);
        FULLNAME = addField(new DmRq1Field_Text(this, rq1User.FULLNAME, "Full Name"));
    }

    @Override
    public String getTitle() {
        String fullname = FULLNAME.getValue();
        return ((fullname != null) && (fullname.isEmpty() == false)) ? fullname : super.getTitle();
    }

    /**
     * @return the login name of the user of the application; null, if there is no login.
     */
    public static String getLoginName() {
        String loginName = OslcRq1Client.getCurrentUserName();
        return (loginName != null) ? loginName : EcvApplication.getUserName();
    }

    /**
     * @return the user of the application; null, if there is no login or RQ1 has no user with the login name.
     */
    public static DmRq1User getLoginUser() {
        String loginName = getLoginName();
        return (loginName != null) ? getUserByLoginName(loginName) : null;
    }

    /**
     * @param loginName the login name, e.g. abc2fe
     * @return the user with the login name; null, if RQ1 has none.
     */
    public static DmRq1User getUserByLoginName(String loginName) {
        assert (loginName != null);
        List<DmRq1User> users = queryUsers("login_name", loginName);
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * @return the users that are active in RQ1.
     */
    public static List<DmRq1User> getAllActiveUser() {
        return queryUsers("is_active", Rq1UserIsActive.YES.getText());
    }

    private static List<DmRq1User> queryUsers(String fieldName, String value) {
        Rq1Query query = new Rq1Query(Rq1RecordType.USER);
        query.addCriteria_Value(fieldName, value);
        List<DmRq1User> users = new ArrayList<>();
        for (Rq1Reference reference : query.getReferenceList()) {
            Rq1RecordInterface record = reference.getRecord();
            if (record instanceof Rq1User) {
                users.add((DmRq1User) DmRq1ElementCache.getElement(record));
            }
        }
        return users;
    }
}
