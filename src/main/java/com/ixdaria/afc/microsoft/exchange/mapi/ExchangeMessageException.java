package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The generic exception class that supports localized messages from <code>ExchangeMessages</code>.
 */
public class ExchangeMessageException extends Exception {
    /**
     * One shared message table for all subclasses.
     */
    static final ExchangeMessages messages = new ExchangeMessages();

    public ExchangeMessageException(String psMessage) {
        super(psMessage);

    }

}
