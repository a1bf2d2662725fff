/*
 * Temporary server error built from a URL, which serves both as the base message and inside the UI
 * text.
 */
package RestClient.Exceptions;

public class FileBufferOverrunException extends TemporaryServerError {
    private final String url;

    public FileBufferOverrunException(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getMessageForUi() {
        return "File buffer overrun on server. Action = " + url;
    }
}
