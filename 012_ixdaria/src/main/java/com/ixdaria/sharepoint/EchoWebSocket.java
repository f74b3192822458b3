package com.ixdaria.sharepoint;

public abstract class EchoWebSocket extends KeepAliveWebSocket
{
    /**
     * A null session2 means debug is off.
     */
    protected EchoSession session2;

    
	/**
     * Returns whether the debug mode is activated.
     * @return Whether the debug mode is activated.
     */
    @Override
    public boolean isDebug()
    {
    	if (session2 == null)
    	{
    		return false;
    	}
    	return session2.isDebugEnabled();
    }
    
    /**
     * Sending an echo message via the web socket.
     */
    protected void doSend(EchoSession session2, Object o)
    {
		// A missing socket session throws, but a null message is silently skipped. Checked
		// exceptions leave this method undeclared.
		try
		{
			if (this.session==null)
			{
				throw new Exception("Session is not available");
			}
			else if (o==null)
			{
				return;
			}
	
	        // A null session2 means debug is off, so nothing is logged.
	        if (session2 != null && session2.isDebugEnabled())
	        {
	        	System.out.println("[EchoWebSocket.doSend] Before send, session = " + ((Object) session).hashCode() + ", o = " + o.toString());
	        }

			this.session.getRemote().sendString(o.toString());
			
	        if (session2 != null && session2.isDebugEnabled())
	        {
	        	System.out.println("[EchoWebSocket.doSend] After send");
	        }
		} 
		catch(Throwable t)
		{
			throw rethrowUnchecked(t);
		}
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
    	// Generic cast trick: T is inferred as RuntimeException at the call, so checked throwables
    	// pass through unchecked.
    	throw (T) thrown;
    }
}
