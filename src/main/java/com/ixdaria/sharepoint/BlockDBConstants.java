/*
 * Debug flags for the block database, each read once from a system property when the class loads;
 * only the exact text "true" enables one. debug also turns on info and change, while performance
 * is set independently. DIGIT_COUNT is DIGITS.length, which is 10.
 */
package com.ixdaria.sharepoint;

public abstract interface BlockDBConstants
{
   public static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.debug");
   public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
   public static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.info");
   public static final boolean info = (debug) || ("true".equalsIgnoreCase(infoProperty));

   public static final String changeProperty = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.change");
   public static final boolean change = (debug) || ("true".equalsIgnoreCase(changeProperty));

   public static final String performanceProperty = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.performance");

   public static final boolean performance = "true".equalsIgnoreCase(performanceProperty);
   public static final byte[] DIGITS = {
   48, 49, 50, 51, 52, 53, 54, 55, 56, 57};

   public static final int DIGIT_COUNT = DIGITS.length;
   /**
    * getBytes without an argument uses the platform's default charset.
    */
   public static final byte[] HEADER = "IxdariaBDB".getBytes();
}
