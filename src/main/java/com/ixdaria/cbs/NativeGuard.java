package com.ixdaria.cbs;

/**
 * Acquires a native resource on construction and releases it from finalize().
 */
public class NativeGuard implements Releasable
{
	/**
	 * A per-thread counter. acquire() does nothing when it is 1, and release() does nothing when
	 * it is 0.
	 */
	private static CounterThreadLocal depthCounter = new CounterThreadLocal();

	private native void b(int depth);
	private native void b();
	
    public NativeGuard()
    {
    	// The default depth is 2.
    	this(2);
    }

    public NativeGuard(int depth)
    {
    	acquire(depth);
    }

   	public void acquire(int depth) 
	{
        if ( 1 == ((Integer)depthCounter.get()).intValue() )
        {
            return ;
        }
        b(depth);
    }
    
    @Override
    public void release()// will be called indirectly via finalize()
    {
        if ( 0 == ((Integer)depthCounter.get()).intValue() )
        {
            return ;
        }
    	b();
    }
	
	@Override
	protected void finalize()
    {
    	release();
    }
}
