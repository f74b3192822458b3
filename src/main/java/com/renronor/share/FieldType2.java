/*
 * Empty abstract type used for the values in the maps that FieldsProvider subclasses return.
 */
package com.renronor.share;

public abstract class FieldType2 {
}
