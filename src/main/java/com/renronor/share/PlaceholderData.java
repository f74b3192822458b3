/*
 * Declares an empty class with no fields or methods.
 */
package com.renronor.share;

public class PlaceholderData {
}
