/*
 * Contract shared by data-model wrappers of Rq1 records, extending DmElementI with access to the
 * wrapped record and with life-cycle state queries.
 */
package DataModel.Rq1.Records;

import DataModel.DmElementI;

import EvleVik.Rq1.OslcRq1ServerDescription;

import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Enumerations.LifeCycleState_None;

import util.EcvEnumeration;

public   interface DmRq1ElementInterface extends DmElementI
   {
   Rq1RecordInterface getRq1Record();

   boolean existsInDatabase();

   void openInRq1(OslcRq1ServerDescription.LinkType linkType);

   /**
    * Defaults to LifeCycleState_None.NONE, so implementers without a life cycle need not override
    * it.
    */
   default
   EcvEnumeration getLifeCycleState()
   {
      return LifeCycleState_None.NONE;
   }

   default
   boolean isCanceled()
   {
      return false;
   }

   /**
    * There are fixed-arity overloads for one to five states and no varargs form, so implementers
    * must supply each one.
    */
   boolean isInLifeCycleState(EcvEnumeration lifeCycleState1);

   boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2);

   boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3);

   boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3, EcvEnumeration lifeCycleState4);

   boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3, EcvEnumeration lifeCycleState4, EcvEnumeration lifeCycleState5);
   }
