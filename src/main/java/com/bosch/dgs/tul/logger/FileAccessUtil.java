package com.bosch.dgs.tul.logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class <code>FileAccessUtil</code> reads the local tool-usage log file
 * ({@link LoggerConstants#UDEIDE_LOCAL_LOG}).
 * <p>
 * The file holds one record per line, its fields separated by tabs in the order of
 * the server's columns: user, date, computer name, domain, module, project type,
 * version, perspective, component, misc and, optionally, JSON data.
 */
public class FileAccessUtil {

    private static final int FIELDS = 10;

    private String txtFilePath = LoggerConstants.UDEIDE_LOCAL_LOG;

    public void setTxtFilePath(String txtFilePath) {
        this.txtFilePath = txtFilePath;
    }

    /**
     * Reads the records of the log file.
     *
     * @param skipIncompleteLines true to pass over lines with too few fields, as a
     *        file that is being written may end with one; false to fail on them
     * @return the records in the order of the file
     * @throws IOException if the file could not be read, or holds an incomplete
     *         line that is not to be skipped
     */
    public List<LogDetails> readFromFile(boolean skipIncompleteLines) throws IOException {
        final List<LogDetails> logList = new ArrayList<>();
        int lineNumber = 0;
        for (String line : Files.readAllLines(Paths.get(txtFilePath), StandardCharsets.UTF_8)) {
            lineNumber++;
            final String[] fields = line.split("\t", -1);
            if (fields.length < FIELDS) {
                if (skipIncompleteLines) {
                    continue;
                }
                throw new IOException(txtFilePath + ":" + lineNumber + ": incomplete record");
            }
            final LogDetails log = new LogDetails();
            log.setUserName(fields[0]);
            log.setDateValue(fields[1]);
            log.setComputerName(fields[2]);
            log.setDomainName(fields[3]);
            log.setModuleName(fields[4]);
            log.setProjectType(fields[5]);
            log.setProductVersion(fields[6]);
            log.setPerspectiveName(fields[7]);
            log.setComponentName(fields[8]);
            log.setMiscInfo(fields[9]);
            log.setJsonData(fields.length > FIELDS ? fields[FIELDS] : "");
            logList.add(log);
        }
        return logList;
    }
}
