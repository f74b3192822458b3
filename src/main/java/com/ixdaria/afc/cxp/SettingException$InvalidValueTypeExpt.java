/*
 * A subclass of SettingException whose no-argument constructor takes the same resource message as
 * its parent.
 */
package com.ixdaria.afc.cxp;

public class SettingException$InvalidValueTypeExpt extends SettingException {
    public SettingException$InvalidValueTypeExpt() {
        this(SettingException.resources.getMessage(SettingRes.messageKey));
    }

    public SettingException$InvalidValueTypeExpt(String message) {
        super(message);
    }
}
