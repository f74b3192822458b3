/*
 * Lists the entries of one directory on demand as ChildFile subclasses, with openFolder choosing
 * between a java.io.File listing and a native one. Subclasses supply hasNext, next, close and
 * getPlatform, and they share the path and itemClass set by the constructor. Callers should call
 * close when done, because the native variants hold a search handle until then.
 */
package com.ixdaria.ani.fsutil;

import java.util.Iterator;

/**
 * Returns the entries of a single directory on demand, using the native implementation if available,
 * and returns ChildFile objects instead of File objects
 */
public abstract class FolderIterator<T extends ChildFile> implements Iterator<T> {
	/** Use "-D com.ixdaria.ani.fsutil.FolderIterator.debug=true" to activate */
	protected final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.debug"));

	/**
	 * Use "-D com.ixdaria.ani.fsutil.FolderIterator.javaOnly=true" to activate
	 */
	protected final static boolean javaOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly"));

	protected final String path;
	protected Class<T> itemClass;

	/**
	 *
	 * @return Platform
	 */
	protected abstract Platform getPlatform();

	/**
	 * Disable default constructor
	 */
	protected FolderIterator() {
		throw new RuntimeException("[FolderIterator.init] This constructor should never be called");
	}

	protected FolderIterator(String sPath, boolean bNativeFlag, Class<T> oClass) {

		path = sPath;
		itemClass = oClass;

		// Native subclasses load the library here, before any native call is made; loadLibrary
		// throws if no supported platform flag is set.
		if (bNativeFlag) {

			NativeLibLoader.loadLibrary();
		}
		else if (FolderIterator.debug) {
			System.out.println("[FolderIterator.init] Using java File.listFiles() for " + sPath + " which loads all file objects into memory");
		}
	}

	public static FolderIterator<ChildFile> openFolder(String sPath) {

		return openFolder(sPath, ChildFile.class);
	}

	public static <T extends ChildFile> FolderIterator<T> openFolder(String sPath, Class<T> oClass) {

		return openFolder(sPath, false, oClass);
	}

	public static <T extends ChildFile> FolderIterator<T> openFolder(String sPath, boolean bJavaOnly, Class<T> oClass) {

		// Either the javaOnly system property or the argument forces the java.io.File listing.
		// Otherwise the first supported platform wins, checked as Windows, then the Unix-like
		// group, then Mac, with the Java listing as the fallback.
		if (javaOnly || bJavaOnly) {

			return new FolderIteratorJava<>(sPath, oClass);
		}
		else if (NativeLibLoader.windowsSupported) {

			return new FolderIteratorWin<>(sPath, oClass);
		}
		else if (NativeLibLoader.nixSupported || NativeLibLoader.bsdSupported || NativeLibLoader.solarisSupported || NativeLibLoader.hpuxSupported || NativeLibLoader.aixSupported) {

			return new FolderIteratorNix<>(sPath, oClass);
		}
		else if (NativeLibLoader.macSupported) {

			return new FolderIteratorMac<>(sPath, oClass);
		}
		else {

			return new FolderIteratorJava<>(sPath, oClass);
		}
	}

	public abstract void close();

	@Override
	public void remove() {
		// Entries are read-only here, so removal always throws.
		throw new UnsupportedOperationException("[FolderIterator.remove] not supported");
	}
}
