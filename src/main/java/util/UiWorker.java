package util;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * A task that does its work in a background thread and afterwards updates the user interface on the Swing event
 * dispatch thread.
 *
 * @param <T> type of the result of the background work
 */
public abstract class UiWorker<T> {

    private static final Logger LOGGER = Logger.getLogger(UiWorker.class.getCanonicalName());

    private final String name;

    /**
     * Creates the task.
     *
     * @param name
     *         short description of the task, used in the log.
     */
    public UiWorker(String name) {
        assert name != null;
        this.name = name;
    }

    /**
     * The work done in a background thread.
     *
     * @return result of the work.
     */
    protected abstract T backgroundTask();

    /**
     * The work done on the event dispatch thread after {@link #backgroundTask()} has finished normally.
     */
    protected abstract void uiEndTask();

    /**
     * Starts a task: {@link #backgroundTask()} runs in a background thread, then {@link #uiEndTask()} runs on the
     * event dispatch thread. If the background work fails, the failure is logged and {@link #uiEndTask()} is not
     * called.
     *
     * @param worker
     *         the task to start.
     */
    public static void execute(UiWorker<?> worker) {
        assert worker != null;
        LOGGER.log(Level.FINE, "Start {0}", worker.name);
        new SwingWorker<Object, Void>() {
            @Override
            protected Object doInBackground() {
                return worker.backgroundTask();
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (ExecutionException ex) {
                    LOGGER.log(Level.SEVERE, "Background task '" + worker.name + "' failed.", ex.getCause());
                    return;
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
                LOGGER.log(Level.FINE, "End {0}", worker.name);
                worker.uiEndTask();
            }
        }.execute();
    }
}
