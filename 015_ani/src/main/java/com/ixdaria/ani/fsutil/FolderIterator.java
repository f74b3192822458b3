package com.ixdaria.ani.fsutil;

import java.util.Iterator;

/**
 * Iterate through files in a local directory. Wrap around java File.listFiles to avoid
 * growth a massive file object list in memory. Now JAVA, Windows, Nix and macOS are supported. 
 * On supported platforms the native Windows, Nix or macOS implementation is used, otherwise
 * the Java implementation.
 * 
 */

public abstract class FolderIterator<T extends ChildFile> implements Iterator<T> {	
	// list options: none, or all
	public static final int LIST_OPTION_NONE = 0; 
	/**
	 * 0xFFFFFFFF is the int -1, meaning every option bit is set.
	 */
	public static final int LIST_OPTION_ALL = 0xFFFFFFFF;
	
	protected static final String FI_DEBUG_PROPERTY     = "com.ixdaria.ani.fsutil.FolderIterator.debug";
	protected static final String FI_JAVA_ONLY_PROPERTY = "com.ixdaria.ani.fsutil.FolderIterator.javaOnly";
	
	protected static final boolean FI_DEBUG      = "true".equalsIgnoreCase(System.getProperty(FI_DEBUG_PROPERTY));
	protected static final boolean JAVA_ONLY     = "true".equalsIgnoreCase(System.getProperty(FI_JAVA_ONLY_PROPERTY));
	protected static final boolean LOAD_NATIVE_LIB = true;

	protected final String PATH;
	protected Class<T> clsT;

	protected abstract Platform getPlatform();
	
	protected FolderIterator()
	{		
		// Subclasses must call the path constructor. This constructor always fails.
		throw new RuntimeException("[FolderIterator.init] This constructor should never be called");
	}

	protected FolderIterator(final String sPath, final boolean bLoadNativeLib, final Class<T> clsT) {
		this.PATH = sPath;
		this.clsT = clsT;
		
		// load the shared library for native implementations
		if (bLoadNativeLib == LOAD_NATIVE_LIB) {
			NativeLibLoader.loadLibrary();
		} else {
			if (FI_DEBUG) {
				System.out.println("[FolderIterator.init] Using java File.listFiles() for " + sPath + " which loads all file objects into memory");
			}
		}
	}

	public static FolderIterator<ChildFile> getInstance(final String sPath) {
		return getInstance(sPath, ChildFile.class);
	}
	
	public static <T extends ChildFile> FolderIterator<T> getInstance(final String sPath, final Class<T> clsT) {
		// bForceJava is false, so the native iterator for the detected platform is used unless the
		// javaOnly system property is set.
		return getInstance(sPath, false , clsT);
	}
	
	/**
	 * This method allows us to force the Java implementation instead of the native implementation
	 * of the current platform. Native implementation usually offers more metadata.  
	 * 
	 * @param sPath logical drive or mount path
	 * @param bForceJava use java based implementation
	 * @param clsT denotes type of file to instantiate
	 * @return folder iterator for the path
	 */
	public static <T extends ChildFile> FolderIterator<T> getInstance(final String sPath, final boolean bForceJava, final Class<T> clsT) 
	{						
		// The system property overrides platform detection for every caller. Windows is checked
		// before the Unix family and macOS, so only the first supported platform found is used.
		if (JAVA_ONLY || bForceJava) {
			return new FolderIteratorJava<T>(sPath, clsT);
		}

		if (NativeLibLoader.IS_SUPPORTED_WIN) {
			return new FolderIteratorWin<T>(sPath, clsT);
		} else if (NativeLibLoader.IS_SUPPORTED_LIN  
				|| NativeLibLoader.IS_SUPPORTED_FBD
				|| NativeLibLoader.IS_SUPPORTED_OBD
				|| NativeLibLoader.IS_SUPPORTED_SOS
				|| NativeLibLoader.IS_SUPPORTED_AIX) {
			return new FolderIteratorNix<T>(sPath, clsT);
		} else if (NativeLibLoader.IS_SUPPORTED_MAC) {
			return new FolderIteratorMac<T>(sPath, clsT);
		} else {
			return new FolderIteratorJava<T>(sPath, clsT);
		}
	}
	
	public String getPath() {
		return PATH;
	}
	
	public abstract void close();

	@Override
	public void remove() {
		throw new UnsupportedOperationException("[FolderIterator.remove] not supported");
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
