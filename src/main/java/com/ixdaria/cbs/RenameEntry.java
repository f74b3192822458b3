/*
 * A log entry that records a rename from its path to newPath and replays it. Its serialized form
 * adds newPath as a UTF string after the base entry fields, and getSize counts a two-byte length
 * prefix plus the UTF-8 bytes. On replay it closes cached streams under both paths, creates the
 * target's parent directories and renames the file. Next, if both files are in the same directory,
 * it may put a copy of the renamed file at the old temp path. Otherwise it moves the .add, .hdr
 * and .mov companion files to the new temp path, writing a new .mov file if none existed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class RenameEntry extends LogEntry3 {


    /**
     * This is the target path as recorded, which goes through the manager's resolvePath only at
     * replay.
     */
    String newPath;

    // --- конструкторы

    public RenameEntry(long seqNum, long timestamp, String oldPath)
    {
        // "NOT_INIT" stays in newPath until readFields overwrites it.
        this(seqNum, timestamp, oldPath, "NOT_INIT");
    }

    public RenameEntry(long seqNum, long timestamp, String oldPath, String newPath)
    {
        super(seqNum, timestamp, oldPath);

        // путь файла
        this.newPath = newPath;
    }

    // - методы базового класса

    // длина этой записи в файле
    @Override
    int getSize()
    {

        try
        {
            // Adds a two-byte length prefix plus the UTF-8 bytes, so "a/b.txt" adds 2 + 7 = 9
            // bytes to the base size.
            return super.getSize()  + 2 + newPath.getBytes("UTF8").length;
        }
        catch (UnsupportedEncodingException ex)
        {
            // Java platforms must support UTF-8, so this platform-charset branch is not expected
            // to run.
            return super.getSize()  + 2 + newPath.getBytes().length;
        }

    }

    // --- implementation of LogEntry3 abstract methods

    @Override
    final byte getType()
    {
        // определяет тип этой записи
        return 3;
    }

    /**
     * logFile is used directly after the paths are resolved, so it must be set before replay, as
     * RedoManager.redo does. Checked exceptions from the file operations pass out unchecked
     * through SneakyThrows.
     */
    @Override
    @SneakyThrows
    Object redo(Object objStream)
    {
        String path = logFile == null? getPath() : logFile.resolvePath(getPath());

        File sourceFile = new File(path);
        String resolvedNewPath = logFile == null? newPath : logFile.resolvePath(newPath);
        File targetFile = new File(resolvedNewPath);

        // Cached targets under both paths are closed first, so no cached handle stays on either
        // file across the rename. Prefix matching also closes any targets beneath a renamed
        // directory.
        logFile.closeStreamsWithPrefix(path);
        logFile.closeStreamsWithPrefix(resolvedNewPath);

        File targetFileParent = targetFile.getParentFile();
        if(!targetFileParent.exists())
        {
            FileUtil.mkdirs(targetFileParent);
        }

        logFile.flushPending(path);

        // A failed renameTo does not throw. The code only logs the reason when the source is
        // missing or the target already exists, and then returns null.
        if(sourceFile.renameTo(targetFile))
        {
            logFile.log("Renamed file '" + path + "' to '" + resolvedNewPath + "'");

            // For a rename within the same directory, the renamed file is copied only when nothing
            // exists at the temp path of the old name and no .add flag file is there. The copy is
            // written to a .tmpRes file, which is then renamed onto the temp path. Example: with
            // identity resolution, renaming d/a to d/b copies d/b to d/a.tmpRes and then renames
            // that file to d/a.
            if(sourceFile.getParent().equals(targetFile.getParent()))
            {
                boolean b2 = true;

                String resolvedOldPath = logFile.resolveTempPath(getPath());
                File oldFile = new File(resolvedOldPath);
                File newFile = new File(resolvedOldPath + ".tmpRes");

                if(oldFile.exists())
                {
                    b2 = false;
                }

                // The temp path's parent directory is created even when no copy follows.
                File parent = oldFile.getParentFile();
                if(!parent.exists())
                {
                    FileUtil.mkdirs(parent);
                }

                File flagFile = new File(logFile.resolveTempPath(getPath()) + ".add");
                if(b2 && flagFile.exists()) //** don't create the file if .add is flagged
                {
                    b2 = false;
                }


                if(b2)
                {
                    // The copy runs in 32768-byte chunks. On a failure the exception is printed,
                    // both streams are closed and the exception is thrown again.
                    FileInputStream fis = new FileInputStream(targetFile);
                    BufferedInputStream bis = new BufferedInputStream(fis, 32768);

                    BufferedOutputStream bufOut = null;
                    try
                    {
                        FileOutputStream fos = new FileOutputStream(newFile);
                        bufOut = new BufferedSocketOutput(fos,32768);
                        byte[] buf = new byte[32768];
                        int len;

                        while((len = bis.read(buf)) != -1)
                        {
                            bufOut.write(buf, 0, len);
                        }
                    }
                    catch(Exception ex)
                    {
                    	ex.printStackTrace();
                        throw ex;
                    }
                    finally
                    {
                        if(bis != null) bis.close();
                        if(bufOut != null) bufOut.close();
                    }

                    newFile.renameTo(oldFile);
                }
            }
            else
            {
                // For a rename across directories, the companion files at the old temp path move
                // to the new temp path. Example: with identity resolution, renaming x/a to y/a
                // moves x/a.add, x/a.hdr and x/a.mov to y/a.add, y/a.hdr and y/a.mov.
                String referTargetFilePath = logFile.resolveTempPath(getPath());

                String oldMovePath = referTargetFilePath + ".mov";
                File oldMoveFile = new File(oldMovePath);

                String oldUpdatePath = referTargetFilePath + ".add";
                File oldUpdateFile = new File(oldUpdatePath);

                String oldHeadPath = referTargetFilePath + ".hdr";
                File oldHeadFile = new File(oldHeadPath);

                String referOldFilePath = logFile.resolveTempPath(newPath);

                String newMovePath = referOldFilePath + ".mov";
                String newUpdatePath = referOldFilePath + ".add";
                String newHeadPath = referOldFilePath + ".hdr";

                File newMoveFile = new File(newMovePath);
                File newParentFile = newMoveFile.getParentFile();
                File newUpdateFile = new File(newUpdatePath);
                File newHeadFile = new File(newHeadPath);
                if(!newParentFile.exists())
                {
                    FileUtil.mkdirs(newParentFile);
                }

                //.add file
                if(oldUpdateFile.exists())
                {
                    oldUpdateFile.renameTo(newUpdateFile);
                }

                //.hdr file
                if(oldHeadFile.exists())
                {
                    oldHeadFile.renameTo(newHeadFile);
                }

                //.mov file
                if(oldMoveFile.exists())
                {
                    oldMoveFile.renameTo(newMoveFile);
                }
                else //create a new one
                {
                    // With no existing .mov file, the content comes from buildFileContent of the
                    // old temp path, which by default returns that path itself. It is written as
                    // UTF-8 and replaces any file already at the new .mov path.
                    String buf = logFile.buildFileContent(referTargetFilePath);

                    FileOutputStream bis = new FileOutputStream(newMoveFile, false);
                    try
                    {
                        bis.write(buf.getBytes("UTF-8"));
                    }
                    finally
                    {
                        bis.close();
                    }
                }
            }
        }
        else
        {
            if(!sourceFile.exists())
            {
                logFile.log("Failed to rename file '" + path + "' to '" + resolvedNewPath + "' because" + path + " does not exist");
            }

            if(targetFile.exists())
            {
                logFile.log("Failed to rename file '" + path + "' to '" + resolvedNewPath + "' because" + resolvedNewPath + " already exist");
            }
        }

        return null;
    }

    /**
     * Writes the base fields and then newPath, and readFields reads back only newPath.
     */
    @Override
    public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException, UnsupportedEncodingException
    {
        super.write2(raf);
        raf.writeUTF(newPath);
    }

    @Override
    protected void readFields(BufferedRandomAccessFile raf) throws EOFException, UnsupportedEncodingException
    {
        newPath=raf.readUTF();
    }
}
