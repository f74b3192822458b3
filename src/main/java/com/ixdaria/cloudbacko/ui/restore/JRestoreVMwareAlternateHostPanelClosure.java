/*
 * Empty package-private class with no members or behavior.
 */
package com.ixdaria.cloudbacko.ui.restore;

class JRestoreVMwareAlternateHostPanelClosure {
}
