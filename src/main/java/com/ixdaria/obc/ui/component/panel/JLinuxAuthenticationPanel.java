/*
 * Linux authentication panel titled with the localized LINUX_AUTHENTICATION message; the
 * no-argument constructor passes width 0.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.Messages;

public class JLinuxAuthenticationPanel extends JAuthenticationPanel
{
    public JLinuxAuthenticationPanel(int w)
    {
        super(Messages.messages.getMessage("LINUX_AUTHENTICATION"), titleIcon, w);
    }
    
    public JLinuxAuthenticationPanel()
    {
        this(0);
    }
}
