/*
 * An abstract DataVar that adds no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class DataVarBase extends DataVar
{
}
