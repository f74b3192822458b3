/*
 * Empty public class with no fields or methods beyond the default constructor.
 */
package com.ixdaria.sharepoint;

public class DataReaderVarMultiple
{
}
