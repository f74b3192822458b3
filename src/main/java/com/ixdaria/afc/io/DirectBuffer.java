/*
 * Releases the native memory of a direct ByteBuffer immediately by invoking its cleaner through
 * reflection, without waiting for garbage collection. Null and heap buffers are ignored. Any
 * failure is swallowed and printed only when the debug system property is true.
 */
package com.ixdaria.afc.io;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class DirectBuffer
{
    static public final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.DirectBuffer.debug"));
    
    static public void free(ByteBuffer b)
    {
    	// The buffer must not be used after this returns, since its memory may already be
    	// released.
    	if (b != null && b.isDirect())
    	{
    		try
    		{
    			Method method = Class.forName("sun.nio.ch.DirectBuffer").getMethod("cleaner", (Class[])null);
    			
    			if (method != null)
    			{
    				Object cleaner = method.invoke(b, (Object[])null);
    				if (cleaner != null)
    				{
    					Method clean = cleaner.getClass().getMethod("clean", (Class[])null);
    					
    					if (clean != null)
    					{
    						clean.invoke(cleaner, (Object[])null);
    					}
    				}
    			}
    		}
    		catch (Throwable e)
    		{
    			if (debug)
    			{
    				System.out.println("[DirectBuffer.free] Direct Buffer memory cannot be freed. Reason = \"" + e.getMessage() + "\"");
    			}
    		}
    	}
    	
    	return;
    }
}
