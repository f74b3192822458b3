/*
 * Iterates over the entries of one folder through a platform-specific subclass picked by
 * createIterator, with a java.io.File-based subclass as the fallback. The constructor loads the
 * native library when native listing is requested. The debug and javaOnly flags are read once from
 * system properties. Each subclass supplies close and its platform; remove is always rejected.
 */
package com.ixdaria.ani.fsutil;

import java.util.Iterator;

public abstract class FolderIterator implements Iterator
{
	protected static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.debug"));
	protected static final boolean javaOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly"));

	/** folder path to iterate over */
	protected final String path;
	protected Class entryClass;

	/**
	 * Subclasses must pass a path, so reaching this constructor is treated as a programming error.
	 */
	protected FolderIterator()
	{
		throw new RuntimeException("[FolderIterator.init] This constructor should never be called");
	}

	protected FolderIterator(String path, boolean useNative, Class entryClass)
	{
		this.path = path;
		this.entryClass = entryClass;
		if ( useNative)
		{
			NativeLibLoader.loadLibrary();
		}
		else
		{
			if ( debugEnabled) System.out.println("[FolderIterator.init] Using java File.listFiles() for " + path + " which loads all file objects into memory");
		}
	}

	public static FolderIterator createIterator(String path)
	{
		return createIterator(path, ChildFile.class);
	}

	public static FolderIterator createIterator(String path, Class entryClass)
	{
		return createIterator(path, false, entryClass);
	}

	/**
	 * Checks run in this order: the javaOnly property or argument always wins, then Windows, then
	 * the Unix-like group, then Mac, and any other platform gets the Java iterator. The shorter
	 * overloads pass javaOnly false and ChildFile as the entry class.
	 */
	public static FolderIterator createIterator(String path, boolean javaOnly, Class entryClass)
	{
		if (FolderIterator.javaOnly || javaOnly) return new FolderIteratorJava(path, entryClass);
		else if (NativeLibLoader.isWindows) return new FolderIteratorWin(path, entryClass);
		else if (NativeLibLoader.isLinux || NativeLibLoader.isSolaris || NativeLibLoader.isFreeBsd || NativeLibLoader.isAix) return new FolderIteratorNix(path, entryClass);
		else if (NativeLibLoader.isMac) return new FolderIteratorMac(path, entryClass);
		return new FolderIteratorJava(path, entryClass);
	}

	protected abstract FileSysImpl getPlatform();

	public abstract void close();

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[FolderIterator.remove] not supported");
	}

}
