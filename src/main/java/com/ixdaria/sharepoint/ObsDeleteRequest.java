/*
 * PagedResult subtype; adds nothing beyond its own type name.
 */
package com.ixdaria.sharepoint;

public class ObsDeleteRequest extends PagedResult {

}
