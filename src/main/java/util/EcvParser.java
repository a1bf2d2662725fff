package util;

/**
 * Base of the text parsers.
 * Keeps the text under parse and the current position in it, and builds
 * {@link ParseException}s which tell where in the text the problem was found.
 */
public abstract class EcvParser {

    /**
     * Raised when the text does not follow the syntax expected by the parser.
     */
    public static class ParseException extends Exception {

        /**
         * Creates <code>ParseException</code>.
         *
         * @param message
         *         description of the problem.
         */
        public ParseException(String message) {
            super(message);
        }

        /**
         * Creates <code>ParseException</code>.
         *
         * @param message
         *         description of the problem.
         * @param cause
         *         exception that caused the problem.
         */
        public ParseException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Text under parse. */
    protected String input;

    /** Index of the next character of the input to parse. */
    protected int position;

    /**
     * Creates a <code>ParseException</code> for the current position.
     *
     * @param message
     *         description of the problem.
     * @return the exception, with line and column of the current position added to the message.
     */
    protected ParseException createParseException(String message) {
        int line = 1;
        int column = 1;
        int end = Math.min(position, input.length());
        for (int i = 0; i < end; i++) {
            if (input.charAt(i) == '\n') {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
        return new ParseException(message + " (line " + line + ", column " + column + ")");
    }
}
