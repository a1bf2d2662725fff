package backend.util;

import DataModel.Rq1.Records.DmRq1Attachment;
import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1Rrm;
import DataModel.Rq1.Records.DmRq1Rrm_Bc_Fc;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem;
import DataModel.Rq1.Records.DmRq1WorkItem_Pst;
import DataModel.DmMappedElement;

import RestClient.Exceptions.WriteToDatabaseRejected;

import RalmeRex.Enumerations.CompanyDataId;
import RalmeRex.Enumerations.LifeCycleState_WorkItem;
import RalmeRex.Enumerations.Type_WorkItem;

import backend.util.filereaders.FnCCat_BcResponsibleReader;

import dataobjects.FnCCat_MailWorkitemCombinationElement;
import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_CommentEnum;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import javafx.collections.ObservableList;

import util.EcvApplication;
import util.EcvDate;
import util.EcvEnumeration;

public class FnCCat_CreateWorkitems
{

    public static EcvApplication.LoginData loginData;

    /**
     *  Benötigt das Objekt der BC-FC Verknüpfung und extrahiert den Namen der BC.
     * @param fc FC-Objekt von dem der BC-Name extrahiert werden soll
     * @return Name der BC die mit der FC verbunden ist
     * TODO: Nur passendes BC Objekt zurückgeben
     */
    public static String getBcNameOfFc(DmRq1Fc fc)
    {
        List<DmMappedElement<DmRq1Rrm_Bc_Fc, DmRq1Bc>> bcList = (List<DmMappedElement<DmRq1Rrm_Bc_Fc, DmRq1Bc>>) (List) fc.MAPPED_BC.getElementList();
        DmMappedElement<DmRq1Rrm_Bc_Fc, DmRq1Bc> firstBcMappedElement = bcList.get(0);
        return firstBcMappedElement.getTarget().getName();
    }


    /**
     * Returns the BC with the latest planned date from all BCs of the pst that contain the given FC.
     * @param searchQuery The pst object from which the BC should belong.
     * @param relevantFc The FC the BC has to contain.
     * @return  The BC with the latest planned date
     */
    public static DmRq1Bc getBcForWorkitemCreationFromFc(DmRq1Pst searchQuery, DmRq1Fc relevantFc)
    {
        LinkedList<DmRq1Bc> listOfBcs = new LinkedList();

        if (searchQuery != null)
        {
            List<DmMappedElement<DmRq1Rrm, DmRq1Release>> bcsOfPsts = (List<DmMappedElement<DmRq1Rrm, DmRq1Release>>) (List) searchQuery.MAPPED_CHILDREN.getElementList();
            for (DmMappedElement<DmRq1Rrm, DmRq1Release> bcOfPst : bcsOfPsts)
            {
                DmRq1Bc bc = (DmRq1Bc) bcOfPst.getTarget();
                List<DmMappedElement<DmRq1Rrm, DmRq1Release>> fcsOfBc = (List<DmMappedElement<DmRq1Rrm, DmRq1Release>>) (List) bc.MAPPED_CHILDREN.getElementList();
                for (DmMappedElement<DmRq1Rrm, DmRq1Release> fcOfBc : fcsOfBc)
                {
                    DmRq1Release fc = fcOfBc.getTarget();
                    if (fc.equals(relevantFc))
                    {
                        listOfBcs.add(bc);
                    }
                }
            }
        }

        if (!listOfBcs.isEmpty())
        {
            TreeSet<?> sortedBcList = new TreeSet<>();
            DmRq1Bc latestBC = listOfBcs.getFirst();
            EcvDate latestPlannedDate = latestBC.getPlannedDate();

            for (int i = 1; i < listOfBcs.size(); i++)
            {
                EcvDate actualPlannedDate = listOfBcs.get(i).getPlannedDate();
                if (actualPlannedDate.isLaterThen(latestPlannedDate))
                {
                    latestPlannedDate = actualPlannedDate;
                    latestBC = listOfBcs.get(i);
                }
            }
            return latestBC;
        }

        // if return null in the further steps the workitem creation for the 
        // mail will not be executed
        return null;
    }

    /**
     * Returns the BC with the latest planned date from all BCs of the pst with the given name.
     * @param searchQuery The pst object from which the BC should belong.
     * @param bcName The name the BC must have.
     * @return  The BC with the latest planned date
     */
    public static DmRq1Bc getBcForWorkitemCreationFromBcName(DmRq1Pst searchQuery, String bcName)
    {
        LinkedList<DmRq1Bc> listOfBcs = new LinkedList();

        if (searchQuery != null) 
        {  
            List<DmMappedElement<DmRq1Rrm, DmRq1Release>> bcsOfPsts = (List<DmMappedElement<DmRq1Rrm, DmRq1Release>>) (List) searchQuery.MAPPED_CHILDREN.getElementList();
            for (DmMappedElement<DmRq1Rrm, DmRq1Release> bcOfPst: bcsOfPsts)
            {
                DmRq1Bc bc = (DmRq1Bc) bcOfPst.getTarget();
                if (bcName.equals(bc.getName()))
                {
                    listOfBcs.add(bc);
                }
            }
        }

        if (!listOfBcs.isEmpty())
        {
            TreeSet<?> sortedBcList = new TreeSet<>();
            DmRq1Bc latestBC = listOfBcs.getFirst();
            EcvDate latestPlannedDate = latestBC.getPlannedDate();

            for (int i = 1; i < listOfBcs.size(); i++)
            {
                EcvDate actualPlannedDate = listOfBcs.get(i).getPlannedDate();
                if (actualPlannedDate.isLaterThen(latestPlannedDate))
                {
                    latestPlannedDate = actualPlannedDate;
                    latestBC = listOfBcs.get(i);
                }
            }
            return latestBC;
        }

        // if return null in the further steps the workitem creation for the 
        // mail will not be executed
        return null;

    }


    /**
     * Retrieves the responsible person for the BC 
     * @param bcName  Name of the BC.
     * @param bcVersion  Version of the BC
     * @param bcResponsibleMap  Map with all responsible persons of all BCs.
     * @return The responsible of handling the workitem
     */
    public static DmRq1User getBcResponsibleAsDmRq1User(String bcName, String bcVersion,  HashMap<String, String> bcResponsibleMap, CompanyDataId engineType)
    {
        String bcResponsible = null;
        if (!(bcName.equals("Mo")) && !(bcName.equals("MoVW")))
        {
            bcResponsible = bcResponsibleMap.get(bcName);
        } else 
        {
            bcResponsible = bcResponsibleMap.get("Mo");
        }

        // BC is not included in the map
        if (bcResponsible == null)
        {
            return null;
        }

        // first split to distinguish between GS and DS
        String[] bcResponsibleByEngineType = bcResponsible.split("##");

        // check the engine type
        if (engineType == CompanyDataId.RB_GS)
        {
            bcResponsible = bcResponsibleByEngineType[0];

        } else if (engineType == CompanyDataId.RB_DS)
        {
            bcResponsible = bcResponsibleByEngineType[1];
        }

        String[] allBcResponsibles = null;
        // needed version of bc to find responsible
        if (bcName.equals("ComVeh"))
        {
            if (engineType == CompanyDataId.RB_GS)
            {
                allBcResponsibles = bcResponsibleByEngineType[0].split("\n");
            } else if (engineType == CompanyDataId.RB_DS)
            {
                allBcResponsibles = bcResponsibleByEngineType[1].split("\n");
            }

            //Reset as to handle the case there is no entry in the map
            bcResponsible = null;

            // ComVeh: the responsible is selected by the major version of the BC
            List<String> allBcResponsiblesAsList = Arrays.asList(allBcResponsibles);
            for (String singleResponsible : allBcResponsiblesAsList)
            {
                if (singleResponsible.split(" ")[1].startsWith(bcVersion.split("\\.")[0]+"."))
                {
                    String[] splitSingleResponsible = singleResponsible.split(":");
                    bcResponsible = splitSingleResponsible[1].trim();
                    break;
                }
            }
            // no responsible found for this version
            if (bcResponsible == null)
            {
                return null;
            }
            
        } else if (bcName.equals("Mo") || bcName.equals("MoVW")) 
        { 
            // Mo BCs: the responsible is the entry containing "VW"
            if (engineType == CompanyDataId.RB_GS)
            {
                allBcResponsibles = bcResponsibleByEngineType[0].split(" / ");
            } else if (engineType == CompanyDataId.RB_DS)
            {
                allBcResponsibles = bcResponsibleByEngineType[1].split(" / ");
            }

            //Reset as to handle the case there is no entry in the map
            bcResponsible = null;

            List<String> allBcResponsiblesAsList = Arrays.asList(allBcResponsibles);
            for (String singleResponsible : allBcResponsiblesAsList)
            {
                if (singleResponsible.contains("VW"))
                {
                    String[] splitSingleResponsible = singleResponsible.split(" for ");
                    bcResponsible = splitSingleResponsible[0].trim();
                    break;
                }
            }
            // no VW responsible found
            if (bcResponsible == null)
            {
                return null;
            }
        }

        // search for matching DmRq1Users as to return the single user
        List<DmRq1User> activeRq1UserList = DmRq1User.getAllActiveUser();
        for (DmRq1User rq1User : activeRq1UserList)
        {
            if (rq1User.FULLNAME.getValueAsText().equals(bcResponsible))
            {
                return rq1User;
            }
        }

        return null;

    }


    /**
     *
     * @return A Map with a Mail-workitem combination for each BC
     */
    public static HashMap<String, FnCCat_MailWorkitemCombinationElement> createEmailWorkitemCombinationMap(DmRq1Pst pst, ObservableList<FnCCat_RowData> tableData) throws IOException,  FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException
    {
        //Create the BC-Responsible Map
        HashMap<String, String> bcResponsibleMap = FnCCat_BcResponsibleReader.getBcResposibleMap(); 

        HashMap<String, DmRq1User> bcResponsibleUserByNameMap = new HashMap<>();

        HashMap<String, FnCCat_MailWorkitemCombinationElement> finalMap = new HashMap<>();
        for (FnCCat_RowData data : tableData)
        {
            String bcVersion = null;
            LinkedList<FnCCat_CommentEnum> commentList = data.getCommentList();
            if (commentList.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("NOT_FOR_MAIL_WORKITEM_WIZARD")::contains))
            {
                continue;
            }


            DmRq1Bc bc = getBcForWorkitemCreationFromBcName(pst, data.getBcName());
            if (bc != null)
            {
                bcVersion = bc.getVersion();
            }

            String key = data.getBcName();
            if (finalMap.containsKey(key))
            {
                finalMap.get(key).assignData(data);
            } else
            {
                DmRq1User bcResponsible = getBcResponsibleAsDmRq1User(data.getBcName(), bcVersion, bcResponsibleMap, (CompanyDataId) pst.getProject().COMPANY_DATA_ID.getValue());
                FnCCat_MailWorkitemCombinationElement element = new FnCCat_MailWorkitemCombinationElement(pst, data.getBcName(), bcResponsible, data.getWORKITEM());
                element.assignData(data);
                finalMap.put(key, element);
            }

        }
        return finalMap;
    }


    public static DmRq1WorkItem getFnCCatWorkitemOfPst(String bcName, DmRq1Pst pst)
    {
        if (pst == null)
        {
            return null;
        }

        List<DmRq1WorkItem> listOfWorkitems = pst.WORKITEMS.getElementList();

        if (listOfWorkitems.size() > 0)
        {
            for (DmRq1WorkItem workitem : listOfWorkitems)
            {
                // workitem must not be canceled
                if (workitem.getLifeCycleState() != LifeCycleState_WorkItem.CANCELED)
                {
                    if (FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), "Assessment") &&
                            FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), "of") &&
                            FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), "FnCCat") &&
                             FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), "for") &&
                             FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), "BC" )&& FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), bcName))
                    {
                        if (FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), pst.getTitle()))
                        {
                            if (FnCCat_CreateWorkitems.checkWorkitemTitleForIngredients(workitem.getTitle(), pst.getId()))
                            {
                                return workitem;
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    private static boolean checkWorkitemTitleForIngredients(String workitemTitle, String ingredient)
    {
        return workitemTitle.contains(ingredient);
    }

    public static boolean createWorkitemForFnCCat(FnCCat_MailWorkitemCombinationElement element, File attachment) throws WriteToDatabaseRejected
    {
        DmRq1Pst pst = element.getPst();
        pst.reload();
        DmRq1WorkItem workitemCheck = FnCCat_CreateWorkitems.getFnCCatWorkitemOfPst(element.getBcName(),pst);

        if(workitemCheck != null)
        {
            return false;
        } else{
            DmRq1WorkItem_Pst workitem = DmRq1WorkItem_Pst.createBasedOnPst(pst);
            workitem.TITLE.setValue(element.getWorkitemTitle());
            workitem.TYPE.setValue((EcvEnumeration) Type_WorkItem.MISC);
            workitem.PLANNED_DATE.setValue(EcvDate.getToday());
            workitem.DESCRIPTION.setValue(element.getWorkitemDescription());
            workitem.ASSIGNEE.setElement(element.getBcResponsible());
            workitem.ACCOUNT_NUMBERS.setValue(element.getAccountNumber());
            boolean created = workitem.save();
            if(created)
            {
                DmRq1Attachment workitemAttachment = DmRq1Attachment.create(workitem, attachment, "FnCCat Checker - Report");
                workitem.ATTACHMENTS.addElement(workitemAttachment);
            }
            return workitem.save();
        }

    }

}
