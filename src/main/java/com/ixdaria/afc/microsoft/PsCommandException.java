/*
 * Exchange error carrying a command name; ExchangePsManager tolerates the name
 * CommandNotFoundException.
 */
package com.ixdaria.afc.microsoft;

public class PsCommandException
    extends ExchangeException
{

    private String commandName;

    public PsCommandException()
    {
    }

    public String getCommandName()
    {
        return commandName;
    }
}
