/*
 * Declares an empty package-private class with no fields, constructors-specific logic or methods.
 */
package com.ixdaria.cbs;

class SortedFileTable$1
{

}
