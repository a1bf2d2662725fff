/*
 * Packages one event, and optional misc data, as JSON strings for a CommandLineLogger and sends
 * them when run. The constructor renders the event and misc data to strings at once, so later
 * changes to the TulEvent object do not reach run. The tool name-version and component are static
 * and shared, so the first instance built fixes them for every later instance. run logs the four
 * payload strings at FINEST and then passes all five strings to the shared CommandLineLogger.
 */
package SylaVio;

import com.bosch.dgs.tul.logger.cli.CommandLineLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

class TulSend implements Runnable {

    private static final Logger LOGGER = Logger.getLogger( TulSend.class.getCanonicalName() );
    
    private static final CommandLineLogger commandLineLogger = new CommandLineLogger();
    /**
     * Filled only while still null, so later events with other tool names or versions keep the
     * first value. For example, tool name "Foo" and version "2.1" give "Foo_2.1".
     */
    private static String sToolNameVersion;
    private static String sComponent;
    private String sModule;
    private String sMisc;
    private String stulEvent;

    TulSend( TulEvent tulEvent, TulMisc tulMisc ){

        init( tulEvent, tulMisc );
        stulEvent = tulEvent.createJsonObject().toString();
        sModule = tulEvent.getComponent();
    }

    private void init( TulEvent tulEvent, TulMisc tulMisc  ){

        if ( sToolNameVersion == null )
        {
            sToolNameVersion = tulEvent.getToolName() + "_" + tulEvent.getToolVersion();
        }
        if ( sComponent == null )
        {
            sComponent = tulEvent.getToolName();
        }
        if ( tulMisc != null )
        {
            sMisc = tulMisc.createJsonObject().toString();
        }
        else
        {
            // A missing TulMisc reaches the logger as an empty string rather than null.
            sMisc = "";
        }
    }

    @Override
    public void run() {
        
        LOGGER.log( Level.FINEST, "Send log data \n{0}\n{1}\n{2}\n{3}", new Object[]{sComponent, sModule, sMisc, stulEvent });
        commandLineLogger.logTULData( sToolNameVersion, sComponent, sModule, sMisc, stulEvent );
    }
}
