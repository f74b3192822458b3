/*
 * Empty subclass of PlainModel with no fields or methods of its own.
 */
package com.ixdaria.sharepoint;

@SuppressWarnings("serial")
public class Calendar2 extends PlainModel
{
}
