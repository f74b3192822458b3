/*
 * Marks an OpenDirect restore. getArgs returns a new empty list on each call, so it adds no
 * command arguments.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public class OpenDirectOption {

    public OpenDirectOption()
    {

    }

    @Override
    public String toString()
    {
        return "OpenDirect enabled";
    }

    public List<String> getArgs()
    {
        return new LinkedList<>();
    }
}
