/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.ixdaria.cbs;

public class VddkPlaceholder {

}
