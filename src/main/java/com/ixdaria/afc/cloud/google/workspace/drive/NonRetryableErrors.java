/*
 * Declares a constant set of Google callback error reasons, authError and domainPolicy, for every
 * implementing class.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.google.GoogleCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface NonRetryableErrors
{
    Set< GoogleCallback.ErrorReason > fatalErrorReasons = new HashSet<>( Arrays.asList( GoogleCallback.ErrorReason.authError, GoogleCallback.ErrorReason.domainPolicy ) );
}
