package UiSupport;

import util.EcvDate;

/**
 * Interface to access roadmap related information.
 *
 */
public interface RoadmapElementI {

    /**
     * Title and date are the roadmap information read through this interface.
     */
    String getTitle();

    EcvDate getDate();
}
