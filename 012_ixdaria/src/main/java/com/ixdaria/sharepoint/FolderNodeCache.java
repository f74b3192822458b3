/*
 * Wraps one FileAttributeIterator folder node behind a read/write lock and forwards child lookups,
 * additions, removals and listings to it. Users hold the read lock between lock and unlock, while
 * flush takes the write lock, so a flush waits until every reader has unlocked. getChild turns a
 * name into a probe attribute of the node's own class and searches for it, first as a file and
 * then as a directory.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class FolderNodeCache implements CloudConstants, hyperVService
{
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final Lock readLock  = lock.readLock();
	private final Lock writeLock = lock.writeLock();

	protected FileAttributeIterator node;
	private String name;
	private String path;

	/**
	 * Opening the node here makes a wrapper usable for lookups as soon as it is cached.
	 */
	protected FolderNodeCache(FileAttributeIterator node, String path, String name)
	{
		this.node = node;
		this.path = path;
		this.name = name;
		node.open();
	}

	@Override
	public void lock()
	{
		readLock.lock();
	}

	public void unlock()
	{
		readLock.unlock();
	}

	public String getPath()
	{
		return node.getPath();
	}

	public boolean removeChild(FileAttribute fa) throws SQLException
	{
		return node.removeChild(fa);
	}

	public int compareChild(FileAttribute fa1, FileAttribute fa2) throws SQLException
	{
		return node.compareChild(fa1, fa2);
	}

	public void addChild(FileAttribute fa)
	{
		node.addChild(fa);
	}

	/**
	 * Returns the child whose path equals sName exactly, or null. The probe has size
	 * Long.MAX_VALUE and is retried as DIRECTORY when the FILE probe finds no exact match.
	 * Reflection failures become SQLException, which CloudCache turns into CacheException.
	 */
	public FileAttribute getChild(String sName) throws SQLException
	{
		try
		{
			FileAttribute fChild = (FileAttribute)node.getNodeClass()
				.getConstructor(String.class, FileType2.class, long.class)
				.newInstance(sName, FileType2.FILE, Long.MAX_VALUE);

			if(fChild instanceof AbstractFileEntry)
			{
				((AbstractFileEntry)fChild).setName(node.getPath());
			}

			FileAttribute faFound = node.findChild(fChild);

			if(faFound != null && sName.equals(faFound.getPath()))
			{
				return faFound;
			}

			fChild.setType(FileType2.DIRECTORY);

			faFound = node.findChild(fChild);

			if(faFound != null && sName.equals(faFound.getPath()))
			{
				return faFound;
			}

			return null;
		}
		catch(InvocationTargetException e)
		{
			String sCurPath = node.getPath();
			String sMessage = "[FolderNode.getChild] Unexpected InvocationTargetException when getting path=" + sCurPath + " name=" + sName;

			throw new SQLException(sMessage, e);
		}
		catch(NoSuchMethodException e)
		{
			String sCurPath = node.getPath();
			String sMessage = "[FolderNode.getChild] Unexpected NoSuchMethodException when getting path=" + sCurPath + " name=" + sName;

			throw new SQLException(sMessage, e);
		}
		catch(InstantiationException e)
		{
			String sCurPath = node.getPath();
			String sMessage = "[FolderNode.getChild] Unexpected InstantiationException when getting path=" + sCurPath + " name=" + sName;

			throw new SQLException(sMessage, e);
		}
		catch(IllegalAccessException e)
		{
			String sCurPath = node.getPath();
			String sMessage = "[FolderNode.getChild] Unexpected IllegalAccessException when getting path=" + sCurPath + " name=" + sName;

			throw new SQLException(sMessage, e);
		}
	}

	public void updateChild(FileAttribute fa)
	{
		node.updateChild(fa);
	}

	public FileAttributeIterator getFolder(String sName)
	{
		return node.getSubFolder(sName);
	}

	/**
	 * Blocks until every read lock is released; a thread that still holds the read lock would wait
	 * here for good, since the write lock cannot be taken over its own read lock.
	 */
	public void flush()
	{
		writeLock.lock();

		try
		{
			node.flush();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public String getName()
	{
		return this.name;
	}

	/**
	 * A wrapper with a null node counts as invalid, and save then writes nothing.
	 */
	public boolean isValid()
	{
		return node != null && node.isValid();
	}

	@Override
	public String toString()
	{
		return super.toString() + ": " + getPath();
	}
}
