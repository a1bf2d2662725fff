/*
 * Runs a computation with up to two parameters on the Swing event dispatch thread and hands its
 * result back to the calling thread. A subclass supplies doTask. invokeAndWait runs the task
 * inline when already on that thread, because SwingUtilities.invokeAndWait must not be called from
 * it, and otherwise queues the task and blocks. run stores the result and sets taskDone, which
 * getResult asserts.
 */
package UiSupport;

import SylaVio.SylaVio_2;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Templated class to interact with Ui dispatch thread and simulate return values.
 *
 * @param <R> Result data type.
 * @param <P1> Parameter 1 type.
 * @param <P2> Parameter 2 type.
 */
public abstract class UiDispatchTask<R, P1, P2> implements Runnable {

    private R result;
    final private P1 parameter1;
    final private P2 parameter2;
    private boolean taskDone;

    /**
     * Lets doTask return two values as one result type R.
     */
    public static class Pair<R1, R2> {

        public final R1 r1;
        public final R2 r2;

        public Pair(final R1 r1, final R2 r2) {
            this.r1 = r1;
            this.r2 = r2;
        }
    }

    /**
     * Parameters that are not supplied stay null and reach doTask as null.
     */
    public UiDispatchTask() {
        parameter1 = null;
        parameter2 = null;
        result = null;
        taskDone = false;
    }

    public UiDispatchTask(final P1 parameter1) {
        assert parameter1 != null;
        this.parameter1 = parameter1;
        parameter2 = null;
        result = null;
        taskDone = false;
    }

    public UiDispatchTask(final P1 parameter1, final P2 parameter2) {
        assert parameter1 != null;
        assert parameter2 != null;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        result = null;
        taskDone = false;
    }

    @Override
    public void run() {
        result = doTask(parameter1, parameter2);
        taskDone = true;
    }

    public R getResult() {
        assert taskDone;
        return result;
    }

    protected abstract R doTask(final P1 p1, final P2 p2);

    public static <R, P1, P2> R invokeAndWait(final UiDispatchTask<R, P1, P2> task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(task);
            } catch (InterruptedException | InvocationTargetException ex) {
                // An interrupt, or an exception thrown by doTask, is only logged. getResult is
                // still called with taskDone false, so it returns null, or fails its assertion
                // when assertions are enabled.
                Logger.getLogger(UiDispatchTask.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(UiDispatchTask.class.getName(), ex);
            }
        }
        return task.getResult();
    }
}
