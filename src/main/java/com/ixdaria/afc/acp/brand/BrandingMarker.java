/*
 * Empty marker interface; it declares no methods and no constants.
 */
package com.ixdaria.afc.acp.brand;

public interface BrandingMarker {

}
