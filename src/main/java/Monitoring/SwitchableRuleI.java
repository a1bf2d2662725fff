package Monitoring;

/**
 * A rule that the user can switch on and off.
 */
public interface SwitchableRuleI extends RuleI {
}
