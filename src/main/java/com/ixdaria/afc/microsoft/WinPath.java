package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.StatusItem;

/**
 * <p>Title: WinPath</p>
 *
 * <p>Description: This class contains one portion of a path.
 * The major difference between this and StatusItem is that
 * the usual separator is backslash not slash.</p>
 *
 */
public class WinPath
    extends StatusItem {

    /**
     * Backslash, which HyperVUtils.getNodeType uses to split paths into levels.
     */
    public static String separator = "\\";

    @Override
    public String toString()
    {
        // Shows the id alone.
        return id;
    }

}
