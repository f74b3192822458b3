/*
 * Message panel that runs a caller-supplied action when Enter is triggered, passing itself so the
 * action can dismiss it.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;

class JMainPanel$JActionMessagePanel
  extends JMainPanel$JBaseMessagePanel
{
  private MessageAction actionListener; // MessagePanelAction = MessageAction (one role, the 008 copy's name)
  final JMainPanel mainPanel;
  
  public JMainPanel$JActionMessagePanel(JMainPanel mainPanel, MainController controller, String okButtonText, Color sectionColor, MessageAction actionListener)
  {
    super(mainPanel, controller);
    this.mainPanel = mainPanel;
    // A null or empty text keeps the default OK button text.
    if ((okButtonText != null) && (okButtonText.length() > 0)) {
      setOKButtonText(okButtonText);
    }
    setSectionColor(sectionColor);
    
    this.actionListener = actionListener;
  }
  
  @Override
  public void doEnter()
  {
    // With no action set, Enter does nothing.
    if (actionListener != null) {
      actionListener.onAction(this);
    }
  }
}
