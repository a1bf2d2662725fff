package UiSupport;

import DataModel.DmElementI;

import util.EcvDate;

/**
 * Interface that needs to be implemented for classes that are shown in the Roadmap window.
 *
 */
public interface RoadmapRowI extends DmElementI {

    @Override
    String getTitle();

    /**
     * Rows without a mapped planned date inherit the empty date.
     */
    default EcvDate getMappedPlannedDate() {
        return EcvDate.getEmpty();
    }

    int getPositionInRoadMap();
}
