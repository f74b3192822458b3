package com.ixdaria.ani.fsutil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.NoSuchElementException;

/**
 * Provide a fail-safe implementation of FolderIterator for all platforms using java.io.File.listFiles()
 * This class cannot be instantiated. Use FolderIterator.openFolder() instead.
 */
class FolderIteratorJava<T extends ChildFile> extends FolderIterator {

	/** Used to indicate an invalid directory */
	private final static File[] EMPTY_FILES = new File[0];

	private final File[] files;

	/** Index of the next element, which is less or equal to list array length. */
	private int index;

	/**
	 * Constructs a new iterator over the entries of the given folder.
	 *
	 * @param sPath path used for the listFiles() method
	 */
	public FolderIteratorJava(String sPath, Class<T> oClass) {
		super(sPath, false, oClass);

		if (debug) {
			System.out.println("[FolderIteratorJava.init][" + sPath + "]");
		}

		// Loads every entry at once. A null result (not a directory, or an I/O error) becomes an
		// empty list instead of an error.
		File[] oArray = new File(sPath).listFiles();
		if (oArray == null) {
			// This could happen if: dir is not a directory, or an I/O error occurs
			files = EMPTY_FILES;
		}
		else {
			files = oArray;
		}

		if (debug) {
			System.out.println("[FolderIteratorJava.init][" + sPath + "] There are " + files.length + " item(s)");
		}

		index = 0;
	}

	/**
	 * getPlatform()
	 *
	 * @return Platform
	 */
	@Override
	protected Platform getPlatform() {
		return Platform.JAVA;
	}

	/**
	 * Returns true if the iteration has more elements.
	 *
	 * @return <code>true</code> if there is more elements, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasNext() {

		if (index >= files.length) {
			if (debug) {
				System.out.println("[FolderIteratorJava.hasNext][" + path + "'] It has no more item (iIdx=" + index + ")");
			}
			return false;
		}

		return true;
	}

	/**
	 * Returns the next element in the iteration.
	 *
	 * @return the next element in the iteration.
	 */
	public T nextItem() {

		// index never goes past files.length, so equality is enough here.
		if (index == files.length) {
			throw new NoSuchElementException("[FolderIteratorJava.next] No more elements");
		}

		File oObj = files[index++];
		if (debug) {
			System.out.println("[FolderIteratorJava.next][" + path + "] Returning " + oObj.getName());
		}

		try {

			// itemClass needs an accessible no-argument constructor. Reflection failures are
			// rethrown as RuntimeException.
			T cf = (T) itemClass.getDeclaredConstructor().newInstance();

			cf.setParentPath(path);
			cf.setPlatform(Platform.JAVA);
			// A new object is created for every entry. File.isDirectory is false for an entry that
			// has vanished, so such an entry is recorded as FILE.
			cf.setBasic(oObj.getName(), oObj.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, oObj.lastModified(), oObj.length());

			return cf;
		}
		catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {

			String sMsg = "[FolderIteratorJava.hasNext] Unexpected " + e.getClass().getName() + ". Err='" + e.getMessage() + "'";
			throw new RuntimeException(sMsg, e);
		}
	}

	/**
	 * listFiles holds no open handle, so there is nothing to release.
	 */
	@Override
	public void close() {

		// nothing to close
	}

	@Override
	public Object next() {

		return nextItem();
	}
}
