package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

class JMainPanel$JActionMessagePanel
  extends JMainPanel$JBaseMessagePanel
{
  private MessageAction actionListener; // MessagePanelAction = MessageAction (one role, the 008 copy's name)
  final JMainPanel mainPanel;
  
  public JMainPanel$JActionMessagePanel(JMainPanel paramJMainPanel, MainController paramMainController, String paramString, Color paramColor, MessageAction paramMessagePanelAction)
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
