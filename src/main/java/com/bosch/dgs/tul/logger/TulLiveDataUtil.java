package com.bosch.dgs.tul.logger;

import java.io.IOException;
import java.util.List;

/**
 * The Class <code>TulLiveDataUtil</code> provides the tool-usage live data
 * to external components.
 * <p>
 * It enables the tool-usage live data accessible by other components.
 */
public class TulLiveDataUtil {

  /** The local instance */
  private static TulLiveDataUtil instance;

  /**
   * Constructor
   */
  private TulLiveDataUtil() {
    // hide constructor
  }

  /**
   * Singleton pattern
   * 
   * @return the tul livedata instance
   */
  public static synchronized TulLiveDataUtil getInstance() {
    // The synchronized method ensures that concurrent first calls create only one instance.
    if (instance == null) {
      instance = new TulLiveDataUtil();
    }
		
    return instance;
		
  }

  /**
   * Gets the tool-usage live data in the form of
   * list of <code>LogDetails</code>
   * 
   * @param tulFilePath path of the tool-usage log file to read
   * @return tul data as a list of <code>LogDetails</code>
   * @throws IOException if the file could not be read
   */
  public List<LogDetails> getTulData(String tulFilePath) throws IOException {
    // A new FileAccessUtil for each call, so one caller's path never affects another caller's
    // read.
    FileAccessUtil fileUtil = new FileAccessUtil();
    fileUtil.setTxtFilePath(tulFilePath);
    return fileUtil.readFromFile(true);
  }
}
