package SylaVio;

import util.EcvJsonObject;

/**
 * Decorator to add a jobId.
 *
 * use as the following: TulEvent event = new TulDecoratorJobId((new TulEventBasic(component, feature, TulEnum.Event.CLOSED)), jobId);
 * log: TulQueue.addEvent(event, misc);
 *
 * @see TulEventBasic
 */
class TulDecoratorJobId
		extends TulDecorator {
	private final String jobId;

	public TulDecoratorJobId(TulEvent event, String jobId) {
		super(event);
		this.jobId = jobId;
	}

	@Override
	public EcvJsonObject createJsonObject() {
		EcvJsonObject jsonObject = super.createJsonObject();
		// Written under "jobID". SylaVio_2 also puts class names and element types here, not only
		// job ids.
		jsonObject.addJsonString("jobID", jobId);
		return jsonObject;
	}
}
