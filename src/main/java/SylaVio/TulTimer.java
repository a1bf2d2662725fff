package SylaVio;

public class TulTimer {    

    private long startTime = 0;

    public TulTimer() {
        setStartTime();
    }

    /**
     * 
     * Zur Zeitmessung kann eine Startzeit gesetzt 
     * und zu einem späterem Zeitpunkt die Zeitdifferenz ausgelesen werden
     */
    public void setStartTime(){
        startTime = System.nanoTime();
    }

    /**
     * Liefert die Zeitdifferenz seit Aufruf der Funktion 
     * setStartTime() in Millisekunden.
     * 
     * @return Zeitdifferenz in Millisekunden
     */
    public long getDiffTime(){
        final long duration = System.nanoTime() - startTime;
        // Truncates nanoseconds to whole milliseconds, e.g. 1,999,999 ns gives 1.
        return duration / 1000000;        
    }
}
