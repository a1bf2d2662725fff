/*
 * Marker type grouping GPM warnings under the monitoring MarkerI contract.
 */
package DataModel.GPM;

import Monitoring.MarkerI;

public interface DmGpmWarningI extends MarkerI {
}
