/*
 * Abstract subclass of NixBareMetalSystemProperties that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class LvmEntry2 extends NixBareMetalSystemProperties {

}
