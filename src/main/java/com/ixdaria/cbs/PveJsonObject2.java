/*
 * Base for JSON-backed wrappers. It holds one JSONObject, created empty by default, and prints it
 * tagged with the subclass's type name.
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public abstract class PveJsonObject2
{
    protected final JSONObject json;

    public PveJsonObject2()
    {
        this( new JSONObject() );
    }

    public PveJsonObject2( JSONObject json )
    {
        this.json = json;
    }

    protected abstract String getTypeName();

    public JSONObject getJson()
    {
        return this.json;
    }

    @Override
    public String toString()
    {
        // Example: a PveLog wrapping {"lv":1} prints as [PveLog] object='{"lv":1}'.
        return "[" + getTypeName() + "] object='" + getJson() + "'";
    }
}
