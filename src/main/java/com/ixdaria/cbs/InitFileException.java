/*
 * Checked exception whose two constructors both build messages prefixed with "[InitFile.Expt]".
 */
package com.ixdaria.cbs;

public class InitFileException extends Exception {
    public InitFileException() {
        this("Unspecified Exception !");
    }

    public InitFileException(String s) {
        super("[InitFile.Expt]" + s);
    }
}
