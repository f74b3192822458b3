/*
 * Empty class with no members; its instances carry no state.
 */
package com.ixdaria.sharepoint;

public class EmptyMarker {
};
