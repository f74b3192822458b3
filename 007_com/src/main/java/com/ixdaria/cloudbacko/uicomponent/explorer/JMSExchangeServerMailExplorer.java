/*
 * Shows Exchange Server mail backup sources by reusing the Exchange Online explorer and swapping
 * in JMSExchangeServerMailTreeExplorer as its tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;

public class JMSExchangeServerMailExplorer extends JOffice365ExchangeOnlineExplorer  {
    public JMSExchangeServerMailExplorer(MainController mainController) {
        super(mainController);
    }

    @Override
    protected JTreeExplorer createTreeExplorer() {
        return new JMSExchangeServerMailTreeExplorer(mainController);
    }
}
