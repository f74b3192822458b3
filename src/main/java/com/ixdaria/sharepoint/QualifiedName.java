package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Class representing a namespace-qualified name.
 */
public class QualifiedName implements Serializable
{

    private String namespace;
    private String localName;


    /**
     * @return String representation of the qualified name as namespace + ":" + local name
     */
    @Override
    public String toString()
    {
        String s = "";
        // With no namespace the result is empty, even when localName is set.
        if ( namespace != null )
        {
            s += namespace + ":";
            // A namespace without a local name still gets the colon, so "t" gives "t:".
            if ( localName != null )
            {
                s += localName;
            }
        }

        return s;
    }

    /**
     * Get the namespace prefix of the name.
     *
     * @return Name space.
     */
    public String getNamespace()
    {
        return namespace;
    }

    /**
     * Set the namespace prefix of the name.
     *
     * @param s String value for the namespace.
     */
    public void setNamespace( String s )
    {
        namespace = s;
    }

    /**
     * Get the local name of the name.
     *
     * @return Local name.
     */
    public String getLocalName()
    {
        return localName;
    }

    /** Set the local name of the name. */
    public void setLocalName( String s )
    {
        localName = s;
    }
}
