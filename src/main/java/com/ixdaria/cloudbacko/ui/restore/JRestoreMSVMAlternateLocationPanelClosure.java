/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.cloudbacko.ui.restore;

class JRestoreMSVMAlternateLocationPanelClosure
{
}
