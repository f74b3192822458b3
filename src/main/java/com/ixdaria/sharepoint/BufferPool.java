package com.ixdaria.sharepoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Buffer pool for allocating/deallocating direct bytebuffers/byte array.
 */
public class BufferPool
{
	public static final BufferPool DEFAULT = new BufferPool();
	/**
	 * Duplicate checks in BufferBucket.addBuffer stay on unless this system property is "true".
	 */
	static final boolean SUPPRESS_DUPLICATE_CHECKS = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.ani.io.BufferPool.SuppressDuplicateChecking"));

	/**
	 * Each queue holds BufferBuckets, one per exact size, so a buffer is only reused by a request
	 * of the same size.
	 */
	private final ConcurrentLinkedQueue directQueue = new ConcurrentLinkedQueue();
	private final ConcurrentLinkedQueue arrayQueue = new ConcurrentLinkedQueue();
	private final ReadWriteLock directLock = new ReentrantReadWriteLock();
	private final ReadWriteLock arrayLock = new ReentrantReadWriteLock();
	final long timeoutMillis;
	private volatile long lastDirectCleanTime = 0;
	private volatile long lastArrayCleanTime = 0;

	/**
	 * Consturcts a new buffer pool with default evitcion cycle of every minute
	 */
	public BufferPool()
	{
		this(60000);
	}

	/**
	 * Constructs a new buffer pool
	 * 
	 * @param evictionCycleMillis The cycle time for doing eviction of buffers that have been stored for longer than one cycle.
	 */
	public BufferPool(long evictionCycleMillis)
	{
		this.timeoutMillis = evictionCycleMillis;
	}

	/**
	 * Method to get a ByteBuffer from the pool. If no buffer of the specified size is available in the pool, a new buffer will be created.
	 * @param size The size of the byte buffer
	 * @return ByteBuffer from the pool of buffers
	 */
	public ByteBuffer getDirectBuffer(int size)
	{
		ByteBuffer buffer;
		try
		{
			if (SystemBase.DISABLE_BUFFER_POOL)
			{
				// Takes the same path as an empty bucket, so every request allocates a new buffer.
				throw new NoSuchElementException();
			}
			buffer = ((ByteBuffer) this.getSavedBuffer(directQueue, directLock, size).takeBuffer());
		}
		catch (NoSuchElementException e)
		{
			// Reached when the bucket for this size has no saved buffer, because takeBuffer throws
			// on an empty deque.
			buffer = ByteBuffer.allocateDirect(size);
		}

		return buffer;
	}

	/**
	 * Method to get a byte array from the pool. If no array of the specified size is available in the pool, a new array will be created.
	 * @param size The size of the byte array
	 * @return Byte array from the pool of buffers
	 */
	public byte[] getArray(int size)
	{
		byte[] array;

		try
		{
			if (SystemBase.DISABLE_BUFFER_POOL)
			{
				throw new NoSuchElementException();
			}
			array = ((byte[]) this.getSavedBuffer(arrayQueue, arrayLock, size).takeBuffer());
		}
		catch (NoSuchElementException e)
		{
			array = new byte[size];
		}

		return array;
	}

	/**
	 * Method to return the byte array to the pool, so that the array can be re-used
	 * @param array The array to be returned to the pool
	 */
	public void recycle(byte[] array)
	{
		recycle(array, true);
	}

	/**
	 * Method to return the byte array to the pool, so that the array it may be re-used (depending on flag recycle)
	 * 
	 * @param array The array to be returned to the pool
	 * @param recycle If true, the object will be kept so that future getArray(...) call can reuse!
	 */
	public void recycle(byte[] array, boolean recycle)
	{
		if (array == null)
		{
			return;
		}

		releaseBuffer(array, array.length, arrayQueue, arrayLock, recycle);
	}

	/**
	 * Method to return the ByteBuffer to the pool, so that it may be re-used
	 * @param buffer The ByteBuffer to be returned to the pool
	 */
	public void recycle(ByteBuffer buffer)
	{
		recycle(buffer, true);
	}

	/**
	 * Method to return the ByteBuffer to the pool, so that it may be re-used (depending on flag recycle)
	 * @param buffer The ByteBuffer to be returned to the pool
	 * @param recycle If true, the object will be kept so that future getDirectBuffer(...) call can reuse!
	 */
	public void recycle(ByteBuffer buffer, boolean recycle)
	{
		if (buffer == null)
		{
			return;
		}

		// Heap ByteBuffers are neither pooled nor freed here; they are left to garbage collection.
		if (buffer.isDirect())
		{
			releaseBuffer(buffer, buffer.capacity(), directQueue, directLock, recycle);
		}
	}

	/**
	 * Internal method to recycle the buffer 
	 */
	private void releaseBuffer(Object buffer, int size, ConcurrentLinkedQueue queue,
			ReadWriteLock lock, boolean save)
	{
		if (save)
		{
			// With the pool disabled, nothing is saved.
			if (SystemBase.DISABLE_BUFFER_POOL)
			{
				return;
			}

			BufferBucket sb = getSavedBuffer(queue, lock, size);
			sb.addBuffer(buffer);
		}
		else
		{
			// Byte arrays that are not saved are simply dropped for garbage collection.
			if (buffer instanceof ByteBuffer)
			{	
				// Frees the direct buffer's native memory right away through its cleaner
				try
				{
					// Any reflection failure is printed and ignored, and the native memory is then
					// freed only when the buffer is collected.
					Method cleanerMethod = buffer.getClass().getMethod("cleaner");
					cleanerMethod.setAccessible(true);
					Object cleaner = cleanerMethod.invoke(buffer);
					Method cleanMethod = cleaner.getClass().getMethod("clean");
					cleanMethod.setAccessible(true);
					cleanMethod.invoke(cleaner);
				}
				catch (SecurityException se)
				{
					se.printStackTrace();
				}
				catch (NoSuchMethodException me)
				{
					me.printStackTrace();
				}
				catch (IllegalAccessException ie)
				{
					ie.printStackTrace();
				}
				catch (IllegalArgumentException ae)
				{
					ae.printStackTrace();
				}
				catch (InvocationTargetException ve)
				{
					ve.printStackTrace();
				}
				catch (RuntimeException re)
				{
					re.printStackTrace();
				}
			}
		}
	}

	/**
	 * Method to get the BufferBucket with the specified size, after evicting expired buffers once per cycle.
	 * A new BufferBucket will be created if it does not already exist. 
	 * This method is reentrant.
	 * 
	 * @param size int the size of the buffer to lookup
	 * @return BufferBucket corresponding to the size specified
	 */
	private BufferBucket getSavedBuffer(ConcurrentLinkedQueue queue, ReadWriteLock rwLock, int size)
	{
		long currentTimeMillis = System.currentTimeMillis();
		// Eviction runs at most once per timeoutMillis for each queue, and the check is repeated
		// under the write lock so only one thread does it. Example: with 60000 ms, a buffer saved
		// just after a run is under 60000 ms old at the next run, so it survives until the run
		// after that, about 120000 ms.
		if (currentTimeMillis > (rwLock == directLock ? this.lastDirectCleanTime: this.lastArrayCleanTime) + timeoutMillis)
		{
			rwLock.writeLock().lock();
			try
			{
				currentTimeMillis = System.currentTimeMillis();
				if (currentTimeMillis > (rwLock == directLock ? this.lastDirectCleanTime: this.lastArrayCleanTime) + timeoutMillis)
				{
					try
					{
						for (Iterator<BufferBucket> i = queue.iterator(); i.hasNext();)
						{
							BufferBucket bb = i.next();
							bb.evictExpired(this, currentTimeMillis);
							if (bb.isEmpty())
							{
								i.remove();
							}
						}
					}
					finally
					{
						// In finally so that a failed run still waits a full cycle before the next
						// attempt.
						if (rwLock == directLock)
						{
							this.lastDirectCleanTime = currentTimeMillis;
						}
						else
						{
							this.lastArrayCleanTime = currentTimeMillis;
						}
					}
				}
			}
			finally
			{
				rwLock.writeLock().unlock();
			}
		}
		
		// Lookups share the read lock, while eviction and bucket creation shut them out.
		rwLock.readLock().lock();
		try
		{
			for (BufferBucket bb : (ConcurrentLinkedQueue<BufferBucket>) queue)
			{
				if (bb.size != size)
				{
					continue;
				}

				return bb;
			}
		}
		finally
		{
			rwLock.readLock().unlock();
		}
		
		// Searched again under the write lock so two threads asking for a new size never create
		// two buckets for it.
		rwLock.writeLock().lock();
		try
		{
			for (BufferBucket bb : (ConcurrentLinkedQueue<BufferBucket>) queue)
			{
				if (bb.size != size)
				{
					continue;
				}

				return bb;
			}
			BufferBucket bb = new BufferBucket(size);
			queue.add(bb);

			return bb;
		}
		finally
		{
			rwLock.writeLock().unlock();			
		}
	}
}
