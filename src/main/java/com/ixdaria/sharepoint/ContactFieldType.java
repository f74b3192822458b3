package com.ixdaria.sharepoint;

/**
 * An enumeration of the different contact schema types.
 */
public enum ContactFieldType
{

    INTERNET_MESSAGE_HEADER,
    INSTANT_MESSENGER_ADDRESS,
    /**
     * STREET is the default in IndexedFieldUri's no-argument constructor.
     */
    STREET,
    CITY,
    STATE,
    COUNTRY,
    POSTAL_CODE,
    PHONE_NUMBER,
    EMAIL_ADDRESS
}
