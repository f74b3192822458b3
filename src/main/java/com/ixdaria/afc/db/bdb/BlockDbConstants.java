package com.ixdaria.afc.db.bdb;

/**
 * Debug settings for the BlockDB
 *
 */
public interface BlockDbConstants {
  /**
   * TO ENABLE DEBUGGING MESSAGES, PUT THE FOLLOWING TO COMMAND LINE ARGUMENT
   *
   * -Dcom.ixdaria.afc.db.bdb.BlockDB.debug=true
   */
  static final String debugSetting = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.debug");
  /**
   * Read once when the class loads, so changing the property later has no effect.
   */
  static final boolean debugEnabled = "true".equalsIgnoreCase(debugSetting);

  /**
   * TO ENABLE LOW LEVEL INFO MESSAGES, PUT THE FOLLOWING TO COMMAND LINE ARGUMENT
   *
   * -Dcom.ixdaria.afc.db.bdb.BlockDB.info=true
   */
  static final String infoSetting = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.info");
  /**
   * Debug mode also turns on info messages.
   */
  static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(infoSetting);


  /**
   * TO ENABLE LOW LEVEL MESSAGES FOR DATA CHANGES (e.g. add, modify and delete), PUT THE FOLLOWING TO COMMAND LINE ARGUMENT
   *
   * -Dcom.ixdaria.afc.db.bdb.BlockDB.change=true
   */
  static final String changeSetting = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.change");
  /**
   * Debug mode also turns on change messages.
   */
  static final boolean changeEnabled = debugEnabled || "true".equalsIgnoreCase(changeSetting);


  /**
   * TO ENABLE PERFORMANCE TEST MESSAGES, PUT THE FOLLOWING TO COMMAND LINE ARGUMENT
   *
   * -Dcom.ixdaria.afc.db.bdb.BlockDB.performance=true
   */
  static final String performanceSetting = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.performance");
  /**
   * Not implied by debug mode; this must be set on its own.
   */
  static final boolean performanceEnabled = "true".equalsIgnoreCase(performanceSetting);


  /**
   * Constants used for conversion numbers to bytes
   */
  static final byte[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
  /**
   * For converting numbers to bytes.
   */
  static final int DIGIT_COUNT = DIGITS.length;

  /**
   * THE FIRST 8 BYTES OF A BLOCK DB MUST BE THE FOLLOWING
   */
  static final byte[] FILE_HEADER_PREFIX = new String("IxdariaBDB").getBytes();


}
