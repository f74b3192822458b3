/*
 * Shared state for CAML conditions that compare one field reference with one value; subclasses
 * such as EqCondition render them.
 */
package com.ixdaria.sharepoint;

public abstract class BinaryCondition implements CamlCondition{

    protected FieldRef2 fieldRef;
    protected FieldValue value;
}
