/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdaria.sharepoint;

public class FieldSchemaHolder
{
}
