/*
 * Declares no members of its own; it only carries what ApiConstantsC defines.
 */
package com.ixdaria.sharepoint;

public interface GcsFileService extends ApiConstantsC
{

}
