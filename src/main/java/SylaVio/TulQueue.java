/*
 * Collects logged events in a static list and sends them in batches on a background thread. Any
 * thread can add events, and sendQueue hands the current batch to a new thread.
 */
package SylaVio;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue runs asynchronously in a separate thread to avoid blocking execution
 * of the main thread.
 */
public class TulQueue {
	private static List<TulLog> logQueue = new ArrayList<>();

	static class TulLog {
		TulEvent tulEvent;
		TulMisc tulMisc;

		public TulLog(TulEvent event, TulMisc misc) {
			tulEvent = event;
			tulMisc = misc;
		}

		public TulEvent getTulEvent() {
			return tulEvent;
		}

		public TulMisc getTulMisc() {
			return tulMisc;
		}
	}

	/**
	 * Synchronized so that adds cannot interleave with the list swap in sendQueue.
	 */
	static synchronized void addEvent(TulEvent tulevent, TulMisc tulmisc) {
		TulLog tulLog = new TulLog(tulevent, tulmisc);
		logQueue.add(tulLog);

	}

	/**
	 * Swaps in a fresh list while holding the lock, so events added during sending go to the next
	 * batch. The old batch is sent one item at a time on a new thread through TulSend.run. With
	 * wait true, the caller blocks until that thread ends; if interrupted, the stack trace is
	 * printed and the method returns while sending continues. An empty queue starts no thread.
	 */
	public static synchronized void sendQueue(boolean wait) {
		if (!logQueue.isEmpty()) {
			List<TulLog> myLogQueue = logQueue;
			logQueue = new ArrayList<>();
			Thread t = new Thread(() -> myLogQueue.forEach(tulEvent -> {
				TulSend tulSend = new TulSend(tulEvent.getTulEvent(), tulEvent.getTulMisc());
				tulSend.run();
			}));
			t.start();
			if (wait) {
				try {
					t.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


}
