package com.ixdaria.atl.jsp;

import java.util.LinkedHashMap;

/**
 * Maps the values a column holds (keys) to the resource keys of the labels shown for them, in the
 * order they were put.
 */
public class IConstant$KeyLabelMap extends LinkedHashMap<String, String>
{
    private static final long serialVersionUID = 1L;

    public IConstant$KeyLabelMap()
    {
        super();
    }

    /**
     * Pairs of key and label resource key, e.g. {"Y", "GLOBAL.Yes"}.
     */
    public IConstant$KeyLabelMap(String[]... keyLabels)
    {
        super();
        for (String[] kl : keyLabels)
            put(kl[0], kl[1]);
    }

    /**
     * The label resource key of the value, or the value itself when it has no label.
     */
    public String getLabel(Object key)
    {
        if (key == null)
            return null;
        String label = get(key.toString());
        return label == null ? key.toString() : label;
    }
}
