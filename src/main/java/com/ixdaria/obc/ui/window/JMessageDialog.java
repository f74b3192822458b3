/*
 * Builds a message dialog with a type icon on the left and the message beside it. The message goes
 * either into a plain label or into a wrapping text area inside a scroll pane. Every constructor
 * runs initialize, which calls layoutComponents, applyTheme and registerListener in that order.
 * setMessage chooses between the label and the text area each time it is called. setMessageType
 * sets only the title and the icon.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/*******************************************************************************
 * A message dialog used to display information, warning, question and error
 * messages.
 */

public class JMessageDialog extends JBasicCtrlDialog
{
  /**
   * The icons are loaded once, when the class loads, and shared by every instance and subclass.
   */
  protected static final Icon erroTypeIcon = new ImageIcon(JMessageDialog.class.getResource("/images/msgtype36_erro.png"));
  protected static final Icon infoTypeIcon = new ImageIcon(JMessageDialog.class.getResource("/images/msgtype36_info.png"));
  protected static final Icon warnTypeIcon = new ImageIcon(JMessageDialog.class.getResource("/images/msgtype36_warn.png"));
  protected static final Icon quesTypeIcon = new ImageIcon(JMessageDialog.class.getResource("/images/msgtype36_ques.png"));

  /**
   * jMsgScrollPanel reports this field as its preferred size, so a subclass can change it to
   * resize the scroll area.
   */
  protected Dimension preferredTextAreaSize = new Dimension(368, 129);
  protected boolean multiLine = false;

  JPanel jMsgPanel = new JPanel();
  BorderLayout jMsgPanelBorderLayout = new BorderLayout(8, 0);
  JLabel jMsgTypeIconLabel = new JLabel();
  JPanel jMsgScrollPanel = new JPanel()
  {
    public Dimension getPreferredSize()
    {
      // The field is read on every call, so a change takes effect at the next layout.
      return preferredTextAreaSize;
    }
  };
  BorderLayout jMsgScrollBorderLayout = new BorderLayout(0, 0);
  JIxdariaScrollPane jMsgScrollPane = new JIxdariaScrollPane();
  EmptyBorder jMsgPaneBorder = new MessagePaneBorder(this, 1, 1, 1, 1);
  JTextArea jMsgTextArea = new JTextArea();
  JIxdariaLabel jMsgLabel = new JIxdariaLabel();

  public JMessageDialog()
  {
    initialize();
  }

  public JMessageDialog(Frame parent)
  {
    super(parent);
    initialize();
  }

  public JMessageDialog(Dialog parent)
  {
    super(parent);
    initialize();
  }

  /*
   * This constructor is used for those that always want the message shown in
   * a scrollable text area
   */
  public JMessageDialog(Dialog parent, boolean multiLine)
  {
    this(parent);

    // multiLine is set after this(parent) has finished, so it affects only later setMessage calls.
    this.multiLine = multiLine;
  }

  /***********************************************************************
   * Message constructors
   */
  public JMessageDialog(Dialog parent, String message, int messageType)
  {
    this(parent);

    // multiLine is still false here, so the text width alone decides between the label and the
    // scroll pane.
    setMessageType(messageType);
    setMessage(message);
  }

  public JMessageDialog(Frame parent, String message, int messageType)
  {
    this(parent);

    setMessageType(messageType);
    setMessage(message);
  }

  private void initialize()
  {
    try
    {
      // layoutComponents must build jMsgPanel before applyTheme adds it to the content panel.
      layoutComponents();
      applyTheme();
      registerListener();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void layoutComponents()
  {
    jMsgPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 4, 8));
    jMsgPanel.setOpaque(false);
    jMsgPanel.setLayout(jMsgPanelBorderLayout);

    jMsgTypeIconLabel.setIcon(infoTypeIcon);
    jMsgTypeIconLabel.setVerticalAlignment(SwingConstants.TOP);

    jMsgTextArea.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    jMsgTextArea.setEditable(false);
    // apply line wrap and word style wrap
    jMsgTextArea.setLineWrap(true);
    jMsgTextArea.setWrapStyleWord(true);

    setTitle(Messages.messages.getMessage("INFORMATION"));

    jMsgPanel.add(jMsgTypeIconLabel, BorderLayout.WEST);
    // The label starts in the center slot. jMsgScrollPanel is prepared below but is added only by
    // setMessage.
    jMsgPanel.add(jMsgLabel, BorderLayout.CENTER);

    jMsgScrollPane.getViewport().add(jMsgTextArea);
    jMsgScrollPane.setBorder(jMsgPaneBorder);

    jMsgScrollPanel.setOpaque(false);
    jMsgScrollPanel.setLayout(jMsgScrollBorderLayout);
    jMsgScrollPanel.add(jMsgScrollPane, BorderLayout.CENTER);
  }

  private void applyTheme()
  {
    JPanel jContentPanel = getContentPanel();
    if (jContentPanel != null)
    {
      jContentPanel.setBorder(null);
      jContentPanel.setOpaque(false);
      jContentPanel.add(jMsgPanel, BorderLayout.CENTER);
    }

    JPanel jButtonPanel = getButtonPanel();
    if (jButtonPanel != null)
    {
      LayoutManager lm = jButtonPanel.getLayout();
      if (lm instanceof FlowLayout)
      {
        ((FlowLayout)lm).setAlignment(FlowLayout.CENTER);
      }
    }

    // Resets the inherited minimumSize field to 0 by 0.
    minimumSize = new Dimension(0, 0);

    // These dialogs show only the OK button. Subclasses must make the cancel button visible again
    // if they need it.
    jCancelButton.setVisible(false);
  }

  private void registerListener()
  {
    paintBgImage = false;
    baseBgColor = Color.white;
    contentBgColor = null;

    jMsgTextArea.setFont(DateFormats.getDefaultFont());
    // special tuning of the fore ground color
    jMsgTextArea.setForeground(Color.black);
    jMsgTextArea.setSelectedTextColor(Color.white);
    jMsgTextArea.setSelectionColor(ColorUtil.parseHexColor("0C4A7E"));
  }

  protected synchronized void setMessage(String message)
  {
    // A null message leaves whatever was shown before, so the dialog can appear with no text at
    // all.
    if (message == null)
    {
      return;
    }

    // check if a scroll panel is needed
    FontMetrics fm = getFontMetrics(jMsgTypeIconLabel.getFont());
    // The whole string is measured as one line in the icon label's font. For example, a message
    // 650 pixels wide goes into the scroll pane with the 0/8/4/8 border, while one 300 pixels wide
    // goes into the label with the 12/12/16/12 border.
    int widthThreshhold = 600;
    boolean isScrollable = multiLine || fm.stringWidth(message) > widthThreshhold;

    jMsgPanel.setBorder(isScrollable ? BorderFactory.createEmptyBorder(0, 8, 4, 8) : BorderFactory.createEmptyBorder(12, 12, 16, 12));
    // Removing a component that is not a child does nothing. Repeated calls can therefore swap the
    // two views either way without checking which one is present.
    jMsgPanel.remove(isScrollable ? jMsgLabel : jMsgScrollPanel);
    jMsgPanel.add(isScrollable ? jMsgScrollPanel : jMsgLabel, BorderLayout.CENTER);

    if (isScrollable)
    {
      jMsgTextArea.setText(message);
      // Moves the caret to the start, so the scroll pane shows the top of a long message.
      jMsgTextArea.setCaretPosition(0);
    }
    else
    {
      jMsgLabel.setText(message);
    }
  }

  protected void setMessageType(int messageType)
  {
    // 0 maps to error, 1 and 2 to warning, and 3 to question. Any other value, such as -1 or 7,
    // maps to information.
    switch (messageType)
    {
      case 0: // error
        setTitle(Messages.messages.getMessage("ERROR"));
        jMsgTypeIconLabel.setIcon(erroTypeIcon);
        break;

      case 1: // warning
      case 2:
        setTitle(Messages.messages.getMessage("WARNING"));
        jMsgTypeIconLabel.setIcon(warnTypeIcon);
        break;

      case 3: // question
        setTitle(Messages.messages.getMessage("QUESTION"));
        jMsgTypeIconLabel.setIcon(quesTypeIcon);
        break;

      default:
        setTitle(Messages.messages.getMessage("INFORMATION"));
        jMsgTypeIconLabel.setIcon(infoTypeIcon);
        break;
    }
  }
}
