/*
 * Subclass of Variant that declares no fields or methods of its own.
 */
package com.ixdaria.cbs;

public class EmptyVariant extends Variant
{
}
