package com.ixdaria.afc.db.tmp;

public interface Logger2 {
    /**
     * Read once at class load from com.ixdaria.afc.db.tmp.debug.sqlStatement. Any case of "true"
     * enables it.
     */
    public static final boolean sqlStatementDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.debug.sqlStatement"));

    boolean isDebug();

    boolean isSqlStatementDebug();

    void log(String str);
}
