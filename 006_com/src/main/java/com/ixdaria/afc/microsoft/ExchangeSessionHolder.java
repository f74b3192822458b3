/*
 * Holds only a public static instance slot, initially null.
 */
package com.ixdaria.afc.microsoft;

public class ExchangeSessionHolder
    extends HyperVServerTypes
{

    // Static
    public static ExchangeSessionHolder instance = null;

}
