/*
 * Writes the result file for one check. The shared Model.useCase value decides whether the data is
 * first filtered for a single user ("1.1") or per group ("1.2"). The workbook is then loaded, the
 * check's data added and the file named by Model.ResultFileName written. Callers must set
 * Model.useCase before calling, because it is read at call time. The filterless variant skips
 * filtering.
 */
package controller;

import handler.FileHandler;
import handler.UserFilterHandler;

import java.util.Objects;

import model.Model;
import model.ObjectType;

import util.CustomLogger;

public class ExecutionController {
    private static final FileHandler fileHandler = new FileHandler();

    public static void rampUpResult(ObjectType check, boolean auto) {
        if(Objects.equals(Model.useCase, "1.1")) {
            CustomLogger.logger.info("Performing POST checks for user " + Model.userName);
            UserFilterHandler.filterDataForUser(check);
        } else if(Objects.equals(Model.useCase, "1.2")) {
            CustomLogger.logger.info("Performing POST checks for group leader "  + Model.userName );
            UserFilterHandler.filterDataForGroupUserPerGroup(check);
        }

        // Any other use case, such as "1.3", reaches these workbook steps with no filtering.
        fileHandler.loadWorkbook();
        fileHandler.addFileData(check, auto);
        fileHandler.createResultFile(Model.ResultFileName, true, auto);

        if(Objects.equals(Model.useCase, "1.3")) {

        }
    }

    /**
     * Same three workbook steps as rampUpResult, in the same order, but it ignores Model.useCase
     * entirely.
     */
    public static void rampUpResultWithoutFilter(ObjectType check, boolean auto) {
        fileHandler.loadWorkbook();
        fileHandler.addFileData(check, auto);
        fileHandler.createResultFile(Model.ResultFileName, true, auto);
    }
}
