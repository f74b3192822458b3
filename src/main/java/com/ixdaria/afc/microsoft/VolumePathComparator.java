/*
 * Sorts PathMapping objects by path in descending string order. For example, "C:\data" comes
 * before "C:\", because a longer path with the same prefix compares greater, so deeper paths come
 * first.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class VolumePathComparator implements Comparator
{
    public int compare
    (
        Object pObject1,
        Object pObject2
    )
    {
        // An argument that is not a PathMapping throws RuntimeException instead of
        // ClassCastException.
        if (!(pObject1 instanceof PathMapping))
            throw new RuntimeException("[cmpVolumePath] o1 is not an instance of Volume");

        if (!(pObject2 instanceof PathMapping))
            throw new RuntimeException("[cmpVolumePath] o2 is not an instance of Volume");

        PathMapping m1 = (PathMapping) pObject1 ;
        PathMapping m2 = (PathMapping) pObject2 ;

        String d1 = m1.getPath() ;
        String d2 = m2.getPath() ;

        return d2.compareTo(d1) ;
    }
}
