/*
 * Table cell renderer for the mail decrypter that keeps a reference to its owning decrypter. It
 * returns size text only for MailMessageNode rows and an empty string for any other node.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

public class JMSExchangeMailDecrypter$MSExchangeMailDecrypterTableCellRenderer extends JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer
{
  private final JMSExchangeMailDecrypter parentDecrypter;
  
  protected JMSExchangeMailDecrypter$MSExchangeMailDecrypterTableCellRenderer(JMSExchangeMailDecrypter decrypter)
  {
    parentDecrypter = decrypter;
  }
	
  protected String getSizeText(ExplorerNode node)
  {
    String text = "";
	
    if(node instanceof MailMessageNode)
    {
      text = ((MailMessageNode)node).getSizeText();
    }
	
    return text;
  }
}
