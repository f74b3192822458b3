/*
 * Wraps one folder's listing iterator with a read-write lock and the cloud ids of the folder and
 * its parent, and passes child lookups, inserts, replacements and removals on to that iterator.
 * Users hold the read lock while working with the node, taking it through lock and releasing it
 * through unlock. closeIterator takes the write lock, so a listing is closed only after all
 * current users have let go.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.adt.Lockable;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FolderNode<F extends FileAttribute, I extends FileAttributeIterator> implements Lockable, IConstant
{

	/**
	 * Many callers may hold the read side at once; only closing uses the write side.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock readLock = rwLock.readLock();

	private final Lock writeLock = rwLock.writeLock();

	protected FileAttributeIterator<F, I> iterator;

	private String folderId;

	private String parentId;

	/**
	 * The node adds its own reference to the iterator, separate from the one
	 * CloudCache.cacheFolderNode closes after building the node.
	 */
	protected FolderNode(FileAttributeIterator<F, I> iterator, String parentId, String folderId)
	{
		this.iterator = iterator;
		this.parentId = parentId;
		this.folderId = folderId;
		iterator.addReference();
	}

	/**
	 * lock the folder node for usage
	 */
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
		return iterator.getPath();
	}

	public boolean removeChild(F f)
	{
		return iterator.remove(f);
	}

	public int replaceChild(F faOld, F faNew)
	{
		return iterator.replace(faOld, faNew);
	}

	public void insertChild(F f)
	{
		iterator.insert(f);
	}

	/**
	 * Builds a probe attribute named sName, first as a FILE with size Long.MAX_VALUE and, if that
	 * finds nothing with exactly that name, as a DIRECTORY; a result counts only if its name
	 * equals sName. Reflection failures are reported as SQLException.
	 */
	public F getChild(String sName) throws SQLException
	{
		F faTemp, faResult;
		try
		{
			// The attribute class needs a public (String, FileSystemObjectType, long) constructor,
			// or NoSuchMethodException is turned into SQLException below.
			faTemp = iterator.getAttributeClass().getConstructor(String.class, FileSystemObjectType.class, long.class).newInstance(sName, FileSystemObjectType.FILE, Long.MAX_VALUE);
			if (faTemp instanceof AbstractFileAttributeWithParentPath)
			{
				AbstractFileAttributeWithParentPath fa = (AbstractFileAttributeWithParentPath) faTemp;
				fa.setParentPath(iterator.getPath());
			}
			faResult = iterator.lookup(faTemp);
			if (faResult == null || !sName.equals(faResult.getName()))
			{
				faTemp.setFileSystemObjectType(FileSystemObjectType.DIRECTORY);
				faResult = iterator.lookup(faTemp);
				return faResult != null && sName.equals(faResult.getName()) ? faResult : null;
			}
		}
		catch (InvocationTargetException e)
		{
			throw new SQLException("[FolderNode.getChild] Unexpected InvocationTargetException when getting path=" + iterator.getPath() + " name=" + sName, e);
		}
		catch (NoSuchMethodException e)
		{
			throw new SQLException("[FolderNode.getChild] Unexpected NoSuchMethodException when getting path=" + iterator.getPath() + " name=" + sName, e);
		}
		catch (InstantiationException e)
		{
			throw new SQLException("[FolderNode.getChild] Unexpected InstantiationException when getting path=" + iterator.getPath() + " name=" + sName, e);
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("[FolderNode.getChild] Unexpected IllegalAccessException when getting path=" + iterator.getPath() + " name=" + sName, e);
		}
		return faResult;
	}

	public void attachChild(F f)
	{
		iterator.attach(f);
	}

	public FileAttributeIterator<F, I> listChildren(String userFilter)
	{
		return iterator.filter(userFilter);
	}

	/**
	 * Waits for every read lock to be released before the iterator is closed.
	 */
	public void closeIterator()
	{
		writeLock.lock();
		try
		{
			iterator.close();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public String getFolderId()
	{
		return folderId;
	}

	/**
	 * False when the node has no iterator or the iterator reports itself invalid; writeFile then
	 * refuses to save.
	 */
	public boolean isReady()
	{
		return iterator != null && iterator.isValid();
	}

	@Override
	public String toString()
	{
		return super.toString() + ": " + getPath();
	}

}
