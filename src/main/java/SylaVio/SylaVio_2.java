/*
 * Collects IPE usage data and turns it into telemetry events that are queued through TulQueue.
 * Every log method first checks tagActive, which checkLoggingActive sets from the server passed to
 * setDbname and from a tool-project flag, so the order of calls is setDbname, then
 * checkLoggingActive, then the log calls. Timer and counter data build up in two static maps.
 * logEnd flushes both maps into the queue before it queues its own closing event. Events are only
 * queued here, and nothing leaves the queue until TulQueue.sendQueue runs.
 */
package SylaVio;

import DataModel.Rq1.Fields.DmRq1Field_Text;
import DataModel.Rq1.Records.DmRq1IpeToolProject;

import Monitoring.RuleExecutionGroup;

import RestClient.GeneralServerDescription;

import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvJsonObject;

/**
 * A class to track use of IPE
 *
 * includes: loading times
 * 			 elements/features usage counter
 *
 */
public class SylaVio_2 {
	private static final Logger LOGGER = Logger.getLogger(SylaVio_2.class.getCanonicalName());

	/* Constants */
	public static final String SINGLE_RQ1_ELEMENT_TIMER = "singleRQ1Element";
	public static final String LIST_RQ1_ELEMENT_TIMER = "listRQ1Element";
	/**
	 * Gate for every log method in this class. It starts false, so nothing is queued until
	 * checkLoggingActive has run against an accepted server.
	 */
	private static boolean tagActive = false;
	/**
	 * Written only by setDbname and read only by checkLoggingActive.
	 */
	private static GeneralServerDescription dbname;

	/**
	 * Keyed by timer name. Being a TreeMap, the element-loading-time summary lists timers in
	 * sorted name order. Nothing in this class removes entries, so each summary covers every
	 * timing recorded so far.
	 */
	private static final Map<String, TimeList> timerMap = new TreeMap<>();
	/**
	 * Keys have the form "component?id?counterName". Entries stay in the map after sending; only
	 * their counts are set back to zero.
	 */
	private static final Map<String, CountList> counterMap = new TreeMap<>();

	/* useful feature component names for usage logging. Feature is defined ad hoc depending on the context*/
	public static final String COMPONENT_CORE = "Core";

	/**
	 * Subclass to store multiple loading times for the same feature.
	 */
	static class TimeList {
		/**
		 * minTime starts at Long.MAX_VALUE so the first recorded value always becomes the minimum,
		 * while maxTime starting at 0 means a negative duration can never be the maximum.
		 */
		private long minTime = Long.MAX_VALUE, meanTime = 0, maxTime = 0, sumOfTimes = 0;
		private int numberOfEvents = 0;

		void addTime(long value) {
			if (value < minTime) {
				minTime = value;
			}
			if (value > maxTime) {
				maxTime = value;
			}
			sumOfTimes += value;
			numberOfEvents++;
			// The mean is integer division of the running sum, e.g. times 10 and 15 give a sum of
			// 25 over 2 events and a mean of 12.
			meanTime = sumOfTimes / numberOfEvents;
		}

		long getMinTime() {
			return minTime;
		}

		long getMeanTime() {
			return meanTime;
		}

		long getMaxTime() {
			return maxTime;
		}

		long getSumOfTimes() {
			return sumOfTimes;
		}

		int getNumberOfEvents() {
			return numberOfEvents;
		}

		/**
		 * sumOfTimes is not written out, and numberOfEvents appears under the key
		 * numberOfRequests.
		 */
		EcvJsonObject getObject() {
			EcvJsonObject ecvJsonObject = new EcvJsonObject();
			ecvJsonObject.addJsonString("minTime", String.valueOf(getMinTime()));
			ecvJsonObject.addJsonString("meanTime", String.valueOf(getMeanTime()));
			ecvJsonObject.addJsonString("maxTime", String.valueOf(getMaxTime()));
			ecvJsonObject.addJsonString("numberOfRequests", String.valueOf(getNumberOfEvents()));
			return ecvJsonObject;
		}

	}

	/**
	 * Creates a TimeList the first time a name is seen, then adds the timer's difference to it.
	 * This runs whether or not logging is active, so timings build up until
	 * logElementLoadingTimeAndRequests reports them.
	 */
	public static void addTime(String name, TulTimer timer) {
		long diffTime = timer.getDiffTime();
		LOGGER.log(Level.FINE, "addTime( {0}, {1} )", new Object[]{name, diffTime});
		if (!timerMap.containsKey(name)) {
			TimeList t = new TimeList();
			timerMap.put(name, t);
		}
		TimeList t = timerMap.get(name);
		t.addTime(diffTime);
		timerMap.put(name, t);
	}

	/**
	 * Subclass to store click/error counts for feature.
	 */
	static class CountList {
		/**
		 * count starts at 0. id is reported as RQ1ID by getCountwithRQ1ID, and component is kept
		 * for reference only.
		 */
		String component, id;
		int count;

		CountList(String component, String id) {
			this.component = component;
			this.id = id;
		}

		void addCount() {
			count++;
		}

		void resetCount() {
			count = 0;
		}

		/**
		 * All three views report the same count, under clickCount, under RQ1ID plus clickCount, or
		 * under occurrenceCount.
		 */
		TulMisc getCount() {
			TulMisc misc = new TulMisc();
			misc.add("clickCount", String.valueOf(count));
			return misc;
		}

		TulMisc getCountwithRQ1ID() {
			TulMisc misc = new TulMisc();
			misc.add("RQ1ID", id);
			misc.add("clickCount", String.valueOf(count));
			return misc;
		}

		TulMisc getErrorCount() {
			TulMisc misc = new TulMisc();
			misc.add("occurrenceCount", String.valueOf(count));
			return misc;
		}
	}

	/**
	 * The key joins the three parts with "?", and sendCountLog later splits on "?". So no part may
	 * contain "?", or the fields shift: ("Core","Error42","save") gives "Core?Error42?save", which
	 * splits back cleanly. An id containing "Error" sends the counter down the error path.
	 */
	public static void addCount(String component, String featureId, String counterName) {
		String key = component + "?" + featureId + "?" + counterName;
		if (!counterMap.containsKey(key)) {
			CountList c = new CountList(component, featureId);
			counterMap.put(key, c);
		}
		CountList c = counterMap.get(key);
		c.addCount();
		counterMap.put(key, c);
	}

	/**
	 * Precondition: addCount must already have been called with the same three values, because the
	 * map lookup result is used directly.
	 */
	public static void resetCount(String component, String projectId, String counterName) {
		String key = component + "?" + projectId + "?" + counterName;
		counterMap.get(key).resetCount();
	}

	/**
	 * Logging becomes active only when the server is ACCEPTANCE or PRODUCTIVE and the project's
	 * TUL_ACTIVE text is exactly "true". Any other server, or no server at all, switches it off.
	 */
	public static void checkLoggingActive() {
		if (dbname == null ||
				!(dbname.equals(GeneralServerDescription.ACCEPTANCE) || dbname.equals(GeneralServerDescription.PRODUCTIVE))) {
			tagActive = false;
		} else {
			DmRq1Field_Text tag = DmRq1IpeToolProject.getIpeToolProject().TUL_ACTIVE;
			// A null tag value leaves tagActive at whatever it was before. Any non-null value
			// other than "true" turns logging off.
			if (tag.getValue() != null) {
				tagActive = tag.getValue().equals("true");
			}
		}
	}

	/**
	 * Only installed == true queues an event, which also carries machine context; false does
	 * nothing.
	 */
	public static void logInstalled(String component, String feature, boolean installed) {
		if (tagActive) {
			if (installed) {
				LOGGER.log(Level.FINE, "logInstalled( {0}, {1}, {2} )", new Object[]{component, feature, installed});
				TulEvent tulevent = new TulDecoratorContext(new TulEventBasic(component, feature, TulEnum.Event.INSTALLED));
				TulQueue.addEvent(tulevent, null);
			}
		}
	}

	public static void logMenuAction(String component, String jobId, String menuName) {
		if (tagActive) {
			// A jobId of "hidden", in any letter case, suppresses the event. jobId must not be
			// null here.
			if (!jobId.equalsIgnoreCase("hidden")) {
				LOGGER.log(Level.FINE, "logMenuAction( {0}, {1}, {2} )", new Object[]{component, jobId, menuName});
				TulMisc misc = new TulMisc();
				misc.add("clickCount", "1");
				TulEvent tulevent = new TulDecoratorJobId(new TulEventBasic(component, menuName, TulEnum.Event.CLICKED), jobId);
				TulQueue.addEvent(tulevent, misc);
			}
		}
	}

	/**
	 * The timer's difference is sent as loadingtime together with the RQ1 id, and the event
	 * carries machine context.
	 */
	public static void logLoadingTime(String component, String feature, String rq1Id, TulTimer timer) {
		if (tagActive) {
			TulMisc misc = new TulMisc();
			String loadingTime = String.valueOf(timer.getDiffTime());
			misc.add("loadingtime", loadingTime);
			misc.add("RQ1ID", rq1Id);
			LOGGER.log(Level.FINE, "logLoadingTime( {0}, {1}, {2}, {3} )", new Object[]{component, feature, rq1Id, loadingTime});
			TulEvent tulevent = new TulDecoratorContext(new TulEventBasic(component, feature, TulEnum.Event.COMPLETED_WITHOUT_ERRORS));
			TulQueue.addEvent(tulevent, misc);
		}
	}

	/**
	 * The feature name is "PlanningRule." followed by the group's string form, always under the
	 * Core component.
	 */
	public static void logRule(RuleExecutionGroup group, TulTimer timer) {
		if (tagActive) {
			TulMisc misc = new TulMisc();
			String ruleRuntime = String.valueOf(timer.getDiffTime());
			misc.add("ruleRuntime", ruleRuntime);
			LOGGER.log(Level.FINE, "logRule( {0}, {1}, {2}, {3} )", new Object[]{group, ruleRuntime});
			TulEvent tulevent = new TulEventBasic(COMPONENT_CORE, "PlanningRule." + group, TulEnum.Event.COMPLETED_WITHOUT_ERRORS);
			TulQueue.addEvent(tulevent, misc);
		}
	}

	public static void logButtonAction(String component, String buttonName, String projectId, TulEnum.Event eventType) {
		if (tagActive) {
			LOGGER.log(Level.FINE, "logButtonAction( {0}, {1}, {2}, {3} )", new Object[]{component, buttonName, projectId, eventType});
			TulMisc misc = new TulMisc();
			misc.add("RQ1ID", projectId);
			misc.add("clickCount", "1");
			TulEvent tulevent = new TulEventBasic(component, buttonName, eventType);
			TulQueue.addEvent(tulevent, misc);
		}
	}

	/**
	 * Works like logButtonAction but reports numberOfTasks instead of a click count and always
	 * uses the CLICKED event.
	 */
	public static void logButtonActionTasks(String component, String buttonName, String projectId, int numberOfTasks) {
		if (tagActive) {
			LOGGER.log(Level.FINE, "logButtonActionTasks( {0}, {1}, {2}, {3} )", new Object[]{component, buttonName, projectId, numberOfTasks});
			TulMisc misc = new TulMisc();
			misc.add("RQ1ID", projectId);
			misc.add("numberOfTasks", String.valueOf(numberOfTasks));
			TulEvent tulevent = new TulEventBasic(component, buttonName, TulEnum.Event.CLICKED);
			TulQueue.addEvent(tulevent, misc);
		}
	}

	/**
	 * The target element type travels in the event's jobID field, and the feature is "dropped "
	 * plus the dropped type.
	 */
	public static void logDropAction(String droppedElementType, String targetElementType) {
		if (tagActive) {
			LOGGER.log(Level.FINE, "logDropAction( {0}, {1} )", new Object[]{droppedElementType, targetElementType});
			TulEvent tulevent = new TulDecoratorJobId(new TulEventBasic(COMPONENT_CORE, "dropped " + droppedElementType, TulEnum.Event.PROCESSING), targetElementType);
			TulQueue.addEvent(tulevent, null);
		}

	}

	/**
	 * The throwable's toString becomes the feature and the class name goes into jobID. A null
	 * throwable queues nothing.
	 */
	public static void logError(String classname, Throwable exceptiontype) {
		if (tagActive) {
			if (exceptiontype!= null) {
				LOGGER.log(Level.FINE, "logError( {0}, {1} )", new Object[]{classname, exceptiontype});
				TulEvent tulevent = new TulDecoratorJobId(new TulEventBasic(COMPONENT_CORE, exceptiontype.toString(), TulEnum.Event.COMPLETED_WITH_ERRORS), classname);
				TulQueue.addEvent(tulevent, null);
			}
		}
	}


	/**
	 * Rebuilds the event from the map key: part 0 is the component and part 2 the event's feature
	 * name. The current count is sent as occurrenceCount.
	 */
	private static void logErrorWithCount(String key){
		if(tagActive){
			LOGGER.log(Level.FINE, "logErrorWithCount( {0} )", new Object[]{key});
			String[] keys = key.split("\\?");
			String component = keys[0];
			String errorId = keys[1];
			String errorName = keys[2];
			TulEvent tulEvent = new TulEventBasic(component, errorName, TulEnum.Event.COMPLETED_WITH_ERRORS);
			TulQueue.addEvent(tulEvent,counterMap.get(key).getErrorCount());
		}
	}

	/**
	 * Same split as logErrorWithCount, but the middle part is reported as RQ1ID next to
	 * clickCount.
	 */
	private static void logButtonWithCount(String key){
		if(tagActive){
			LOGGER.log(Level.FINE, "logButtonWithCount( {0} )", new Object[]{key});
			String[] keys = key.split("\\?");
			String component = keys[0];
			String projectId = keys[1];
			String buttonName = keys[2];
			TulEvent tulEvent = new TulEventBasic(component, buttonName, TulEnum.Event.CLICKED);
			TulQueue.addEvent(tulEvent,counterMap.get(key).getCountwithRQ1ID());
		}
	}

	/**
	 * Packs every timer's statistics into one payload, with one JSON object per timer name, and
	 * sends a single CLOSED event with machine context. An empty map queues nothing.
	 */
	private static void logElementLoadingTimeAndRequests() {
		if (tagActive) {
			if (!timerMap.isEmpty()) {
				TulMisc misc = new TulMisc();
				timerMap.forEach((key, timeList) -> {
					misc.addIfNotNull(key, timeList.getObject());
				});
				TulEvent tulevent = new TulDecoratorContext(new TulEventBasic(COMPONENT_CORE, "Element Loading Time", TulEnum.Event.CLOSED));
				TulQueue.addEvent(tulevent, misc);
			}
		}
	}

	/**
	 * Does not check tagActive itself, but the two helpers it calls do. Every counter that is not
	 * zero is reset after its turn, so counts gathered while logging is inactive are thrown away.
	 * Routing is case-sensitive: only ids containing "Error" go to logErrorWithCount.
	 */
	public static void sendCountLog(){
		if(!counterMap.isEmpty()){
			counterMap.forEach((key,countList) ->{
				if(counterMap.get(key).count != 0){
					String[] keys = key.split("\\?");
					String component = keys[0];
					String Id = keys[1];
					String Name = keys[2];
					if(Id.contains("Error")){
						logErrorWithCount(key);
					}else{
						logButtonWithCount(key);
					}
					countList.resetCount();
				}
			});
		}
	}

	/**
	 * The timer's start time is set only when logging is active, so a later getDiffTime call on it
	 * depends on this call having taken effect.
	 */
	public static void logStart(String component, String feature, TulTimer timer) {
		if (tagActive) {
			LOGGER.log(Level.FINE, "logStart( {0}, {1} )", new Object[]{component, feature});
			TulEvent tulevent = new TulEventBasic(component, feature, TulEnum.Event.STARTED);
			timer.setStartTime();
			TulQueue.addEvent(tulevent, null);
		}
	}

	/**
	 * Order matters here: pending counts and the timing summary are queued before the closing
	 * event, so they come first in the queue. The closing payload adds runtime and cache sizes.
	 */
	public static void logEnd(String component, String feature, TulTimer timer) {
		if (tagActive) {
			LOGGER.log(Level.FINE, "logEnd( {0}, {1} )", new Object[]{component, feature});
			sendCountLog();
			logElementLoadingTimeAndRequests();
			TulMisc misc = new TulMisc();
			misc.add("runtime", String.valueOf(timer.getDiffTime()));
			misc.addCacheSize();
			TulEvent tulevent = new TulDecoratorContext(new TulEventBasic(component, feature, TulEnum.Event.CLOSED));
			TulQueue.addEvent(tulevent, misc);
		}
	}

	/**
	 * Takes effect on tagActive only after checkLoggingActive runs again.
	 */
	public static void setDbname(GeneralServerDescription dbname) {
		SylaVio_2.dbname = dbname;
	}

}
