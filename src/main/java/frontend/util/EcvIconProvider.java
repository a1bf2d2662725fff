package frontend.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

/**
 * This class provides file/directory icons for a given file type. The getIconOfFile method takes a
 * file extension/type as an argument, looks up the given extension icon in the system and finally
 * returns it as an image which can be further used for e.g. a row in a TableView. The
 * EcvIconProvider returns a folder image if the given file extension is null.
 *
 */
public class EcvIconProvider
{
    private static final Logger LOGGER = Logger.getLogger(EcvIconProvider.class.getName());
    /**
     * Created on the first getInstance call and kept afterwards. cleanUp deletes the directory but
     * does not reset this instance.
     */
    private static EcvIconProvider instance;
    private final String SAVE_DIRECTORY;

    /**
     * Returns the current Instance of the EcvIconProvider.
     * @return the current EcvIconProvider instance
     *
     */
    public static EcvIconProvider getInstance()
    {
        if(instance == null)
        {
            instance = new EcvIconProvider();
        }

        return instance;
    }

    /**
     * Default Constructor for the EcvIconProvider Singleton.
     *
     */
    private EcvIconProvider()
    {
        // Icons are looked up from files in this directory under the user's home. A directory that
        // already exists is reused as it is.
        File tempFilesDirectory = new File(System.getProperty("user.home") + File.separator + "adler_tmp");

        if(!tempFilesDirectory.exists())
        {
            tempFilesDirectory.mkdir();
        }

        SAVE_DIRECTORY = tempFilesDirectory.getAbsolutePath();
    }

    /**
     * Returns an image of the file extension icon contained in the system or a folder icon, if no
     * file extension is given.
     *
     * @param fileExtension the extension where the icon shall get returned
     * @return icon of the given file type as image or a folder icon
     *
     */
    public Image getIconOfFile(String fileExtension)
    {
        BufferedImage icon;

        if(fileExtension != null)
        {
            // The system icon comes from a real, empty file whose name carries the extension. For
            // example, "pdf" gives <dir>/icon.pdf. The file is created once and reused on later
            // calls.
            File file = new File(SAVE_DIRECTORY + File.separator + "icon." + fileExtension);

            if(!file.exists())
            {
                try
                {
                    file.createNewFile();
                }
                catch(IOException ex)
                {
                    // A creation failure is only logged. The icon lookup below still runs.
                    LOGGER.log(Level.SEVERE, null, ex);
                }
            }

            // The casts require the platform to return an ImageIcon backed by a BufferedImage. Any
            // other type throws ClassCastException.
            icon = (BufferedImage) ((ImageIcon) FileSystemView.getFileSystemView().getSystemIcon(file)).getImage();
            return SwingFXUtils.toFXImage(icon, null);
        }
        else
        {
            // With a null extension, the temp directory itself supplies the folder icon.
            File file = new File(SAVE_DIRECTORY);
            icon = (BufferedImage) ((ImageIcon) FileSystemView.getFileSystemView().getSystemIcon(file)).getImage();
            return SwingFXUtils.toFXImage(icon, null);
        }
    }

    /**
     * Deletes the temporary files directory.
     *
     */
    public void cleanUp()
    {
        LOGGER.log(Level.INFO, "Cleaning up temporary files.");

        // delete temp folder here
        deleteDir(new File(SAVE_DIRECTORY));
    }

    /**
     * Recursively deletes the given directory and all of its contents.
     * @param dir the directory to delete
     *
     */
    private void deleteDir(File dir)
    {
        // listFiles returns null when dir is missing or is not a directory. Contents must go first
        // because File.delete does not remove a non-empty directory.
        File[] files = dir.listFiles();

        if (files != null)
        {
            for (final File file : files)
            {
                if (file.isDirectory())
                {
                    deleteDir(file);
                }
                else
                {
                    file.delete();
                }
            }
        }

        dir.delete();
    }
}
