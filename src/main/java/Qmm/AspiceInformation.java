/*
 * Holds the three enumerated outcomes of an ASPICE scope calculation, plus a flag showing that the
 * verdict came from an empty project status; equality compares only the three outcomes.
 */
package Qmm;

import RalmeRex.Enumerations.AspiceScope;
import RalmeRex.Enumerations.BbmMetricsNeeded;
import RalmeRex.Enumerations.RBDProjectCategory;

public class AspiceInformation {
    private final AspiceScope scope;
    private final RBDProjectCategory category;
    private final BbmMetricsNeeded metricsNeeded;
    /**
     * Stays false unless the four-argument constructor is used.
     */
    private boolean invalidStatus = false;

    /**
     * The constructors are package-private, so only code in Qmm can create results.
     */
    AspiceInformation(AspiceScope scope, RBDProjectCategory category, BbmMetricsNeeded metricsNeeded) {
        this.scope = scope;
        this.category = category;
        this.metricsNeeded = metricsNeeded;
    }

    AspiceInformation(AspiceScope scope, RBDProjectCategory category, BbmMetricsNeeded metricsNeeded, boolean invalidStatus) {
        this.scope = scope;
        this.category = category;
        this.metricsNeeded = metricsNeeded;
        this.invalidStatus = invalidStatus;
    }

    public AspiceScope getAspiceScope() {
        return this.scope;
    }

    public RBDProjectCategory getRbdProjectCategory() {
        return this.category;
    }

    public BbmMetricsNeeded getBbmMetricsNeeded() {
        return this.metricsNeeded;
    }

    public boolean isInvalidStatus() {
        return invalidStatus;
    }

    /**
     * invalidStatus is not compared, so two results that differ only in that flag are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AspiceInformation other = (AspiceInformation) obj;

        //Base scope
        if (this.scope != other.scope) {
            return false;
        }

        //if projectCategory
        if (this.category != other.category) {
            return false;
        }

        //if bbmMetricsNeeded

        if (this.metricsNeeded != other.metricsNeeded) {
            return false;
        }
        return true;
    }
}
