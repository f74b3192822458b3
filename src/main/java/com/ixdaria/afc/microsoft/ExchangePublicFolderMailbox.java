/*
 * Public folder mailbox, handled as a kind of public folder database.
 */
package com.ixdaria.afc.microsoft;

public class ExchangePublicFolderMailbox
    extends ExchangePublicFolderDatabase
{

    public ExchangePublicFolderMailbox()
    {

    }
}
