/*
 * Signals a missing database file; the no-argument form supplies a default message, and the others
 * pass message and cause to VSSDatabaseExpt.
 */
package com.ixdaria.afc.vssdatabase;

public class VSSDatabaseExpt$DatabaseFileNotFoundExpt
extends VSSDatabaseExpt
{
    public VSSDatabaseExpt$DatabaseFileNotFoundExpt() {
        this("Database file not found.");
    }
    
    public VSSDatabaseExpt$DatabaseFileNotFoundExpt(final String s) {
        super(s);
    }
    
    public VSSDatabaseExpt$DatabaseFileNotFoundExpt(final String s, final Throwable t) {
        super(s, t);
    }
}
