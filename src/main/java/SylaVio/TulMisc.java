package SylaVio;

import DataStore.ALM.DsAlmRecordFactory;

import Doors.DoorsRecordFactory;

import MelleVex.Rq1RecordIndex;

import util.EcvJsonObject;

/**
 * Additional information for loading times
 *
 * Subclass to collect cacheSize of each record category and complete cacheSize  //NOSONAR
 *
 * @see TulEventBasic
 * @see Rq1RecordIndex#getCacheSize
 * @see DoorsRecordFactory#getCacheSize
 * @see DsAlmRecordFactory#getCacheSize
 */
class TulMisc {
	private final EcvJsonObject misc = new EcvJsonObject();

	private static class CacheInfo {
		/**
		 * These static fields are read once, when CacheInfo is first used. Every later
		 * addCacheSize reports those same numbers.
		 */
		static int melleVexString = Rq1RecordIndex.getCacheSize();
		static int doorsCacheString = DoorsRecordFactory.getCacheSize();
		static int dsAlmCacheString = DsAlmRecordFactory.getCacheSize();
		static int totalCacheString = Rq1RecordIndex.getCacheSize() + DoorsRecordFactory.getCacheSize() + DsAlmRecordFactory.getCacheSize();
		/*	required methods -- getter */
		private static String getMelleVexString() {
			return String.valueOf(melleVexString);
		}
		private static String getDoorsCacheString() {
			return String.valueOf(doorsCacheString);
		}
		private static String getDsAlmCacheString() {
			return String.valueOf(dsAlmCacheString);
		}
		private static String getTotalCacheString() {
			return String.valueOf(totalCacheString);
		}

	}

	/**
	 *add cache size for each category and total cachesize
	 */
	void addCacheSize() {
		misc.addJsonString("cacheSize_RQ1", CacheInfo.getMelleVexString());
		misc.addJsonString("cacheSize_Doors", CacheInfo.getDoorsCacheString());
		misc.addJsonString("cacheSize_DsAlm", CacheInfo.getDsAlmCacheString());
		misc.addJsonString("cacheSize_Total", CacheInfo.getTotalCacheString());
	}

	void add(String key, String value) {
		misc.addJsonString(key, value);
	}

	/**
	 * Null objects are skipped, so a key is present only when it has a value.
	 */
	void addIfNotNull(String key, EcvJsonObject value) {
		if (value != null) {
			misc.addJsonObject(key, value);
		}
	}
	/**
	 * Returns the internal object itself, so anything added afterwards also appears in it.
	 */
	public EcvJsonObject createJsonObject() {
		return misc;
	}


}
