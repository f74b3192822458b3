/*
 * Subclass of SocialLoginBase that declares no members of its own.
 */
package com.ixdaria.backup.cmd;

public class SocialLoginProviderE extends SocialLoginBase {

}
