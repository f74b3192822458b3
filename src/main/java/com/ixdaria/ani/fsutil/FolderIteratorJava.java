package com.ixdaria.ani.fsutil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.NoSuchElementException;

/**
 * Concrete class of {@link FolderIterator} implemented using plain Java
 * {@link File#listFiles()}.
 */
class FolderIteratorJava<T extends ChildFile> extends FolderIterator<T>
{
    /**
     * Constant for empty file array
     */
    private static final File[] EMPTY_FILES = new File[0];

    /**
     * Entries under a folder
     */
    private final File[] m_files;

    /**
     * Iteration index
     */
    private int m_iIdx = 0;

    /**
     * Get Folder iterator
     *
     * @param sFolder
     *            Folder
     * @param clsType
     *            Type of {@link ChildFile}
     */
    public FolderIteratorJava(String sFolder, Class<T> clsType)
    {
        super(sFolder, false, clsType);

        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorJava.init][" + sFolder + "]");
        }

        // Retrieve an array of files under the folder
        File[] tFiles = new File(sFolder).listFiles();
        // File.listFiles returns null when the path is not a folder or cannot be read, so an empty
        // array makes such a folder iterate as empty instead of failing later with a
        // NullPointerException.
        m_files = (tFiles == null) ? EMPTY_FILES : tFiles;

        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorJava.init][" + sFolder + "] There are " + m_files.length + " item(s)");
        }

        m_iIdx = 0;
    }

    @Override
    protected Platform getPlatform()
    {
        return Platform.JAVA;
    }

    /**
     * Return true if it has more elements
     */
    @Override
    public boolean hasNext()
    {
        // Uses >= rather than == so the check stays false even if the index has moved past the
        // end.
        if (m_iIdx >= m_files.length)
        {
            if (FI_DEBUG)
            {
                System.out.println("[FolderIteratorJava.hasNext][" + PATH + "'] It has no more item (iIdx=" + m_iIdx + ")");
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Return the next element
     *
     * @return Next element
     * @throws NoSuchElementException
     *             if no more elements
     */
    @Override
    public T next()
    {
        // The index only grows by one per call and hasNext guards with >=, so equality is the only
        // end state reachable here.
        if (m_iIdx == m_files.length)
        {
            throw new NoSuchElementException("[FolderIteratorJava.next] No more elements");
        }

        // The index is advanced before the reflective construction, so an entry whose instance
        // cannot be built is skipped, not retried.
        File tFile = m_files[m_iIdx++];

        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorJava.next][" + PATH + "] Returning " + tFile.getName());
        }

        try
        {
            // The ChildFile type needs an accessible no-argument constructor; without one each
            // call ends in the RuntimeException below.
            T tInstance = clsT.getDeclaredConstructor().newInstance();

            tInstance.setParent(PATH);
            tInstance.setPlatform(Platform.JAVA);
            // Only name, type, modification time and length are known here; a symbolic link shows
            // as the type of its target because File.isDirectory follows links.
            tInstance.setBasic(tFile.getName(), tFile.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, tFile.lastModified(), tFile.length());

            return tInstance;
        }
        catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e)
        {
            String msg = "[FolderIteratorJava.hasNext] " + "Unexpected " + e.getClass().getName() + ". Err='" + e.getMessage() + "'";
            throw new RuntimeException(msg, e);
        }
    }

    /**
     * There is no additional clean-up upon close of iterator
     */
    @Override
    public void close()
    {
        // Do nothing!
    }
}
