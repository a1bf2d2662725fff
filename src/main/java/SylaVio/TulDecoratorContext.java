/*
 * Adds a "context" object describing the machine to the wrapped event's JSON.
 */
package SylaVio;

import util.EcvJsonObject;

/**
 * Decorator to add context information.
 *
 * @see TulEventBasic
 */
class TulDecoratorContext
		extends TulDecorator {
	/**
	 * Built together with the decorator, so the context reflects the moment the event was created,
	 * not the moment it is sent.
	 */
	private final TulContext tulContext = new TulContext();

	TulDecoratorContext(TulEvent event) {
		super(event);
	}

	@Override
	public EcvJsonObject createJsonObject() {
		EcvJsonObject jsonObject = super.createJsonObject();
		jsonObject.addJsonObject("context", tulContext.createJsonObject());
		return jsonObject;
	}
}
