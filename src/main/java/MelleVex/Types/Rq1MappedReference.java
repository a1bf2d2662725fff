package MelleVex.Types;

import java.util.Objects;

import EvleVik.OslcRecordIdentifier;

import MelleVex.Records.Rq1LinkInterface;
import MelleVex.Records.Rq1NodeInterface;
import MelleVex.Rq1RecordIndex;

/**
 * An extension to {@link Rq1Reference} that adds a {@link Rq1LinkInterface}.
 * 
 */
public class Rq1MappedReference extends Rq1Reference {

	/**
	 * Kept even when the link object is given, so that equals and the lazy lookup in getLink can
	 * rely on the identifier.
	 */
	private final OslcRecordIdentifier mapOslcRecordIdentifier;
	/**
	 * Stays null until getLink resolves it when built from identifiers only.
	 */
	private Rq1LinkInterface referencedMap = null;

	/**
	 * Sets the subject and map of this reference.
	 * 
	 * @param subject
	 *            subject; not allowed to be <code>null</code>.
	 * @param map
	 *            map; not allowed to be <code>null</code>.
	 */
	public Rq1MappedReference(final OslcRecordIdentifier subject, final OslcRecordIdentifier map) {
		super(subject);
		assert map != null;
		mapOslcRecordIdentifier = map;
		referencedMap = null;
	}

	/**
	 * Sets the subject and map of this reference.
	 * 
	 * @param rq1Subject
	 *            subject; not allowed to be <code>null</code>.
	 * @param rq1Map
	 *            map; not allowed to be <code>null</code>.
	 */
	public Rq1MappedReference(final Rq1NodeInterface rq1Subject, final Rq1LinkInterface rq1Map) {
		super(rq1Subject);
		assert rq1Map != null;
		mapOslcRecordIdentifier = rq1Map.getOslcRecordIdentifier();
		referencedMap = rq1Map;
	}

	/**
	 * @return Returns {@link #referencedMap}.
	 */
	public Rq1LinkInterface getLink() {
		if (referencedMap == null) {
			// The return value is ignored; the record is requested before the map is looked up in
			// the index.
			getRecord();
			referencedMap = Rq1RecordIndex.getMap(mapOslcRecordIdentifier);
			assert referencedMap != null;
		}
		return referencedMap;
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof Rq1MappedReference) {
			final Rq1MappedReference m = (Rq1MappedReference) o;
			// If either side has an identifier, the identifiers decide; only when both are null
			// are the link objects compared by identity.
			final boolean sameMap = (mapOslcRecordIdentifier != null || m.mapOslcRecordIdentifier != null)
					? Objects.equals(mapOslcRecordIdentifier, m.mapOslcRecordIdentifier)
					: m.referencedMap == referencedMap;
			return sameMap && super.equals(m);
		}
		return false;
	}

}
