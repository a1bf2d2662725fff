package SharePoint;

import SharePoint.Exceptions.SPConnectionException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.apache.http.client.ClientProtocolException;

public class SPUploadDownloadFiles extends SPCommandExecutorCRP {

    private String formDigestValue;

    private static final Logger logger = Logger.getLogger(SPUploadDownloadFiles.class.getCanonicalName());

    String path = System.getProperty("user.home") + File.separator;

    /**
     * this method uploads the given content as a file to the sharepoint
     * folder path. If the file is already present in sharepoint, then
     * corresponding file is overwritten
     *
     * @param baseUrl base Url of sharepoint
     * @param relativeSiteUrl relative site Url
     * @param folderName folder Path in string format
     * @param fileName fileName in string format
     * @param xmlFileString xml file as string which has to be uploaded
     * @return statusCode integer value
     */
    public int uploadFile(String baseUrl, String relativeSiteUrl, String folderName, String fileName, String xmlFileString) {

        String folderPath = relativeSiteUrl + "/" + folderName;

        String destination = baseUrl + this.getFolderByUrl() + folderPath.replace("'", "''").replace(" ", "%20") + "')/Files/add(url='" + fileName.replace("'", "''").replace(" ", "%20") + "',overwrite=true)";
        int statusCode = 0;

        try {
            formDigestValue = new SPAccessFilesAndFolder().getToken(baseUrl, getContextInfo());
            statusCode = performPost(destination, formDigestValue, xmlFileString);

            if (statusCode == 200) {
                logger.info(fileName + " file is upladed successfully to folder" + folderName);
            } else if (statusCode == 403) {
                logger.info("You are forbidden to download the file");
            } else if (statusCode == 404) {
                logger.info("The folder path is not found. Check the folder name");
            } else {
                logger.info("Could not upload the file . status code returned= " + statusCode);
            }
        } catch (IOException e) {
            throw new SPConnectionException("Exception while uploading file to sharepoint. Please check if file exists.", e);
        }

        return statusCode;
    }

    /**
     * This method downloads file from given folder path in Sharepoint @param
     * baseUrl , base Url of sharepoint @param relativeSiteUrl , relative site
     * Url @param folderName , folderPath in String Format @param fileName ,
     * fileName in String Format @return file content as InputStream, or null
     * if the download failed
     */
    public InputStream downloadFile(String baseUrl, String relativeSiteUrl, String folderName, String fileName) {

        String folderPath = relativeSiteUrl + "/" + folderName;
        String source = baseUrl + this.getFolderByUrl() + folderPath.replace("'", "''").replace(" ", "%20") + "')/Files('" + fileName.replace("'", "''").replace(" ", "%20") + "')/$value";
        int statusCode = 0;
        InputStream downloadedFile = null;

        try {
            statusCode = this.performGet(source);
            if (statusCode == 200) {
                downloadedFile = new ByteArrayInputStream(responseBytes);
            } else if (statusCode == 403) {
                logger.info("You are forbidden to download the file");
            } else if (statusCode == 404) {
                logger.info("The File you want to douwnload is not found in sharepoint");
            } else {
                logger.info("Could not download the file. StatusCode returned =" + statusCode);
            }
        } catch (ClientProtocolException e) {
            throw new SPConnectionException("UnExpected  Exception while executing request to download file" + e);
        } catch (IOException e) {
            throw new SPConnectionException("UnExpected IO Exception while downloading file" + e);
        }
        return downloadedFile;
    }

}
