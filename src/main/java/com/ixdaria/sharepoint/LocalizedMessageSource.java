/*
 * Gives an exception's own message without the composed cause text.
 */
package com.ixdaria.sharepoint;

public interface LocalizedMessageSource
{
    public String getRawMessage();
}
