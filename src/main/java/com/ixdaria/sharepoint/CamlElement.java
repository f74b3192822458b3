/*
 * Contract for objects that render themselves as a CAML XML fragment through toCaml.
 */
package com.ixdaria.sharepoint;

public interface CamlElement
{

    public abstract String toCaml();
}
