/*
 * Raw Vector subclass that adds no members of its own.
 */
package com.ixdaria.sharepoint;

import java.util.Vector;

public class RestoreLocationList extends Vector
{
}
