package com.renronor.share;

/**
 * Empty class with no fields or methods.
 */
public class PlaceholderBean {
}
