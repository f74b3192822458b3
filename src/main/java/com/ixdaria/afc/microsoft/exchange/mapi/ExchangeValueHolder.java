package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * Holds a single string value.
 */
public class ExchangeValueHolder {

    private String value;

    public String getValue() {
        return value;
    }

}
