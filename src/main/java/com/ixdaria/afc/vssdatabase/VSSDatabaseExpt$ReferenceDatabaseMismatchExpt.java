/*
 * Signals a reference database mismatch; the no-argument form supplies a default message, and the
 * others pass message and cause to VSSDatabaseExpt.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseExpt$ReferenceDatabaseMismatchExpt
extends VSSDatabaseExpt
{
    public VSSDatabaseExpt$ReferenceDatabaseMismatchExpt() {
        this("Reference database mismatch");
    }
    
    public VSSDatabaseExpt$ReferenceDatabaseMismatchExpt(final String s) {
        super(s);
    }
    
    public VSSDatabaseExpt$ReferenceDatabaseMismatchExpt(final String s, final Throwable t) {
        super(s, t);
    }
}
