package com.ixdaria.sharepoint;

/**
 * <pre>
 * Backup Strategy
 * </pre>
 */

public enum BackupStrategy
{
	/**
	 * The first argument is a bit shift for the block size, the second a multiplier of 256 MB for
	 * the buffer, the third the load factor. For example, MINIMAL gives a 1 GB block and a 256 MB
	 * buffer.
	 */
	MINIMAL( 30, 1, 0.7 ), // buffer size 256 MB, load factor 0.7
	NORMAL( 31, 3, 1.0 ), // buffer size 768 MB, load factor 1
	MAXIMAL( 32, 8, 1.4 ); // buffer size 2048 MB, load factor 1.4


	protected int shift;
	protected int sizeFactor;
	protected double loadFactor;
	
	public static BackupStrategy[] getAll()
    {
        return (BackupStrategy[]) values().clone();
    }

	private BackupStrategy( int shift, int sizeFactor, double loadFactor )
	{
		this.shift = shift;
		this.sizeFactor = sizeFactor;
		this.loadFactor = loadFactor;
	}

	public long getBlockSize()
	{
		// This reads the shift of this constant, so each constant returns its own block size.
		return 1L << shift;
	}
	
	public long getBufferSize()
	{
		// The long literal keeps the product from overflowing int: 256 MB times 8 is 2048 MB,
		// which is past Integer.MAX_VALUE.
		return 256 * 1024 * 1024L * sizeFactor;
	}

	public double getLoadFactor()
	{
		return loadFactor;
	}
	
	public static BackupStrategy fromOrdinal( int nOrdinal )
    {
        // Only the upper bound is checked. A negative ordinal fails on the array index instead of
        // with this message.
        if ( getAll().length <= nOrdinal )
        {
            throw new IllegalArgumentException( "[BackupStrategy.getInstance] Unknown BackupStrategy of ordinal " + nOrdinal );
        }

        return getAll()[ nOrdinal ];
    }
}
