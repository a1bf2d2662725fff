package BrateRio.ConfigRule.Enumerations;

/**
 * The CriteriaOperatorI is the interface for enumerations that provides operators for a {@link Criteria}.
 * For example:
 * category = "value"
 * Here "=" is a operator. In contrast to the {@link Criteria} the operator only knows how to check against the criteriaValue the valueToCompare.
 * Actually the type of compare is not specified.
 *
 * @param <T_VALUE_TO_COMPARE> The type of the valueToCompare of the operator.
 * @param <T_CRITERIA_VALUE>   The type of the criteriaValue of the operator.
 */
public interface CriteriaOperatorI<T_VALUE_TO_COMPARE, T_CRITERIA_VALUE> {

    /**
     * @return The name of the operator, what should be visible (e.g. "=","!=",...).
     */
    String getName();

    /**
     * Checks a given criteriaValue against a given valueToCompare
     *
     * @param criteriaValue  the value to check
     * @param valueToCompare the value to compare against
     * @return criteriaValue check valueToCompare
     */
    boolean checkCriteriaValue(T_CRITERIA_VALUE criteriaValue, T_VALUE_TO_COMPARE valueToCompare);

}
