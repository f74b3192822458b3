/*
 * Collects property names and renders them as one $expand query option, with the names encoded by
 * OdataEncoder and separated by commas. Names come from constructors that take one to three names,
 * an array or a list, or are added later. Every path goes through addProperty, which rejects null.
 */
package com.ixdaria.cbs;

import java.util.LinkedList;
import java.util.List;

import com.renronor.share.OdataEncoder;

public class ExpandOption implements QueryOption
{
    private List<String> properties = new LinkedList<String>();

    public ExpandOption()
    {
    }

    public ExpandOption(String property1)
    {
        addProperty(property1);
    }

    public ExpandOption(String property1, String property2)
    {
        addProperty(property1);
        addProperty(property2);
    }

    public ExpandOption(String property1, String property2, String property3)
    {
        addProperty(property1);
        addProperty(property2);
        addProperty(property3);
    }

    public ExpandOption(String[] properties)
    {
        addProperties(properties);
    }

    /**
     * A null list is rejected outright. A null entry inside the list fails in addProperty.
     */
    public ExpandOption(List<String> properties)
    {
        if (properties == null)
        {
            throw new IllegalArgumentException("properties");
        }

        for (String property : properties)
        {
            addProperty(property);
        }
    }

    public void addProperty(String property)
    {
        if (property == null)
        {
            throw new IllegalArgumentException("property");
        }

        properties.add(property);
    }

    /**
     * Entries are added in array order. A null entry throws after the entries before it have
     * already been kept.
     */
    public void addProperties(String[] properties)
    {
        if (properties == null)
        {
            throw new IllegalArgumentException("properties");
        }

        for (String property : properties)
        {
            addProperty(property);
        }
    }

    public String toString()
    {
        // With no properties the option renders as empty text, not a bare "$expand=". For
        // properties A and B the result is "$expand=", then encoded A, a comma, and encoded B.
        if (properties.size() > 0)
        {
            String result = "$expand=";

            for (int i = 0; i < properties.size(); i++)
            {
                if (properties.get(i) != null)
                {
                    result += OdataEncoder.encode(properties.get(i));
                }

                if (i < properties.size() - 1)
                {
                    result += ",";
                }
            }
            return result;
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the backing list itself, so changes made through it show up in later toString
     * output.
     */
    public List<String> getProperties()
    {
        return properties;
    }
}
