package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmMappedElement;
import DataModel.DmMappedElementListField_ReadOnlyI;
import DataModel.Rq1.Records.DmRq1ElementCache;

import MelleVex.Fields.Rq1DatabaseField_MappedReferenceList;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1MappedReference;

import java.util.ArrayList;
import java.util.List;

/**
 * A field that lists the elements linked to the element through map records (e.g. the BCs of a PST through the
 * release-release-maps), each together with its map. Only the links whose map and target have the types of the field
 * are listed (e.g. only the BCs among the parents of an FC).
 *
 * @param <T_MAP> the type of the map elements
 * @param <T_TARGET> the type of the linked elements
 */
public class DmRq1Field_MappedReferenceList<T_MAP extends DmElementI, T_TARGET extends DmElementI> extends DmField
        implements DmMappedElementListField_ReadOnlyI<T_MAP, T_TARGET> {

    private final Rq1DatabaseField_MappedReferenceList rq1Field;
    private final Class<T_MAP> mapClass;
    private final Class<T_TARGET> targetClass;
    private boolean loaded = false;

    public DmRq1Field_MappedReferenceList(DmElementI parent, Rq1DatabaseField_MappedReferenceList rq1Field,
            Class<T_MAP> mapClass, Class<T_TARGET> targetClass, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        assert (mapClass != null);
        assert (targetClass != null);
        this.rq1Field = rq1Field;
        this.mapClass = mapClass;
        this.targetClass = targetClass;
    }

    @Override
    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the linked elements with their maps. The maps and the linked records are read from the database on
     * first use.
     */
    @Override
    public List<DmMappedElement<T_MAP, T_TARGET>> getElementList() {
        List<DmMappedElement<T_MAP, T_TARGET>> result = new ArrayList<>();
        for (Rq1MappedReference reference : rq1Field.getDataModelValue()) {
            Rq1RecordInterface targetRecord = reference.getRecord();
            Rq1RecordInterface mapRecord = reference.getLink();
            if ((targetRecord != null) && (mapRecord != null)) {
                Object map = DmRq1ElementCache.getElement(mapRecord);
                Object target = DmRq1ElementCache.getElement(targetRecord);
                if (mapClass.isInstance(map) && targetClass.isInstance(target)) {
                    result.add(new DmMappedElement<>(mapClass.cast(map), targetClass.cast(target)));
                }
            }
        }
        synchronized (this) {
            loaded = true;
        }
        return result;
    }

    @Override
    public void reload() {
        synchronized (this) {
            loaded = false;
        }
        rq1Field.reload();
    }
}
