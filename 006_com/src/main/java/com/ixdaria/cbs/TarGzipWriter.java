/*
 * Writes a list of in-memory files as a tar archive compressed with gzip onto the caller's output
 * stream. writeTarGz stacks the gzip and tar layers over the stream and lets writeTarEntries add
 * one entry per file in list order. It then finishes the archive and closes the layers. A failure
 * while writing entries is the exception the caller sees, even if closing also fails.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.ws.IConstant;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;

public class TarGzipWriter implements IConstant
{
    public static void writeTarGz(ArrayList<ArchiveFile> pFiles, String pPath, OutputStream pOutputStream) throws IOException
    {
        GzipCompressorOutputStream lGZOutputStream = null;
        TarArchiveOutputStream lArchiveOutputStream = null;
        // Set only after finish() succeeds; it decides whether errors from closing propagate or
        // are swallowed.
        boolean lFinished = false;
        try
        {
            lGZOutputStream = new GzipCompressorOutputStream(pOutputStream);
            lArchiveOutputStream = new TarArchiveOutputStream(lGZOutputStream);
            
            writeTarEntries(pFiles, pPath, lArchiveOutputStream);
            lArchiveOutputStream.finish();
            lFinished = true;
        }
        finally
        {
            try
            {
                // After a failure the tar layer is left unclosed, and only the gzip layer beneath
                // it is closed.
                if (lArchiveOutputStream != null && lFinished)
                {
                    lArchiveOutputStream.close();
                }
            }
            finally
            {
                // This runs even if closing the tar layer threw, so the gzip layer is closed
                // whenever it was created; on success its close errors propagate.
                if (lGZOutputStream != null)
                {
                    if (lFinished)
                    {
                        lGZOutputStream.close();
                    }
                    else
                    {
                        try
                        {
                            lGZOutputStream.close();
                        }
                        catch (IOException e)
                        {
                            // the error from writing the entries is the one propagated
                        }
                    }
                }
            }
        }
    }
    
    private static void writeTarEntries(ArrayList<ArchiveFile> pFiles, String pPath, TarArchiveOutputStream pOutputStream) throws IOException
    {
        for (ArchiveFile lFile : pFiles)
        {
            // Entry names are prefixed with pPath and '/' unless pPath is empty; for example pPath
            // "logs" and file "a.txt" give "logs/a.txt".
            TarArchiveEntry lEntry = new TarArchiveEntry((("".equals(pPath)) ? lFile.getName() : pPath + "/" + lFile.getName()));
            lEntry.setModTime(lFile.getModTime());
            // The tar header needs the size before the data. The bytes copied below must match it
            // exactly, or the entry cannot be closed cleanly.
            lEntry.setSize(lFile.getData().length);
            
            pOutputStream.putArchiveEntry(lEntry);
            
            InputStream in = null;
            try
            {
                in = new ByteArrayInputStream(lFile.getData());
                IOUtils.copy(in, pOutputStream);
            }
            finally
            {
                if (in != null)
                {
                    in.close();
                }
            }
            
            pOutputStream.closeArchiveEntry();
        }
    }
}
