/*
 * Declares an abstract base class with no members, extended by FieldValidator.
 */
package com.ixdaria.sharepoint;

public abstract class FieldOperationBase
{
}
