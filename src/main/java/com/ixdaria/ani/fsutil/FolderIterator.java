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

	// Members of the ChildFile-based iterators (FolderIteratorJava, FolderIteratorNative)
	protected static final boolean FI_DEBUG = debug;
	protected String PATH;
	protected Class<T> clsT;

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

	protected FolderIterator(final String sPath, final boolean bLoadNativeLib, final Class<T> clsT) {
		this.PATH = sPath;
		this.clsT = clsT;

		// load the shared library for native implementations
		if (bLoadNativeLib) {
			NativeLibLoader.loadLibrary();
		} else {
			if (FI_DEBUG) {
				System.out.println("[FolderIterator.init] Using java File.listFiles() for " + sPath + " which loads all file objects into memory");
			}
		}
	}

	/** The listing this iterator reads: this class lists with java File. */
	protected Platform getPlatform() {
		return Platform.JAVA;
	}

	public static FolderIterator<ChildFile> getInstance(final String sPath) {
		return getInstance(sPath, ChildFile.class);
	}

	public static <T extends ChildFile> FolderIterator<T> getInstance(final String sPath, final Class<T> clsT) {
		return getInstance(sPath, false, clsT);
	}

	/**
	 * ChildFile listing of a folder. The platform iterators of this build (create()) list names
	 * only, so the ChildFile listing is the Java one on every platform.
	 */
	public static <T extends ChildFile> FolderIterator<T> getInstance(final String sPath, final boolean bForceJava, final Class<T> clsT) {
		return new FolderIteratorJava<T>(sPath, clsT);
	}

	public String getPath() {
		return PATH;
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

	public static void main(final String[] args) {
		int iLoopStart = 1;
		int iLoop = iLoopStart; // iLoop > iLoopStart repeats the listing
		long lStart, lElapsed, lTotalElapsed = 0l;
		
		try {
			for (int i = 0; i < iLoop; i++) {
				System.out.println("[FolderIterator.main] Start");
				int iCount = 0;
				// Every iterator must be closed in a finally block, including the nested ones
				// below, so that native resources are released even when listing fails.
				FolderIterator<ChildFile> m = FolderIterator.getInstance(args[0]);
				try {
					lStart = System.currentTimeMillis();

					while (m.hasNext()) {
						ChildFile f = m.next();
						System.out.println("[FolderIterator.main] " + f.getPath() + ", lastModified=" + f.getLastModified() 
								+ ", changeTime=" + f.getChangeTimeNative() + ", size=" + f.getSize()
								+ ", efs=" + f.isEfs() + ", link=" + f.isLink());

						try {
							if (f.isDirectory()) {
								FolderIterator<ChildFile> m2 = FolderIterator.getInstance(f.getPath());
								try {
									while (m2.hasNext()) {
										ChildFile f2 = m2.next();
										System.out.println("[FolderIterator.main] " + f2.getPath() + ", lastModified=" + f2.getLastModified()
												+ ", changeTime=" + f2.getChangeTimeNative() + ", size=" + f2.getSize()
												+ ", efs=" + f2.isEfs() + ", link=" + f2.isLink());
										iCount++;
									}
								} finally {
									m2.close();

								}
							}
							// Each top-level entry is counted once, and each child of a directory
							// is counted as well. The listing goes only one level deep.
							iCount++;
						} catch (final Exception e1) {
							System.out.println("[FolderIterator.main] *************** Failed to list " + f.getPath() + ", Error=" + e1.getMessage());
						}
					}
					
				} finally {
					m.close();
				}
				
				System.out.println("[FolderIterator.main] End");
				System.out.println("[FolderIterator.main] Number of files/directories = " + iCount);
				
				lElapsed = System.currentTimeMillis() - lStart;
				lTotalElapsed += lElapsed;
				System.out.println("[FolderIterator.main] Time elapsed " + lElapsed + "ms");
			}

			if (iLoop > iLoopStart) {
				System.out.println("[FolderIterator.main] Total Time elapsed " + lTotalElapsed + "ms");
			}
		} catch (final Throwable e) {
			e.printStackTrace();
		}
	}
}
