package com.ixdaria.afc.cxp;

import java.util.ArrayList;

public interface IConstants
{
    /**
     * All three defaults are null; the parser passes them as "nothing specified" when it builds
     * values.
     */
    public final static ArrayList<Attribute> defaultAttributes = null;

    /**
     * The default value of the description of the keys or values.
     */
    public final static String defaultDescription = null;
    /**
     * The default value of the comment of the keys or values.
     */
    public final static Comment defaultComment = null;

    /**
     * The same defaults under the names the parser and the value classes use.
     */
    public final static ArrayList<Attribute> DEFAULT_ATTRIBUTES = defaultAttributes;
    public final static Comment DEFAULT_COMMENT = defaultComment;
    /**
     * The default alias of a value: none.
     */
    public final static String DEFAULT_VALUE_ALIAS = null;
}
