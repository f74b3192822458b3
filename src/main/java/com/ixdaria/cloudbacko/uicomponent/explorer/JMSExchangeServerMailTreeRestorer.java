/*
 * Restore tree for Exchange Server mail that behaves exactly as
 * JOffice365ExchangeOnlineTreeRestorer and only forwards its constructor arguments.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

public class JMSExchangeServerMailTreeRestorer extends JOffice365ExchangeOnlineTreeRestorer {
    public JMSExchangeServerMailTreeRestorer(MainController mainController, RestoreOption restoreOption) {
        super(mainController, restoreOption);
    }
}
