package MelleVex.Types;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A column of strings that are links: a double click opens the link in the browser. Spaces are removed from values
 * read from the database, unless switched off.
 */
public class Rq1XmlTableColumn_Link extends Rq1XmlTableColumn_String {

    private static final Logger LOGGER = Logger.getLogger(Rq1XmlTableColumn_Link.class.getCanonicalName());

    private boolean deleteSpaces = true;

    public Rq1XmlTableColumn_Link(String uiName, int columnWidth, String sourceName, ColumnEncodingMethod encodingMethod) {
        super(uiName, columnWidth, sourceName, encodingMethod);
    }

    /**
     * @param deleteSpaces true (default) to remove the spaces from values read from the database.
     */
    public void setDeleteSpacesByLoadingValueFromDatabase(boolean deleteSpaces) {
        this.deleteSpaces = deleteSpaces;
    }

    @Override
    public Object loadValueFromDatabase(String stringValue) {
        return deleteSpaces ? stringValue.replace(" ", "") : stringValue;
    }

    /**
     * Opens the link in the browser.
     *
     * @param cellValue The link.
     * @return true if the link was opened.
     */
    public boolean handleDoubleClick(Object cellValue) {
        if (cellValue == null || cellValue.toString().isEmpty()
                || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            return false;
        }
        try {
            Desktop.getDesktop().browse(new URI(cellValue.toString()));
            return true;
        } catch (URISyntaxException | IOException ex) {
            LOGGER.log(Level.WARNING, "Cannot open link " + cellValue, ex);
            return false;
        }
    }
}
