package com.ixdaria.ars.api;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.www.StrutsAction;

import java.util.Date;

/**
 * The super-class of all struts action to handle API requests.
 */
public class ApiStrutsAction extends StrutsAction
{
    /**
     * Helper function to generate XML attribute from name-int pair.
     */
    protected String getAttrib(Object name, int i)
    {
        return getAttrib(name, Integer.toString(i));
    }

    /**
     * Helper function to generate XML attribute from name-boolean pair.
     */
    protected String getAttrib(Object name, boolean b)
    {
        return getAttrib(name, b ? "Y" : "N");
    }

    /**
     * Helper function to generate XML attribute from name-long pair.
     */
    protected String getAttrib(Object name, long l)
    {
        return getAttrib(name, Long.toString(l));
    }

    /**
     * Helper function to generate XML attribute from name-Date pair.
     */
    protected String getAttrib(Object name, Date d)
    {
        // A null date is written as "0", the same text a date at epoch zero gives through getTime,
        // so the two cannot be told apart in the output.
        if (d == null) return getAttrib(name, "0");
        return getAttrib(name, d.getTime());
    }

    /**
     * Helper function to generate XML attribute from name-value pair.
     */
    protected String getAttrib(Object name, Object value)
    {
        // A null name drops the attribute entirely, while a null value still yields name="".
        if (name == null) return "";

        StringBuffer buf = new StringBuffer(100);
        // The leading space lets the result be appended straight after an element name, e.g.
        // "<Home" then ' path="x"'.
        buf.append(" ");
        buf.append(name.toString());
        buf.append("=\"");
        if (value != null) buf.append(StringUtil.escapeXML(value.toString()));
        buf.append("\"");

        return buf.toString();
    }
}
