/*
 * Runs a task body once per run call and records any throwable instead of letting it escape.
 * Subclasses supply execute, the name and the skip test, and may hook onStart.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Task;
import com.ixdaria.afc.util.TaskContext;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public abstract class BackgroundTask implements Task
{
    private Throwable error;
    private boolean done;

    protected abstract void execute()
    throws SharePointException, IOException, InterruptedException, XMLStreamException;

    protected void onStart() {}

    @Override
    public abstract String getName();

    public abstract boolean shouldSkip();

    public Throwable getError() {
        return error;
    }

    @Override
    public void run()
    {
        // Both flags are reset first, so a previous run's error never survives. When shouldSkip is
        // true, error stays null and done stays false.
        error = null;
        done = false;

        if (shouldSkip())
            return;

        try {
            // A throwable from onStart skips execute and is stored the same way.
            onStart();
            execute();
        } catch (Throwable th) {
            error = th;
        }
        done = true;
    }

    @Override
    public void release() {}

    @Override
    public boolean isRelatedTo(TaskContext other) { return false; }

    @Override
    public boolean isEnabled() { return true; }
}
