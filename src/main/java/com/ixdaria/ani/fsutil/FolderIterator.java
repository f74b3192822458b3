package com.ixdaria.ani.fsutil;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the names of the entries in one folder. This base class lists them all in memory with
 * File.listFiles(); subclasses read them one at a time through native calls.
 */
public class FolderIterator<T> implements Iterator<T>
{

	// Turn on Debug by setting system property, i.e. java -Dcom.ixdaria.ani.fsutil.FolderIterator.debug=true .....
	protected static final boolean debug = Boolean.valueOf(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.debug")).booleanValue();
	//force to use Java method
	private static boolean javaOnly = Boolean.valueOf(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly")).booleanValue();

	// array of file name be cache
	private File[] files;

	// index of file be read next
	private int index;

	// the type of object that read from list on next() call 
	private Class elementType;

	protected FolderIterator()
	{

	}

	protected FolderIterator(String rootPath, boolean isNative)
	{
		//get class of Object return by next() call
		Type t = this.getClass().getGenericSuperclass();
		if (t instanceof ParameterizedType)
		{
			ParameterizedType pt = (ParameterizedType) t;
			elementType = (Class) pt.getActualTypeArguments()[0];
		}

		if (isNative)
		{
			NativeLibLoader.loadLibrary();
		}
		else
		{
			if (debug)
			{
				System.out.println("[FolderIterator.init] Using java File.listFiles() for " + rootPath + " which loads all file objects into memory");
			}

			// use java IO
			files = new File(rootPath).listFiles();
			index = 0;
		}
	}

	/** The server's name of create (User reads a client log folder with it). */
	public static FolderIterator getInstance(String sRootPath)
	{
		return create(sRootPath);
	}

	/**
	 * The javaOnly property forces the pure Java listing on every platform. Unsupported platforms
	 * fall back to it.
	 */
	public static FolderIterator create(String sRootPath)
	{
		if (javaOnly)
		{
			//use java implementation
			return new FolderIterator(sRootPath, false);
		}

		//may different platform use different native implementation
		if (NativeLibLoader.isWindows)
		{
			return new FolderIteratorWin(sRootPath);
		}
		else if (NativeLibLoader.isLinux || NativeLibLoader.isSolaris || NativeLibLoader.isHpUx || NativeLibLoader.isFreeBsd)
		{
			return new FolderIteratorNix(sRootPath);
		}
		else if (NativeLibLoader.isMac)
		{
			return new FolderIteratorMac(sRootPath);
		}
		else
		{
			//use java implementation
			return new FolderIterator(sRootPath, false);
		}
	}

	@Override
	public boolean hasNext()
	{
		if (null == files)
		{
			if (debug)
			{
				System.out.println("[FolderIterator.hasNext] afElements==null");
			}
			return false;
		}

		if (index >= files.length)
		{
			if (debug)
			{
				System.out.println("[FolderIterator.hasNext] iIdx >= afElements.length, iIdx=" + index + ", afElements.length=" + files.length);
			}
			return false;
		}

		//TODO: all elements should be correctly convert to object of Class T

		return true;
	}

	@Override
	public T next()
	{
		if (null == files)
		{
			if (debug)
			{
				System.out.println("[FolderIterator.next] afElements==null");
			}
			throw new NoSuchElementException("[FolderIterator.next] No more elements");
		}
		if (index == files.length)
		{
			if (debug)
			{
				System.out.println("[FolderIterator.hasNext] iIdx == afElements.length, iIdx=" + index + ", afElements.length=" + files.length);
			}
			throw new NoSuchElementException("[FolderIterator.next] No more elements");
		}

		// Only String (or an unresolved T) is supported, so next() returns the entry name.
		if (elementType == null || elementType.isAssignableFrom(String.class))
		{
			// element type is not defined or T defined as String
			return (T) files[index++].getName();
		}
		else
		{
			// other type of elements
			throw new RuntimeException("[FolderIterator.next] Fail to convert String to T, " + elementType.getName());
		}
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[FolderIterator.remove] not supported");
	}

	/**
	 * Nothing to release here; native subclasses override this to close their directory handle.
	 */
	public void close()
	{

	}

	@Override
	protected void finalize()
	{
		this.close();
	}
}
