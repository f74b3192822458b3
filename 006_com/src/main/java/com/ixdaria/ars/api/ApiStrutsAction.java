/*
 * Builds XML attribute fragments for the API actions. Each typed overload turns its value into
 * text and passes it to the Object overload, which writes a leading space, the name, and the
 * XML-encoded value in double quotes; for example getAttrib("port", 8080) gives  port="8080".
 */
package com.ixdaria.ars.api;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.www.StrutsAction;

import java.util.Date;

public class ApiStrutsAction extends StrutsAction
{
    protected String getAttrib(Object name, int i)
    {
        return getAttrib(name, Integer.toString(i));
    }
    
    protected String getAttrib(Object name, boolean b)
    {
        return getAttrib(name, b ? "Y" : "N");
    }
    
    protected String getAttrib(Object name, long i)
    {
        return getAttrib(name, Long.toString(i));
    }

    protected String getAttrib(Object name, Date t) {
        // A null date is written as "0", the same form as the milliseconds written for a real
        // date.
        if (t == null) return getAttrib(name, "0");
        return getAttrib(name, t.getTime());
    }

    protected String getAttrib(Object name, Object v)
    {
        // A null name yields an empty string, so no attribute appears; a null value still yields
        // name="".
        if (name == null) return "";
        
        StringBuffer sAttrib = new StringBuffer(100);
        sAttrib.append(" ");
        sAttrib.append(name.toString());
        sAttrib.append("=\"");
        if (v != null) sAttrib.append(StringUtil.encodeXml(v.toString()));
        sAttrib.append("\"");
        
        return sAttrib.toString();
    }
}
