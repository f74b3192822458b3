package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

class JMainPanel$JActionMessagePanel
  extends JMainPanel$JBaseMessagePanel
{
  private MessagePanelAction actionListener;
  final JMainPanel mainPanel;
  
  public JMainPanel$JActionMessagePanel(JMainPanel paramJMainPanel, MainController paramMainController, String paramString, Color paramColor, MessagePanelAction paramMessagePanelAction)
  {
    super(paramJMainPanel, paramMainController);
    mainPanel = paramJMainPanel;
    // Null or empty text keeps the default OK label.
    if ((paramString != null) && (paramString.length() > 0)) {
      setOKButtonText(paramString);
    }
    setSectionColor(paramColor);
    
    actionListener = paramMessagePanelAction;
  }
  
  @Override
  public void doEnter()
  {
    // Base onOk is not called; without an action OK does nothing.
    if (actionListener != null) {
      actionListener.onAction(this);
    }
  }
}
