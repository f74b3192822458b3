/*
 * Public folder database type, filed by ExchangePsManager into the public folder lists.
 */
package com.ixdaria.afc.microsoft;

public class ExchangePublicFolderDatabase
    extends ExchangeDatabase
{

    public ExchangePublicFolderDatabase()
    {

    }
}
