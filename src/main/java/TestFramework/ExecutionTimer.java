/*
 * Accumulates elapsed wall-clock time per named key across the whole run. Each instance records
 * System.nanoTime when it is built, and done() adds the elapsed nanoseconds to a per-key Counter
 * in a static map shared by all instances. writeResult prints the total, the count and the average
 * for each key in sorted key order.
 */
package TestFramework;

import java.util.Map;
import java.util.TreeMap;

import util.EcvDateTime;

public class ExecutionTimer
{

    private static class Counter
    {

        int numberOfExecutions = 0;
        long totalExecutionTime = 0;

        int getNumberOfExecutions()
        {
            return numberOfExecutions;
        }

        void addExecution( long executionTime )
        {
            this.numberOfExecutions++;
            this.totalExecutionTime += executionTime;
        }

        long getTotalExecutionTime()
        {
            return totalExecutionTime;
        }

        long getTimePerExecution()
        {
            // Integer division truncates; every counter in the map has at least one execution, so
            // there is no division by zero.
            return totalExecutionTime / numberOfExecutions;
        }
    }

    /**
     * TreeMap keeps keys sorted for the report, and a null key makes get throw
     * NullPointerException.
     */
    private final static Map<String, Counter> counters = new TreeMap<>();
    private final String key;
    private final long startTime;

    public ExecutionTimer( String key )
    {
        this.key = key;
        this.startTime = System.nanoTime();
    }

    /**
     * Each call adds one execution measured from the same start, so calling done twice counts the
     * span twice.
     */
    public void done()
    {
        long endTime = System.nanoTime();
        Counter counter = counters.get( key );
        if( counter == null )
        {
            counter = new Counter();
        }
        counter.addExecution( endTime - startTime );
        counters.put( key, counter );
    }

    public static void writeResult()
    {
        if( !counters.isEmpty() )
        {
            System.out.println();
            System.out.println( "Execution Timer Result (" + EcvDateTime.getNow().getIsoValue() + "):" );
            for( Map.Entry<String, Counter> entry : counters.entrySet() )
            {
                Counter counter = entry.getValue();
                // All values are nanoseconds, e.g. three runs totalling 3000000 print "load:
                // 3000000 / 3 -> 1000000".
                String entryString = entry.getKey() + ": " + counter.getTotalExecutionTime() + " / " + counter.getNumberOfExecutions() + " -> " + counter.getTimePerExecution();
                System.out.println( entryString );
            }
            System.out.println();
        }
    }

}
