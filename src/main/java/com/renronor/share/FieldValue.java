package com.renronor.share;

/**
 * Empty abstract base for field values; MultiValue extends it and page handlers take maps of it.
 */
public abstract class FieldValue {
}
