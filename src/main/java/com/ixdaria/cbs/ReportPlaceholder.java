/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ixdaria.cbs;

public class ReportPlaceholder
{
}
