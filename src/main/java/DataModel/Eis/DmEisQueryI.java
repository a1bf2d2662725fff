/*
 * Declares a query that yields a List of T_TYPE, plus a shared set holding the NEW and CONFLICTED
 * issue states.
 */
package DataModel.Eis;

import RalmeRex.Enumerations.LifeCycleState_Issue;

import java.util.EnumSet;
import java.util.List;

public interface DmEisQueryI<T_TYPE> {

    public static final EnumSet<LifeCycleState_Issue> LCS_NEW_CONFLICTED = EnumSet.of(LifeCycleState_Issue.NEW, LifeCycleState_Issue.CONFLICTED);

    public List<T_TYPE> getResult();

}
