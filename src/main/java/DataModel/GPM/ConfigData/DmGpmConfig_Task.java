package DataModel.GPM.ConfigData;

/**
 * A task that the GPM configuration plans for a milestone.
 */
public class DmGpmConfig_Task {
}
