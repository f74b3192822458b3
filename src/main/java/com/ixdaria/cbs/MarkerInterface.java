/*
 * Declares no methods or constants, so implementing it adds only the type.
 */
package com.ixdaria.cbs;

public interface MarkerInterface {

}
