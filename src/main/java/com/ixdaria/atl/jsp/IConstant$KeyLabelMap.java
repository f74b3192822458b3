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
}
