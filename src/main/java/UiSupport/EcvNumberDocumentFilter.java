package UiSupport;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A document filter which ignores all characters which are not numbers, i.e.
 * '-' and the ten digits.
 *
 */
public class EcvNumberDocumentFilter extends DocumentFilter {

    private static final int MAX_NUMBER_LENGTH = 10;
    private final boolean allowEmptyValue;

    /**
     * Default constructor of a number document filter. Default is, that an
     * empty value is allowed.
     */
    public EcvNumberDocumentFilter() {
        allowEmptyValue = true;
    }

    /**
     * Constructor of a number document filter.
     * @param allowEmptyValue Allow an empty string?
     */
    public EcvNumberDocumentFilter(boolean allowEmptyValue) {
        this.allowEmptyValue = allowEmptyValue;
    }

    @Override
    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        // When empty values are not allowed, removing the whole text is ignored. Partial removals
        // still pass, so at least one character stays.
        if ((offset == 0) && (length == fb.getDocument().getLength()) && !allowEmptyValue) {
            return;
        }
        super.remove(fb, offset, length);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String newValue, AttributeSet as) throws BadLocationException {
        String textToFilter = "";
        final int currentLength = fb.getDocument().getLength();
        // filter
        final String documentText = fb.getDocument().getText(0, fb.getDocument().getLength());
        // A whole-text replacement is filtered as given. Any other edit is spliced into the
        // current text first, so the filter always sees the complete result.
        if ((offset == 0) && (length == currentLength)) {
            if (!allowEmptyValue && newValue.isEmpty()) {
                return;
            }
            textToFilter = newValue;
        } else {
            textToFilter = documentText.substring(0, offset) + newValue + documentText.substring(offset + length, documentText.length());
        }
        final String digitValue = filterDigits(textToFilter, documentText);
        // The whole document is always replaced with the filtered text.
        super.replace(fb, 0, currentLength, digitValue, as);
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String newValue, AttributeSet as) throws BadLocationException {
        final String documentText = fb.getDocument().getText(0, fb.getDocument().getLength());
        final String textToFilter = documentText.substring(0, offset) + newValue + documentText.substring(offset, documentText.length());
        final String digitValue = filterDigits(textToFilter, documentText);
        super.replace(fb, 0, fb.getDocument().getLength(), digitValue, as);
    }

    /**
     * Filter all non-digits out of the string
     *
     * @param documentText the text as new text representation
     * @param oldDocumentText the text of the old document
     * @return the text with only '-' or 0-9
     */
    private String filterDigits(String documentText, String oldDocumentText) {
        assert documentText != null;

        // nothing to filter
        if (documentText.isEmpty()) {
            return "";
        }

        // check the maximum digits so it avoids overflows
        if ((oldDocumentText.length() == MAX_NUMBER_LENGTH) && (documentText.length() > MAX_NUMBER_LENGTH)) {
            return oldDocumentText;
        } else {
            final StringBuilder digitValue = new StringBuilder();
            // A '-' is kept only as the first character: "12-3" becomes "123", "-12" stays.
            if (documentText.charAt(0) == '-') {
                digitValue.append('-');
            }
            for (char c : documentText.toCharArray()) {
                if (Character.isDigit(c)) {
                    digitValue.append(c);
                }
            }
            // A longer result is cut to its first 10 characters; pasting 12 digits into an empty
            // field keeps the first 10.
            if (digitValue.length() > MAX_NUMBER_LENGTH) {
                return digitValue.substring(0, MAX_NUMBER_LENGTH);
            }
            return digitValue.toString();
        }
    }
}
