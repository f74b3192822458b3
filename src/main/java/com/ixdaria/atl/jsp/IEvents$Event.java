package com.ixdaria.atl.jsp;

/**
 * Browser events a list-table cell, button or option can hand to a page script function.
 */
public enum IEvents$Event
{
    onClick("onclick"), onChange("onchange");

    private final String jsTagName;

    private IEvents$Event(String jsTagName)
    {
        this.jsTagName = jsTagName;
    }

    /**
     * The HTML attribute that carries the handler, e.g. "onclick".
     */
    public String getJsTagName()
    {
        return jsTagName;
    }

    /**
     * The name of the script function that handles this event for the rows of one table and one
     * column, e.g. "ListTable1_onClick_5" for table id "ListTable1" and column key 5. The page
     * that defines the function and the cells that call it must pass the same key and table id.
     * Characters that may not stand in a script name become '_'.
     */
    public String getJsRowFuncName(Object columnKey, Object tableId)
    {
        String name = String.valueOf(tableId) + "_" + name() + "_" + String.valueOf(columnKey);
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '$' ? c : '_');
        }
        return sb.toString();
    }
}
