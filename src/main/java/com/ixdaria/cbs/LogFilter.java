/*
 * isActionCode accepts just six lowercase three-letter codes and never null. matchesLevel passes
 * every item for an empty level or a null action; otherwise it needs exact, case-sensitive
 * equality.
 */
package com.ixdaria.cbs;

public class LogFilter {
    protected LogFilter() {

    }

    protected boolean isActionCode(String itemAction) {
        return itemAction != null && ("cpy".equals(itemAction) || "del".equals(itemAction) || "gdt".equals(itemAction) || "mov".equals(itemAction) || "new".equals(itemAction) || "upd".equals(itemAction));
    }

    protected boolean matchesLevel(String itemAction, String actionLevel) {
        return "".equals(actionLevel) || itemAction == null || itemAction.equals(actionLevel);
    }
}
