package DataModel.Rq1.Records;

import java.util.EnumSet;

/**
 * Parts of a release or issue that are appended to the title of a work item created for it.
 */
public enum TitleSuffix {
    /** The RQ1 id of the release or issue. */
    ID,
    /** The title of the release or issue. */
    TITLE;

    /**
     * Builds the suffix for the title of a work item.
     *
     * @param suffixSet the parts to append, in the order of this enumeration
     * @param separator the text put before each part; " " if null
     * @param element the release or issue the work item is created for
     * @return the suffix; empty, if the set is empty.
     */
    public static String generateSuffix(EnumSet<TitleSuffix> suffixSet, String separator, DmRq1SubjectElement element) {
        assert (suffixSet != null);
        assert (element != null);
        String usedSeparator = (separator != null) ? separator : " ";
        StringBuilder suffix = new StringBuilder();
        for (TitleSuffix part : suffixSet) {
            String value = (part == ID) ? element.getId() : element.getTitle();
            suffix.append(usedSeparator).append((value != null) ? value : "");
        }
        return suffix.toString();
    }
}
