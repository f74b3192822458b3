/*
 * Shared flags and byte constants for the block database. The four flags are read from system
 * properties once, when the interface is initialized.
 */
package com.ixdaria.afc.db.bdb;

public interface BlockDBConstants
{
    public static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.debug");
    public static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.info");
    public static final String changeProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.change");
    public static final String performanceProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.performance");
    
    /**
     * debug also turns on info and change output; performance is set only by its own property.
     */
    public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
    public static final boolean info = debug || "true".equalsIgnoreCase(infoProperty);
    public static final boolean change = debug || "true".equalsIgnoreCase(changeProperty);
    public static final boolean performance = "true".equalsIgnoreCase(performanceProperty);

    /**
     * Ten digit bytes written at the end of every block header and skipped when reading.
     */
    public static final byte[] digits = new byte[] { (byte) '0', (byte) '1', (byte) '2',
            (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9' };

    public static final int digitsLength = digits.length;

    // header prefix size is 8
    public static final byte[] headerPrefix = "IxdariaBDB".getBytes();
}
