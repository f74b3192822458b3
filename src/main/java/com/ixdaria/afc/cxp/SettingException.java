/*
 * Checked settings exception. The no-argument constructor takes its message from the static
 * SettingRes under messageKey.
 */
package com.ixdaria.afc.cxp;

public class SettingException extends Exception {
    static final SettingRes resources = new SettingRes();

    public SettingException() {
        this(resources.getMessage(SettingRes.messageKey));
    }

    public SettingException(String message) {
        super(message);
    }
}
