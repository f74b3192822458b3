/*
 * Annotation that describes an index through column, sort-order and name arrays.
 */
package com.ixdaria.sharepoint;

public @interface TableIndex
{
    String[] columns();

    SortOrder[] orders();

    String[] names();
}
