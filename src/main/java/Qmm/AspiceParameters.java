/*
 * Carries values from getAspiceScopeParameters to calculateAspiceScope; the final protected fields
 * are read directly by same-package code, and the constructor is package-private.
 */
package Qmm;

public class AspiceParameters {
    protected final boolean containsStartMilestone;
    protected final boolean startedBefore2018;
    protected final boolean isMDG;
    protected final boolean isVCU;
    protected final boolean isRequirementBased;
    /**
     * Lowercased MCR status, or an empty string when none was found; getAspiceScopeParameters
     * never passes null here.
     */
    protected final String status;
    protected final boolean picIsE;

    AspiceParameters(boolean containsStartMilestone, boolean startedBefore2018, boolean isMDG, boolean isVCU, boolean isRequirementBased, String status, boolean picIsE) {
        this.containsStartMilestone = containsStartMilestone;
        this.startedBefore2018 = startedBefore2018;
        this.isMDG = isMDG;
        this.isVCU = isVCU;
        this.isRequirementBased = isRequirementBased;
        this.status = status;
        this.picIsE = picIsE;
    }
}
