/*
 * Serializable holder exposing a single NamePair through a getter.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RecurrenceRuleHolder implements Serializable {

    private NamePair rule;

    public NamePair getRule()
    {
        return rule;
    }

}
