/*
 * Wraps an ExchangeServerRestorePanel and forwards two of its protected methods. Nothing is
 * cached, so each call returns the panel's state at that moment.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;

public class ExchangeSourceAccessor {
  
  private ExchangeServerRestorePanel panel = null;
  
  public ExchangeSourceAccessor(ExchangeServerRestorePanel panel) {
    this.panel = panel;
  }

  
  public ExchangeServerMailSource getSource() {
    return panel.getExchangeSource();
  }

  
  public OptionItem[] getAlternateDestinations() {
    return panel.getAlternateDestinations();
  }

}
