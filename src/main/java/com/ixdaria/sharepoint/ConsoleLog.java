/*
 * Log sink that reports level 0 and prints messages to standard output unchanged.
 */
package com.ixdaria.sharepoint;

public class ConsoleLog
{
    public ConsoleLog()
    {
    }
    
    public int getLevel()
    {
    	return 0;
    }
    
    public void print(String message)
    {
    	System.out.print(message);
    }    	
}
