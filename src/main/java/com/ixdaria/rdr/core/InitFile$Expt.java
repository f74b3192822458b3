/*
 * Checked exception that prefixes every message with "[InitFile.Expt]" and uses a default message
 * when none is given.
 */
package com.ixdaria.rdr.core;

public class InitFile$Expt extends Exception {

    public InitFile$Expt() {
        this("Unspecified Exception !");
    }
    
    public InitFile$Expt(String msg) {
        super("[InitFile.Expt]" + msg);
    }
}
