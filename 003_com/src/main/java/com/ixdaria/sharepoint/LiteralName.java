/*
 * A name holding one fixed string, which both getValue and getName return unchanged.
 */
package com.ixdaria.sharepoint;

public class LiteralName extends AbstractName {

    private final String value;

    public LiteralName(String value) {
        this.value = value;
    }

    @Override
    public String getValue() { return value; }

    @Override
    public String getName() { return value; }
}
