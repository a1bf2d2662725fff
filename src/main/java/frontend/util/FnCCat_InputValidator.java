package frontend.util;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1Fc;

import backend.FnCCat_TaskManager;

import exceptions.FnCCat_InvalidTextFormatException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.concurrent.Task;
import javafx.scene.control.Alert;
import javafx.stage.StageStyle;

import org.apache.commons.collections4.list.TreeList;

public class FnCCat_InputValidator {
    /**
     * This method checks if the given input is a RQ1 ID and clean is up.
     * 
     * @param id The input
     * @return the cleaned ID, or null if the input is no valid ID
     */
    public static String validateAndCleanID(String id)
    {
        // A null id is not handled and fails here.
        String trimed = id.trim();
        // The whole trimmed string must be "RQONE" followed by exactly 8 digits; matching is
        // case-sensitive.
        if (trimed.matches("RQONE[0-9]{8,8}"))
        {
            return trimed;
        } else if (trimed.matches("[0-9]{1,8}"))
        {
            // Left-pads the digits with zeros to the full 13 characters. For example, "123" keeps
            // the first 13 - 3 = 10 characters, "RQONE00000", giving "RQONE00000123".
            return ("RQONE00000000".substring(0, 13 - trimed.length()))
                    + trimed;
        }
        return null;
    }

    /**
     * This method takes a text input, checks each line against the patterns
     * for function clusters and RQ1 IDs and sorts the lines into the given lists.
     *
     * @param input The text input with function clusters
     * @param listOfFcs List that receives all function clusters found in the input
     * @param listOfRq1Ids List that receives the RQ1 IDs of the input that
     * belong to function clusters
     * @param listOfShamefulInputs List that receives all lines and IDs that
     * did not match
     * @throws exceptions.FnCCat_InvalidTextFormatException if neither a
     * function cluster nor a valid RQ1 ID was found
     */
    public static void validateAndCleanTextInput(String input,
            TreeList<String> listOfFcs, TreeList<String> listOfRq1Ids,
            TreeList<String> listOfShamefulInputs) throws FnCCat_InvalidTextFormatException {
        // Text pattern that shows a full match for function clusters
        Pattern rq1IDPattern = Pattern.compile("RQONE\\d{8}");
        Pattern myPattern1 = Pattern.compile(
                "FC(-ARB)?(GEN)?\\s\\:\\s\\w*\\s\\/\\s(\\d*\\.)+\\d");
        Pattern myPattern2 = Pattern.compile(
                "FC(-ARB)?(GEN)?\\s\\:\\s\\w*\\_\\w*\\s\\/\\s(\\d*\\.)+\\d");
        Pattern myPattern3 = Pattern.compile(
                "FC(-ARB)?(GEN)?\\s\\:\\s\\w*\\_\\w*\\_\\w*\\s\\/\\s(\\d*\\.)+\\d");
        Pattern myPattern4 = Pattern.compile(
                "FC(-ARB)?(GEN)?\\s\\:\\s\\w*\\s\\/\\s(\\d*\\.)+\\d[a-zA-Z\\u00E4\\u00C4\\u00F6\\u00D6\\u00FC\\u00DC\\u00DF0-9_.]*");

        List<String> matchingRQ1IdPatterns = new LinkedList<>();

        // Empty lines in the middle of the input land in the unmatched list. A trailing "\r" from
        // Windows line ends stays part of the line.
        String[] lines = input.split("\\n");
        for (String line : lines) {
            Matcher rq1IDMatcher = rq1IDPattern.matcher(line);
            // A line holding an RQ1 ID is treated only as an ID, even if it also contains a
            // function cluster, and only its first ID is kept.
            if (rq1IDMatcher.find()) {
                matchingRQ1IdPatterns.add(rq1IDMatcher.group(0));
            } else {
                Matcher m4 = myPattern4.matcher(line);
                Matcher m3 = myPattern3.matcher(line);
                Matcher m2 = myPattern2.matcher(line);
                Matcher m1 = myPattern1.matcher(line);

                // find() accepts a match anywhere in the line, and only the matched part is
                // stored. Pattern 4 is tried first because its trailing characters make it the
                // longest match.
                if (m4.find()) {
                    //it is a matching pattern, so it can be added to the list
                    String foundFc = m4.group(0);
                    listOfFcs.add(foundFc);
                } else if (m3.find()) {
                    //it is a matching pattern, so it can be added to the list
                    String foundFc = m3.group(0);
                    listOfFcs.add(foundFc);
                } else if (m2.find()) {
                    //it is a matching pattern, so it can be added to the list
                    String foundFc = m2.group(0);
                    listOfFcs.add(foundFc);
                } else if (m1.find()) {
                    //it is a matching pattern, so it can be added to the list
                    String foundFc = m1.group(0);
                    listOfFcs.add(foundFc);
                } else {
                    // Unmatched lines are quoted so empty or space-only lines stay visible in the
                    // list.
                    listOfShamefulInputs.add("\"" + line + "\"");
                }
            }
        }
        
        // Checks if the IDs exist in RQ1 
        if(!matchingRQ1IdPatterns.isEmpty()) {
            FnCCat_CustomAlert loadingDialog = new FnCCat_CustomAlert(
                    Alert.AlertType.INFORMATION, 200, true, "Check by Text", "Check by Text", true, "Validating Input");
            loadingDialog.setGraphic(null);
            loadingDialog.initStyle(StageStyle.UNDECORATED);

            // The RQ1 lookups run off the UI thread. showAndWait below blocks this method until
            // one of the handlers closes the dialog.
            Task<Void> fetchElementTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {
                    for (String elemToFetch : matchingRQ1IdPatterns) {
                        if (DmRq1Element
                                .getElementById(elemToFetch) instanceof DmRq1Fc) {
                            listOfRq1Ids.add(elemToFetch);
                        } else {
                            // Any ID whose element is not a DmRq1Fc goes here, including a null
                            // lookup result.
                            listOfShamefulInputs.add(elemToFetch);
                        }
                    }
                    return null;
                }
            };

            fetchElementTask.setOnSucceeded((t) -> {
                if (loadingDialog.isShowing()) {
                    loadingDialog.close();
                }
            });

            fetchElementTask.setOnFailed((t) -> {
                if (loadingDialog.isShowing()) {
                    loadingDialog.close();
                }
            });

            fetchElementTask.setOnCancelled((t) -> {
                if (loadingDialog.isShowing()) {
                    loadingDialog.close();
                }
            });

            FnCCat_TaskManager.getInstance().startTask(fetchElementTask);

            loadingDialog.showAndWait();

            // After a failure, the lists may already hold the results for the IDs checked before
            // the error.
            if (fetchElementTask.getException() != null) {
                throw new FnCCat_InvalidTextFormatException(
                        "Validating the RQ1 IDs failed: "
                        + fetchElementTask.getException().getMessage());
            }
        }

        // Unmatched lines alone do not cause this error. It is thrown only when both lists are
        // still empty, so entries the caller added before the call also count.
        if (listOfFcs.isEmpty() && listOfRq1Ids.isEmpty()) {
            throw new FnCCat_InvalidTextFormatException(
                    "No matching pattern found. Your input:\n\n" + input + "\n\n"
                    + "has to contain at least one of the patterns shown in the valid pattern examples.");
        }

    }
}
