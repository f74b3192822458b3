/*
 * Mouse adapter that overrides nothing, so it ignores every mouse event it receives.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.MouseAdapter;

final class JBasicBasePanel$3 extends MouseAdapter {
    JBasicBasePanel$3(JBasicBasePanel panel) {
    }

}
