package com.ixdaria.afc.util;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

/**
 * Supports unzipping to a target folder.
 */
public class UnZip
{
    private final static String lineSeparator = System.getProperty("line.separator");
    
    /**
     * Convenient method. See {@link UnZip#unzip(InputStream, File, boolean, Set, UtilEventSource)}.
     * 
     * @param pInputStream
     *            The zip file
     * @param pTargetFolder
     *            The target folder
     * @throws IOException in case of file I/O errors
     */
    public static void unzip(InputStream pInputStream, File pTargetFolder)
    {
        // Merges into existing files, extracts every entry and fires no progress events.
        unzip(pInputStream, pTargetFolder, true, null, null);
    }
        
    /**
     * Unzip a specified input stream onto a specified target folder
     * 
     * @param pInputStream
     *            The zip file
     * @param pTargetFolder
     *            The target folder
     * @param pMerge
     *            Specifies whether Unzip should overwrite existing files which have the same name as the files contained inside the zip
     * @param pFilterSet
     *            Specifies which entries should be extracted (null or empty == all)
     * @param pEventSource
     *            UtilEvent to be fired
     * @throws IOException in case of I/O errors
     */
    @SneakyThrows
    public static void unzip(InputStream pInputStream, File pTargetFolder, boolean pMerge, Set<String> pFilterSet, UtilEventSource pEventSource)
    {
        // Closing the zip stream in finally also closes pInputStream, so the caller's stream is
        // consumed and closed.
        BufferedInputStream lBufferedInputStream = new BufferedInputStream(pInputStream);
        ZipInputStream lZipInputStream = new ZipInputStream(lBufferedInputStream);
        ZipEntry lZipEntry;

        boolean lNoFilesUnzipped = true;
        try
        {
            // Canonical path with a trailing separator, so "/data/out/" is not a prefix of
            // "/data/out2/x".
            String lTargetPath = pTargetFolder.getCanonicalPath();
            if (!lTargetPath.endsWith(File.separator))
            {
                lTargetPath += File.separator;
            }
            int lCounter = 0;
            while ((lZipEntry = lZipInputStream.getNextEntry()) != null)
            {
            	// The counter advances only when an event source is given. An event fires on the
            	// 513th entry and then every 513 entries after it.
            	if (pEventSource != null && lCounter++ >= 512) {
            		pEventSource.fireInfoEvent("[UnZip.unzip] Unzipping: " + lZipEntry.toString());
                    lCounter = 0;
            	}
                String lName = lZipEntry.getName();

                // Filtering uses the top-level name. "docs/a.txt" passes when "docs" is in the
                // set, and a name without "/" must match exactly.
                if (pFilterSet != null && !pFilterSet.isEmpty())
                {
                    int lIndex = lName.indexOf("/");

                    if (lIndex != -1)
                    { // check top level folder if exists
                        if (!pFilterSet.contains(lName.substring(0, lIndex)))
                        {
                            continue;
                        }
                    }
                    else if (!pFilterSet.contains(lName))
                    { // top level folder doesn't exist, check if top level file exists
                        continue;
                    }
                }

                // skip entries that would land outside the target folder
                if (!(new File(pTargetFolder, lName).getCanonicalPath() + File.separator).startsWith(lTargetPath))
                {
                    // Because the separator is appended before the test, an entry that resolves to
                    // the target folder itself still passes.
                    continue;
                }

                if (lZipEntry.isDirectory())
                {
                    File lDirectory = new File(pTargetFolder, lName);
                    if (pMerge || !lDirectory.exists())
                    {
                        // A plain file standing where a directory entry goes is deleted first, so
                        // mkdirs can create the directory.
                        if (lDirectory.exists() && lDirectory.isFile())
                        {
                            lDirectory.delete();
                        }

                        lDirectory.mkdirs();
                    }
                    else
                    {
                        // Existing directories that are skipped do not count as unzipped.
                        continue;
                    }

                }
                else
                {
                    File lFile = new File(pTargetFolder, lName);
                    // Without merge, existing files are left untouched.
                    if (pMerge || !lFile.exists())
                    {
                        extractEntry(lZipInputStream, lFile);
                        // The modification time comes from the entry and is set after the file has
                        // been written and closed.
                        if (lZipEntry.getTime() >= 0)
                        {
                            lFile.setLastModified(lZipEntry.getTime());
                        }
                    }
                    else
                    {
                        continue;
                    }
                }
                // Writing any directory or file suppresses the warning below.
                lNoFilesUnzipped = false;
            }
        }
        finally
        {
            // Also runs when an exception escapes, so a failed unzip can print this warning too.
            if (lNoFilesUnzipped)
            {
                String lPrefix = DateUtil.getLogTime() + "[UnZip.unzip][Warn] ";
                System.out.println(lPrefix + " No files have been unzipped to '" + pTargetFolder.getAbsolutePath() + "'. Please make sure that the zip file being unzipped :");
                System.out.println(lPrefix + "  - is not empty");
                System.out.println(lPrefix + "  - is compressed by NORMAL method");
                System.out.println(lPrefix + "  - doesn't have multiple files spanning option enabled.");
            }

            lZipInputStream.close();
        }
    }

    /**
     * Copies only the current entry, because read() returns -1 at the entry's end. The zip stream
     * stays open for the next entry; only the file stream is closed.
     */
    private static void extractEntry(ZipInputStream pZipInputStream, File pFile) throws IOException
    {
        File lParentDirectory = new File(pFile.getParent());
        // Parent folders are created on demand, because file entries can come before their
        // directory entries or without them.
        if (lParentDirectory != null && !lParentDirectory.exists())
        {
            lParentDirectory.mkdirs();
        }

        OutputStream lOut = new FlushOnCloseOutputStream(new FileOutputStream(pFile));
        try
        {
            // 16 KB copy buffer.
            byte[] lContent = new byte[16384];
            int lRead;
            while ((lRead = pZipInputStream.read(lContent)) != -1)
            {
                lOut.write(lContent, 0, lRead);
            }
        }
        finally
        {
            lOut.close();
        }
    }

    /**
     * Returns the names before the first "/" across all entries, leaving out top-level files.
     * Closes pInputStream.
     */
    public static Set<String> getTopLevelDirs(InputStream pInputStream, UtilEventSource pEventSource) throws IOException
    {
        BufferedInputStream lBufferedInputStream = new BufferedInputStream(pInputStream);
        ZipInputStream lZipInputStream = new ZipInputStream(lBufferedInputStream);

        Set<String> lSet = new HashSet<String>();

        try {
            ZipEntry lZipEntry;
            int lCounter = 0;
            while ((lZipEntry = lZipInputStream.getNextEntry()) != null)
            {
            	if (pEventSource != null && lCounter++ >= 512) {
            		pEventSource.fireInfoEvent("[UnZip.getTopLevelDirs] Checking top level directory for: " + lZipEntry.toString());
                    lCounter = 0;
            	}
                String lName = lZipEntry.getName();
                int lIndex = lName.indexOf("/");
                if (lIndex != -1)
                { // folder
                    // A file inside a folder also counts for that folder, so "a/b/c.txt" adds "a".
                    lSet.add(lName.substring(0, lIndex));
                }
                else if (lZipEntry.isDirectory())
                { // top level folder
                    lSet.add(lName);
                }
                // top level file will be ignored
            }
        } finally {
            if (lZipInputStream != null) {
                lZipInputStream.close();
            }
    		if (lBufferedInputStream != null) {
    			lBufferedInputStream.close();
    		}
        }
        return lSet;
    }
    
    /**
     * Open a zip entry by the provided file. Only the first entry is opened for reading.
     * 
     * @param pFile
     *            Zip file of type File object
     */
    public static InputStream openZipEntry(File pFile) throws IOException
    {
    	// Rejects null before getAbsolutePath is reached.
    	if (pFile == null)
    	{
    		throw new IllegalArgumentException("[Unzip.unzipOnlyFile] f cannot be null");
    	}

    	return openZipEntry(pFile.getAbsolutePath());
    }

    /**
     * Open a zip entry by the provided file path. Only the first entry is opened for reading.
     * 
     * @param pPath
     *            Zip file path
     */
    public static InputStream openZipEntry(String pPath) throws IOException
    {
    	if (pPath == null)
    	{
    		throw new IllegalArgumentException("[Unzip.unzipOnlyFile] sPath cannot be null");
    	}
		
    	// The returned stream reads from this ZipFile, so it is left open here.
    	ZipFile lZipFile = new ZipFile(pPath);
    	
    	// Only the first entry is read. An archive with no entries makes nextElement() throw
    	// NoSuchElementException.
    	return lZipFile.getInputStream(lZipFile.entries().nextElement());
    }
}
