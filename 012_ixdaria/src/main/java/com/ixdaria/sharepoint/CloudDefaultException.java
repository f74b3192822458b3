/*
 * Declares an ObsStorageFullException subtype with only the implicit no-argument constructor.
 */
package com.ixdaria.sharepoint;

public class CloudDefaultException extends ObsStorageFullException
{
}
