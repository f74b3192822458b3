/*
 * Abstract base for RunDirect options. Its getArgs returns a new empty list, so unless a subclass
 * overrides it, it adds no command arguments.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public abstract class RunDirectOption {

    public RunDirectOption()
    {

    }

    @Override
    public String toString()
    {
        return "RunDirect enabled";
    }

    public List<String> getArgs()
    {
        return new LinkedList<>();
    }
}
