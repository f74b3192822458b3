/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.ixdaria.cbs.system.config.accounts;

class BuildInstallerClosure {}
