/*
 * Turns a raw Rq1 record into its data-model wrapper by testing the record's runtime class against
 * a fixed list of record types and building the matching DmRq1 class around it. The tests run top
 * to bottom and the first match returns, so the list order decides the result whenever a record is
 * an instance of more than one listed type. Each call builds a fresh wrapper, and nothing is
 * cached or shared between calls. A record whose class matches none of the listed types yields
 * null, as does a null record when assertions are disabled, so callers must handle a null result.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Attachment;
import MelleVex.Records.Rq1AttachmentMapping;
import MelleVex.Records.Rq1BcCollection;
import MelleVex.Records.Rq1BcRelease;
import MelleVex.Records.Rq1BundleRelease;
import MelleVex.Records.Rq1CompRelease;
import MelleVex.Records.Rq1Contact;
import MelleVex.Records.Rq1EcuRelease;
import MelleVex.Records.Rq1ExternalLink;
import MelleVex.Records.Rq1FcCollection;
import MelleVex.Records.Rq1FcRelease;
import MelleVex.Records.Rq1HistoryLog;
import MelleVex.Records.Rq1HwCustomerProject_Leaf;
import MelleVex.Records.Rq1HwCustomerProject_Pool;
import MelleVex.Records.Rq1HwPlatformProject_Leaf;
import MelleVex.Records.Rq1Irm_Bc_IssueFd;
import MelleVex.Records.Rq1Irm_Bc_IssueSw;
import MelleVex.Records.Rq1Irm_EcuRelease_IssueHw;
import MelleVex.Records.Rq1Irm_Fc_IssueFd;
import MelleVex.Records.Rq1Irm_ModRelease_IssueHw;
import MelleVex.Records.Rq1Irm_Pst_IssueSw;
import MelleVex.Records.Rq1Irm_Unknown_IssueSw;
import MelleVex.Records.Rq1IssueFD;
import MelleVex.Records.Rq1IssueHwEcu;
import MelleVex.Records.Rq1IssueMod;
import MelleVex.Records.Rq1IssueSW;
import MelleVex.Records.Rq1Milestone;
import MelleVex.Records.Rq1ModRelease;
import MelleVex.Records.Rq1Problem;
import MelleVex.Records.Rq1PvarCollection;
import MelleVex.Records.Rq1PvarRelease;
import MelleVex.Records.Rq1PverCollection;
import MelleVex.Records.Rq1PverRelease;
import MelleVex.Records.Rq1QueryHit;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Records.Rq1Rrm_Bc_Fc;
import MelleVex.Records.Rq1Rrm_Ecu_Bundle;
import MelleVex.Records.Rq1Rrm_Ecu_Mod;
import MelleVex.Records.Rq1Rrm_Mod_Comp;
import MelleVex.Records.Rq1Rrm_Pst_Bc;
import MelleVex.Records.Rq1Rrm_Pst_Bundle;
import MelleVex.Records.Rq1Rrm_Unknown_Bc;
import MelleVex.Records.Rq1SwCustomerProject_Leaf;
import MelleVex.Records.Rq1SwCustomerProject_Pool;
import MelleVex.Records.Rq1SwDevelopmentProject;
import MelleVex.Records.Rq1SwReferenceProject_Leaf;
import MelleVex.Records.Rq1SwReferenceProject_Pool;
import MelleVex.Records.Rq1UnknownIssue;
import MelleVex.Records.Rq1UnknownProject;
import MelleVex.Records.Rq1UnknownRelease;
import MelleVex.Records.Rq1User;
import MelleVex.Records.Rq1UserRole;
import MelleVex.Records.Rq1WorkItem_Any;
import MelleVex.Records.Rq1WorkItem_Bc;
import MelleVex.Records.Rq1WorkItem_Bundle;
import MelleVex.Records.Rq1WorkItem_Fc;
import MelleVex.Records.Rq1WorkItem_HwComp;
import MelleVex.Records.Rq1WorkItem_HwEcu;
import MelleVex.Records.Rq1WorkItem_HwMod;
import MelleVex.Records.Rq1WorkItem_IssueFD;
import MelleVex.Records.Rq1WorkItem_IssueHwEcu;
import MelleVex.Records.Rq1WorkItem_IssueHwMod;
import MelleVex.Records.Rq1WorkItem_IssueSW;
import MelleVex.Records.Rq1WorkItem_Problem;
import MelleVex.Records.Rq1WorkItem_Project;
import MelleVex.Records.Rq1WorkItem_Pst;

/**
 * Holder for the single static create method; it has no fields and needs no instance.
 */
public class DmRq1ElementFactory
   {
   /**
    * Maps one record to one new wrapper by passing the same record object, cast to its concrete
    * type, to the wrapper constructor. For example, an Rq1Contact fails every earlier test, unless
    * it is also one of those types, and comes back as a new DmRq1Contact wrapping that record.
    */
   public static DmRq1Element create(Rq1RecordInterface ref)
   {
      // The assert fires only when assertions are enabled with -ea. Otherwise a null ref gets past
      // it, every instanceof test below is false for null, and the method falls through to return
      // null.
      assert (ref != null);

      // Order matters. If a record class extends one tested earlier, the earlier branch catches it
      // and the later, more specific wrapper is never built, so a new subtype must be tested
      // before its supertype.
      if (ref instanceof Rq1Attachment)
         return new DmRq1Attachment((Rq1Attachment) ref);  // Attachment
      if (ref instanceof Rq1AttachmentMapping)
         return new DmRq1AttachmentMapping((Rq1AttachmentMapping) ref);  // AttachmentMapping
      // Each cast is guarded by the instanceof test on the line before it, so it cannot throw
      // ClassCastException. A branch copied without updating both type names would lose that
      // guarantee.
      if (ref instanceof Rq1BcCollection)
         return new DmRq1BcCollection((Rq1BcCollection) ref);  // Part Collection: BC
      if (ref instanceof Rq1BcRelease)
         return new DmRq1BcRelease((Rq1BcRelease) ref);  // Part RELEASE: BC
      if (ref instanceof Rq1BundleRelease)
         return new DmRq1BundleRelease((Rq1BundleRelease) ref);  // Part RELEASE: BUNDLE
      if (ref instanceof Rq1CompRelease)
         return new DmRq1CompRelease((Rq1CompRelease) ref);  // Part RELEASE: COMP
      if (ref instanceof Rq1Contact)
         return new DmRq1Contact((Rq1Contact) ref);  // Contact
      // Here the wrapper name differs from the record name: an Rq1SwDevelopmentProject becomes a
      // DmRq1DevelopmentProject.
      if (ref instanceof Rq1SwDevelopmentProject)
         return new DmRq1DevelopmentProject((Rq1SwDevelopmentProject) ref);  // Development Project
      if (ref instanceof Rq1EcuRelease)
         return new DmRq1EcuRelease((Rq1EcuRelease) ref);  // Part RELEASE: ECU
      if (ref instanceof Rq1ExternalLink)
         return new DmRq1ExternalLink((Rq1ExternalLink) ref);  // External Link
      if (ref instanceof Rq1FcCollection)
         return new DmRq1FcCollection((Rq1FcCollection) ref);  // Part Collection: FC
      if (ref instanceof Rq1FcRelease)
         return new DmRq1FcRelease((Rq1FcRelease) ref);  // Part RELEASE: FC
      if (ref instanceof Rq1HistoryLog)
         return new DmRq1HistoryLog((Rq1HistoryLog) ref);
      if (ref instanceof Rq1HwCustomerProject_Leaf)
         return new DmRq1HwCustomerProject_Leaf((Rq1HwCustomerProject_Leaf) ref);
      if (ref instanceof Rq1HwCustomerProject_Pool)
         return new DmRq1HwCustomerProject_Pool((Rq1HwCustomerProject_Pool) ref);
      if (ref instanceof Rq1HwPlatformProject_Leaf)
         return new DmRq1HwPlatformProject_Leaf((Rq1HwPlatformProject_Leaf) ref);
      // Each Rq1Irm_ record class here gets the wrapper of the same name with a Dm prefix, and the
      // Rq1Rrm_ branches further down follow the same pattern.
      if (ref instanceof Rq1Irm_Bc_IssueFd)
         return new DmRq1Irm_Bc_IssueFd((Rq1Irm_Bc_IssueFd) ref);
      if (ref instanceof Rq1Irm_Bc_IssueSw)
         return new DmRq1Irm_Bc_IssueSw((Rq1Irm_Bc_IssueSw) ref);
      if (ref instanceof Rq1Irm_EcuRelease_IssueHw)
         return new DmRq1Irm_EcuRelease_IssueHw((Rq1Irm_EcuRelease_IssueHw) ref);
      if (ref instanceof Rq1Irm_Fc_IssueFd)
         return new DmRq1Irm_Fc_IssueFd((Rq1Irm_Fc_IssueFd) ref);
      if (ref instanceof Rq1Irm_ModRelease_IssueHw)
         return new DmRq1Irm_ModRelease_IssueHw((Rq1Irm_ModRelease_IssueHw) ref);
      if (ref instanceof Rq1Irm_Pst_IssueSw)
         return new DmRq1Irm_Pst_IssueSw((Rq1Irm_Pst_IssueSw) ref);
      if (ref instanceof Rq1Irm_Unknown_IssueSw)
         return new DmRq1Irm_Unknown_IssueSw((Rq1Irm_Unknown_IssueSw) ref);
      if (ref instanceof Rq1IssueFD)
         return new DmRq1IssueFD((Rq1IssueFD) ref);
      if (ref instanceof Rq1IssueHwEcu)
         return new DmRq1IssueHwEcu((Rq1IssueHwEcu) ref);
      // Another name mismatch: Rq1IssueMod records are wrapped as DmRq1IssueHwMod, so a search by
      // record name alone will not find this wrapper.
      if (ref instanceof Rq1IssueMod)
         return new DmRq1IssueHwMod((Rq1IssueMod) ref);
      if (ref instanceof Rq1IssueSW)
         return new DmRq1IssueSW((Rq1IssueSW) ref);
      if (ref instanceof Rq1Milestone)
         return new DmRq1Milestone((Rq1Milestone) ref);
      if (ref instanceof Rq1ModRelease)
         return new DmRq1ModRelease((Rq1ModRelease) ref);
      if (ref instanceof Rq1Problem)
         return new DmRq1Problem((Rq1Problem) ref);
      if (ref instanceof Rq1PvarCollection)
         return new DmRq1PvarCollection((Rq1PvarCollection) ref);  // Part Collection: PVAR
      if (ref instanceof Rq1PvarRelease)
         return new DmRq1PvarRelease((Rq1PvarRelease) ref);  // Part RELEASE: PVAR
      if (ref instanceof Rq1PverCollection)
         return new DmRq1PverCollection((Rq1PverCollection) ref);  // Part Collection: PVER
      if (ref instanceof Rq1PverRelease)
         return new DmRq1PverRelease((Rq1PverRelease) ref);  // Part RELEASE: PVER
      if (ref instanceof Rq1QueryHit)
         return new DmRq1QueryHit((Rq1QueryHit) ref);  // Query Hit
      if (ref instanceof Rq1Rrm_Bc_Fc)
         return new DmRq1Rrm_Bc_Fc((Rq1Rrm_Bc_Fc) ref);  // Part Structure: BC_FC
      if (ref instanceof Rq1Rrm_Ecu_Bundle)
         return new DmRq1Rrm_Ecu_Bundle((Rq1Rrm_Ecu_Bundle) ref);
      if (ref instanceof Rq1Rrm_Ecu_Mod)
         return new DmRq1Rrm_Ecu_Mod((Rq1Rrm_Ecu_Mod) ref);
      if (ref instanceof Rq1Rrm_Mod_Comp)
         return new DmRq1Rrm_Mod_Comp((Rq1Rrm_Mod_Comp) ref);
      if (ref instanceof Rq1Rrm_Pst_Bc)
         return new DmRq1Rrm_Pst_Bc((Rq1Rrm_Pst_Bc) ref);  // Part Structure: PST_BC
      if (ref instanceof Rq1Rrm_Pst_Bundle)
         return new DmRq1Rrm_Pst_Bundle((Rq1Rrm_Pst_Bundle) ref);
      if (ref instanceof Rq1Rrm_Unknown_Bc)
         return new DmRq1Rrm_Unknown_Bc((Rq1Rrm_Unknown_Bc) ref);
      if (ref instanceof Rq1SwCustomerProject_Leaf)
         return new DmRq1SwCustomerProject_Leaf((Rq1SwCustomerProject_Leaf) ref);
      if (ref instanceof Rq1SwCustomerProject_Pool)
         return new DmRq1SwCustomerProject_Pool((Rq1SwCustomerProject_Pool) ref);
      if (ref instanceof Rq1SwReferenceProject_Leaf)
         return new DmRq1SwReferenceProject_Leaf((Rq1SwReferenceProject_Leaf) ref);
      if (ref instanceof Rq1SwReferenceProject_Pool)
         return new DmRq1SwReferenceProject_Pool((Rq1SwReferenceProject_Pool) ref);
      // The Unknown record types have their own wrappers, so records of those classes still get a
      // non-null result.
      if (ref instanceof Rq1UnknownIssue)
         return new DmRq1UnknownIssue((Rq1UnknownIssue) ref);
      if (ref instanceof Rq1UnknownProject)
         return new DmRq1UnknownProject((Rq1UnknownProject) ref);  // UnknownProject
      if (ref instanceof Rq1UnknownRelease)
         return new DmRq1UnknownRelease((Rq1UnknownRelease) ref);  // Unknown Release
      if (ref instanceof Rq1User)
         return new DmRq1User((Rq1User) ref);  // User
      if (ref instanceof Rq1UserRole)
         return new DmRq1UserRole((Rq1UserRole) ref);  // UserRole
      // Rq1WorkItem_Any is tested before the specific work item types. If any of them were a
      // subtype of it, those records would be wrapped as DmRq1WorkItem_Any.
      if (ref instanceof Rq1WorkItem_Any)
         return new DmRq1WorkItem_Any((Rq1WorkItem_Any) ref);
      if (ref instanceof Rq1WorkItem_Bc)
         return new DmRq1WorkItem_Bc((Rq1WorkItem_Bc) ref);
      if (ref instanceof Rq1WorkItem_Bundle)
         return new DmRq1WorkItem_Bundle((Rq1WorkItem_Bundle) ref);
      if (ref instanceof Rq1WorkItem_Fc)
         return new DmRq1WorkItem_Fc((Rq1WorkItem_Fc) ref);
      if (ref instanceof Rq1WorkItem_HwComp)
         return new DmRq1WorkItem_HwComp((Rq1WorkItem_HwComp) ref);
      if (ref instanceof Rq1WorkItem_HwEcu)
         return new DmRq1WorkItem_HwEcu((Rq1WorkItem_HwEcu) ref);
      if (ref instanceof Rq1WorkItem_HwMod)
         return new DmRq1WorkItem_HwMod((Rq1WorkItem_HwMod) ref);
      if (ref instanceof Rq1WorkItem_IssueFD)
         return new DmRq1WorkItem_IssueFD((Rq1WorkItem_IssueFD) ref);
      if (ref instanceof Rq1WorkItem_IssueHwEcu)
         return new DmRq1WorkItem_IssueHwEcu((Rq1WorkItem_IssueHwEcu) ref);
      if (ref instanceof Rq1WorkItem_IssueHwMod)
         return new DmRq1WorkItem_IssueHwMod((Rq1WorkItem_IssueHwMod) ref);
      if (ref instanceof Rq1WorkItem_IssueSW)
         return new DmRq1WorkItem_IssueSW((Rq1WorkItem_IssueSW) ref);
      if (ref instanceof Rq1WorkItem_Problem)
         return new DmRq1WorkItem_Problem((Rq1WorkItem_Problem) ref);
      if (ref instanceof Rq1WorkItem_Project)
         return new DmRq1WorkItem_Project((Rq1WorkItem_Project) ref);
      if (ref instanceof Rq1WorkItem_Pst)
         return new DmRq1WorkItem_Pst((Rq1WorkItem_Pst) ref);

      // Reached when no listed type matches. A new record class added without a branch here makes
      // create return null for it instead of failing.
      return null;
   }
}
