/*
 * Error handler that forwards each error to every handler in its list, in order. With an empty
 * list nothing happens, and a handler that throws stops the handlers after it.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeErrorHandler extends ErrorHandler2
{
    private List handlers = new ArrayList();

    @Override
    public void handleError(Throwable e)
    {
        for (Iterator it = handlers.iterator(); it.hasNext(); ( (ErrorHandler2) it.next()).handleError(e)) {}
    }
}
