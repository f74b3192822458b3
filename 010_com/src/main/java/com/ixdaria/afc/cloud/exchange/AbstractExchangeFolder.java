/*
 * Base folder type that sorts and compares folders by folder name only, and prints as the display
 * name followed by the folder name in brackets.
 */
package com.ixdaria.afc.cloud.exchange;

public abstract class AbstractExchangeFolder implements ExchangeFolder
{

    public int compareByName(ExchangeFolder o)
    {
        return this.getFolderName().compareTo(o.getFolderName());
    }
    
    @Override
    public String toString()
    {
        return this.getDisplayName() + " [" + getFolderName() + "]";
    }

    @Override
    public int compareTo(ExchangeFolder o)
    {
        return this.compareByName(o);
    }
}
