/*
 * Predicates over a log line's action code, deciding whether the code is a write and whether the
 * line passes an action-type filter.
 */
package com.ixdaria.backup.cmd;

public class LogFilter
{
    protected LogFilter()
    {
    }

    protected boolean isWriteAction(String lineAction)
    {
        return lineAction != null && ("cpy".equals(lineAction) || "del".equals(lineAction) ||
            "gdt".equals(lineAction) || "mov".equals(lineAction) || "new".equals(lineAction) ||
            "upd".equals(lineAction));
    }

    protected boolean matchesFilter(String lineAction, String actionType)
    {
        // An empty actionType disables filtering, and a line with no action always passes; with
        // "del", lines "del" and null pass while "cpy" is dropped.
        return ("".equals(actionType) || lineAction == null || lineAction.equals(actionType));
    }
}
