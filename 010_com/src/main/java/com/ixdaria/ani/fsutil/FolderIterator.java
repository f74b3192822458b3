/*
 * Lists the names of a folder's entries as Strings behind a plain Iterator. createIterator uses
 * the Java fallback when asked by argument or system property, otherwise a native subclass for the
 * detected platform, and the fallback again for any other platform. The fallback reads the whole
 * folder with listFiles at construction and walks the array with an index. Native subclasses pass
 * useNative, which loads the library and leaves the array null. close does nothing here, and
 * finalize calls it so that a subclass's handle is released when the object is collected.
 */
package com.ixdaria.ani.fsutil;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@link Iterator} class that iterates the file names of a folder with the same API on all platforms. Use one of the
 * <code>createIterator()</code> factory methods; a native implementation is used on supported platforms unless the Java
 * implementation is requested.
 */
public class FolderIterator implements Iterator
{
    protected static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.debug")); // Disable logging by default

    /**
     * Read once at class load; when true, createIterator never touches the native library.
     */
    protected static final boolean javaOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly"));

    private File[] files;

    private int index;

    private static boolean nativeLoaded = false;

    private Class elementType; // element type taken from a parameterized subclass

    private String path;

    protected FolderIterator() {}

    protected FolderIterator(String sPath, boolean useNative)
    {
        path = sPath;

        // Check a class type
        Type type = getClass().getGenericSuperclass();
        // Only a subclass declared with a type argument for FolderIterator has a ParameterizedType
        // superclass; for the plain class elementType stays null and next skips its check.
        if (type instanceof ParameterizedType)
        {
            ParameterizedType pt = (ParameterizedType)type;
            elementType = (Class)pt.getActualTypeArguments()[0];
        }

        if (useNative)
        {
            NativeLibLoader.loadLibrary();
        }
        else
        { // Java implementation
            if (debug)
            {
                System.out.println("[FolderIterator.init] Using java File.listFiles() for " + sPath + " which loads all file objects into memory");
            }

            // listFiles returns null when the path is not a readable folder, which makes hasNext
            // false and next throw at once.
            files = new File(sPath).listFiles();
            index = 0;
        }
    }

    public static FolderIterator createIterator(String sPath)
    {
        return createIterator(sPath, false);
    }

    public static FolderIterator createIterator(String sPath, boolean useJavaOnly)
    {
        if (javaOnly || useJavaOnly) // don't load native library if the Java implementation is requested
        {
            return new FolderIterator(sPath, false);
        }

        if (NativeLibLoader.isWindows)
        {
            return new FolderIteratorWin(sPath);
        }
        else if (NativeLibLoader.isNixA || NativeLibLoader.isNixB || NativeLibLoader.isNixC || NativeLibLoader.isNixD)
        {
            return new FolderIteratorNix(sPath);
        }
        else if (NativeLibLoader.isMac)
        {
            return new FolderIteratorMac(sPath);
        }

        return new FolderIterator(sPath, false);
    }

    @Override
    public boolean hasNext()
    {
        if (files == null)
        {
            if (debug)
            {
                System.out.println("[FolderIterator.hasNext] afElements==null");
            }

            return false;
        }
        else
        {
            // Once the index passes the last entry, hasNext stays false; there is no way to
            // rewind.
            if (index >= files.length)
            {
                if (debug)
                {
                    System.out.println("[FolderIterator.hasNext] iIdx >= afElements.length, iIdx=" + index + ", afElements.length=" + files.length);
                }

                return false;
            }
            return true;
        }
    }

    @Override
    public Object next()
    {
        if (files == null)
        {
            if (debug)
            {
                System.out.println("[FolderIterator.next] afElements==null");
            }

            throw new NoSuchElementException("[FolderIterator.next] No more elements");
        }
        else
        {
            if (index == files.length)
            {

                if (debug)
                {
                    System.out.println("[FolderIterator.hasNext] iIdx == afElements.length, iIdx=" + index + ", afElements.length=" + files.length);
                }

                throw new NoSuchElementException("[FolderIterator.next] No more elements");
            }

            // Elements are always names, so a subclass parameterized with a type that cannot hold
            // a String fails here on every call, for example a type argument of File.
            if (elementType != null && !elementType.isAssignableFrom(String.class))
            {
                throw new RuntimeException("[FolderIterator.next] Fail to convert String to T, " + elementType.getName());
            }
            return files[index++].getName();
        }
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("[FolderIterator.remove] not supported");
    }

    /**
     * No-op for the array-based fallback; subclasses that hold a native handle override it.
     */
    public void close() {}

    @Override
    protected void finalize()
    {
        close();
    }
}
