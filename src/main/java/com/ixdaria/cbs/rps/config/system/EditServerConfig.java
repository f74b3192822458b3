package com.ixdaria.cbs.rps.config.system;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;

/**
 * The replication server's server settings page action (its form is EditServerConfigBean, whose Add
 * trigger checks the insert privilege against this class). Written from that caller: the page is an
 * EditTabs action like the console's other settings pages; its buttons run the bean's triggers.
 */
public class EditServerConfig extends EditTabs<EditServerConfig> implements IConstant
{
}
