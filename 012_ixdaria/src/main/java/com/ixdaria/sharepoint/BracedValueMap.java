/*
 * Supplies a CamlElement whose wrapBraces hook copies the key's braces onto the value. A key
 * starting with "{" prefixes "{" to the value, and a key ending with "}" appends "}", so key "{X}"
 * with value "abc" yields "{abc}".
 */
package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * adjust value with brace
 */
class BracedValueMap extends CamlElement
{

    // ~ Constructors -----------------------------------------------------------------------------

    BracedValueMap( CamlTag tag, Map map )
    {
        super( tag, map );
    }
    
    // ~ Methods ----------------------------------------------------------------------------------

    @Override
    protected String wrapBraces(String key, String value)
    {
        if (key.startsWith("{"))
        {
            value = "{" + value;
        }
        if (key.endsWith("}"))
        {
            value = value + "}";
        }
        return value;
    }

}
