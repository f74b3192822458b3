/*
 * Raw Vector subclass with no members of its own.
 */
package com.ixdaria.sharepoint;

import java.util.Vector;

public class FilterList extends Vector
{
}
