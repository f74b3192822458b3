package com.ixdaria.ani.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Symbolic link checks done with java.nio, for use where the native library is not needed.
 */
public class FileLinkUtil
{
    /**
     * @return true if the file is a symbolic link, whether or not its target exists
     */
    public static boolean isLink(File file)
    {
        if (file == null) return false;
        return Files.isSymbolicLink(file.toPath());
    }

    /**
     * The target of a symbolic link as it is stored in the link, which may be a relative path.
     *
     * @throws IOException if the path is not a symbolic link or cannot be read
     */
    public static String getTargetPath(String path) throws IOException
    {
        Path target = Files.readSymbolicLink(new File(path).toPath());
        return target.toString();
    }
}
