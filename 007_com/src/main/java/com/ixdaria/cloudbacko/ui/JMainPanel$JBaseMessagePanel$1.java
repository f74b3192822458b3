/*
 * Event-thread task that applies a message type and text to its message panel, shows the panel's
 * mask through the controller and revalidates the mask so the new content is laid out.
 */
package com.ixdaria.cloudbacko.ui;

class JMainPanel$JBaseMessagePanel$1
  implements Runnable
{
  final int type;
  final String message;
  final JMainPanel$JBaseMessagePanel messagePanel;
  
  JMainPanel$JBaseMessagePanel$1(JMainPanel$JBaseMessagePanel paramJBaseMessagePanel, int paramInt, String paramString)
  {
    messagePanel = paramJBaseMessagePanel;
    type = paramInt;
    message = paramString;
  }
  
  @Override
  public void run()
  {
    messagePanel.setMessageType(type);
    messagePanel.messageLabel.setText(message);
    messagePanel.controller.showPanel(messagePanel.jMaskPanel);
    messagePanel.jMaskPanel.revalidate();
  }
}
