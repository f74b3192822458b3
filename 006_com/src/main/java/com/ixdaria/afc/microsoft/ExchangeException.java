/*
 * Exchange-specific backup error that adds no state of its own.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.BackupException;

public class ExchangeException
    extends BackupException
{

    public ExchangeException()
    {

    }
}
