/*
 * Signals a log file sequence mismatch; the no-argument form supplies a default message, and the
 * others pass message and cause to VSSDatabaseExpt.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseExpt$LogSequenceMismatchExpt
extends VSSDatabaseExpt
{
    public VSSDatabaseExpt$LogSequenceMismatchExpt() {
        this("Log file sequence mismatch");
    }
    
    public VSSDatabaseExpt$LogSequenceMismatchExpt(final String s) {
        super(s);
    }
    
    public VSSDatabaseExpt$LogSequenceMismatchExpt(final String s, final Throwable t) {
        super(s, t);
    }
}
