/*
 * Holds one recipient policy: a cn value and an ordered list of rule strings appended through
 * addRule.
 */
package com.ixdaria.afc.microsoft;

import java.util.Vector;

public class ExRecipientPoliciesMgr$EmailAddressesPolicy {
    private String cn;
    private Vector generalRules = new Vector();

    public void setCN(String cn) {
        this.cn = cn;
    }

    public void addRule(String rule) {
        generalRules.add(rule);
    }

    public String getCN() {
        return cn;
    }

    public Vector getGeneralRules() {
        return generalRules;
    }

}
