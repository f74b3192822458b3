/*
 * Fills a Struts form bean from a single JSON-encoded request parameter. validate parses the
 * parameter "json" and applies each key through a setter chosen by name from the array the
 * subclass returns. Any failure while parsing or applying the values is reported as a form error
 * rather than thrown.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.json.JSONObject;

/**
 * Base class to implement an ActionForm that is uploaded
 * by a client with a property called 'json'.
 * It can parse the parameter as a Json object with properties
 * names used as property names called in the field's setters
 */
public abstract class JSONBean extends ActionForm
    implements IEntity, IConstant
{
    
    /**
     * getMethods returns public methods, inherited ones included. The result therefore also holds
     * ActionForm's own public setters, not just those the subclass declares.
     */
    protected static Method[] initSetterMethods(Class cls) {
        ArrayList al = new ArrayList(32);
        int i;
        Method[] methods = cls.getMethods();
        for (i = 0; i < methods.length; ++i) {
            if (methods[i].getName().startsWith("set") == true)
                al.add(methods[i]);
        }
        methods = new Method[al.size()];
        for (i = 0; i < methods.length; ++i) {
            methods[i] = (Method)al.get(i);
        }
        return methods;
    }
    
    // Returns the setter methods that JSON properties are applied to
    protected abstract Method[] getSetterMethods();
    

    /**
     * @see org.apache.struts.action.ActionForm#validate(ActionMapping, HttpServletRequest)
     */
    public ActionErrors validate (ActionMapping mapping, HttpServletRequest req)
    {
        String json = req.getParameter("json");
        try {
            // No "json" parameter means nothing to apply. Returning null reports no validation
            // errors to Struts.
            if (json == null)
                return null;
            setFormValues(new JSONObject(json));
            return null;
        } catch (Throwable t) {
            // Every Throwable, whether a JSON syntax error or an exception from a setter
            // invocation, is turned into one error under the key "parse-json-err" carrying its
            // message.
            ActionErrors al = new ActionErrors();
            al.add("parse-json-err", new ActionMessage(t.getMessage()));
            return al;
        }
    }
    
    private void setFormValues(JSONObject json)
        throws Exception
    {
        Method[] methods = getSetterMethods();
        if (methods == null || json == null)
            return;
        
        Iterator iter = json.keys();
        Object param;
        Method method;
        while (iter.hasNext()) {
            param = iter.next();
            if ((param instanceof String) == false)
                continue;
            for (int i = 0; i < methods.length; ++i) {
                method = methods[i];
                // Matching is case-sensitive and exact. A key "Name" calls setName, while a key
                // "name" matches only a method literally named "setname".
                if (method.getName().equals("set" + param)) {
                    Class[] types = 
                        methods[i].getParameterTypes();
                    // Same-named methods with no parameters are skipped, and the search moves on
                    // to the next one.
                    if (types != null &&
                        types.length != 0) {
                        // Only the first parameter's type is checked. Only String, long and
                        // boolean values are set, read with the opt getters, so a missing or
                        // non-numeric long becomes 0 and a missing boolean becomes false.
                        String type = types[0].getName();
                        if (type.equals("java.lang.String")) {
                            methods[i].invoke(this, 
                                new Object[] {json.optString((String)param)});
                        }
                        else if (type.equals("long")) {
                            methods[i].invoke(this, 
                                new Object[] {Long.valueOf(json.optLong((String)param))});
                        }
                        else if (type.equals("boolean")) {
                            methods[i].invoke(this, 
                                new Object[] {Boolean.valueOf(json.optBoolean((String)param))});
                        }
                        // The search stops at the first setter that has parameters, even when its
                        // type is none of the three. In that case the key is silently ignored.
                        break;
                    }
                }
            }
            
        }
    }
}
