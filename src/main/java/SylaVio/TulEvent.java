/*
 * Contract for an event that can render itself as JSON and report its origin.
 */
package SylaVio;

import util.EcvJsonObject;

/**
 * @see TulEventBasic
 */
interface TulEvent {
	EcvJsonObject createJsonObject();
	String getToolName();
	String getToolVersion();
	String getComponent();
}
