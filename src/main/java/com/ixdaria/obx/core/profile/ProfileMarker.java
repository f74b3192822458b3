/*
 * Declares no methods; classes implement it only to carry this type.
 */
package com.ixdaria.obx.core.profile;

public interface ProfileMarker
{

}
