package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The exception that defaults to the localized System State Backup platform message.
 */
public class ExchangeLocalizedException extends ExchangeMessageException {

    public ExchangeLocalizedException() {
        // The default text is the localized entry stored under ExchangeMessages.key.
        super(ExchangeMessageException.messages.getMessage(ExchangeMessages.key));
    }

    public ExchangeLocalizedException(String psMessage) {
        super(psMessage);
    }

}
