/*
 * Resolves every address of a host name once and walks them as a ring from a random start, so a
 * caller can try each address in turn. nextAddress advances and returns null once the ring is used
 * up. getCurrentAddress(false) and reset start a new cycle.
 */
package com.ixdaria.sharepoint;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class HostRotator
{

	    /**
	     * A single generator shared by every instance picks each start index.
	     */
	    private static SecureRandom random = new SecureRandom();

	    private String hostName;
	    private InetAddress[] addresses;
	    private int currentIndex;
	    private int startIndex;

	    public HostRotator (String hostName)
	        throws UnknownHostException
	    {
	        this.hostName = hostName;

	        // getAllByName either returns at least one address or throws, so the modulo below
	        // never divides by zero.
	        addresses = InetAddress.getAllByName( hostName );

	        // get a random index
	        //
	        currentIndex = Math.abs( random.nextInt() % addresses.length );
	        // -1 means no cycle is under way.
	        startIndex = -1;
	    }

	    public String getHostName()
	    {
	        return hostName;
	    }

	    public String getCurrentAddress(boolean continueCycle)
	    {
	        if ( !continueCycle )
	        {
	            startIndex = -1;
	        }

	        return addresses[currentIndex].getHostAddress();
	    }

	    public void reset()
	    {
	        startIndex = -1;
	    }

	    /**
	     * A single address always gives null. With three addresses and currentIndex 1, calls
	     * return addresses 2, 0 and 1, and the fourth call returns null.
	     */
	    public String nextAddress()
	    {
	        if ( addresses.length == 1 )
	        {
	            return null;
	        }

	        // stop once every address has been tried
	        if ( startIndex == -1 )
	        {
	            startIndex = currentIndex;
	        }
	        else if ( startIndex == currentIndex )
	        {
	            return null;
	        }

	        currentIndex = ( currentIndex + 1 ) % addresses.length;

	        return addresses[currentIndex].getHostAddress();
	    }

	    public int getAddressCount()
	    {
	        return addresses.length;
	    }

}
