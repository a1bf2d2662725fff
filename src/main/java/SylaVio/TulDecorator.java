/*
 * Base wrapper that passes all four TulEvent methods to the wrapped event. Subclasses extend
 * createJsonObject by adding keys to the result of super.
 */
package SylaVio;

import util.EcvJsonObject;

/**
 * @see TulEvent
 */
class TulDecorator
		implements TulEvent {
	private TulEvent tulev;

	public TulDecorator(TulEvent event) {
		tulev = event;
	}

	@Override
	public EcvJsonObject createJsonObject() {
		return tulev.createJsonObject();
	}

	@Override
	public String getToolName() {
		return tulev.getToolName();
	}

	@Override
	public String getToolVersion() {
		return tulev.getToolVersion();
	}

	@Override
	public String getComponent() {
		return tulev.getComponent();
	}
}
