/*
 * Extends CloudConstants and adds nothing; ObsConstants and ObsTaskHandler build on it.
 */
package com.ixdaria.sharepoint;

public interface ObsTaskListener extends CloudConstants {

}
