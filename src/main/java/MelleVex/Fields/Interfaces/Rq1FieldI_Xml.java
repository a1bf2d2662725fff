package MelleVex.Fields.Interfaces;

import DataStore.DsFieldI_Xml;

import MelleVex.Fields.Rq1FieldI;
import MelleVex.Records.Rq1RecordInterface;

import util.EcvXmlContainerElement;

/**
 * A field of a RQ1 record whose content is XML.
 */
public interface Rq1FieldI_Xml extends Rq1FieldI<EcvXmlContainerElement>, DsFieldI_Xml<Rq1RecordInterface> {

}
