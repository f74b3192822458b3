package unnamed;

import com.ixdaria.cloud.MessageLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Undecorated-style progress dialog showing a running icon and the latest message.
 */
public class ProgressPanel extends JPanel
{
  /**
   * Loaded when the class is initialised; a missing resource makes getResource return null and the
   * ImageIcon constructor fail.
   */
  public static final Icon runningIcon = new ImageIcon(ProgressPanel.class.getResource("/images/bullet_running_48_white.gif"));
  
  protected JPanel contentPanel;
  
  protected JLabel iconLabel;
  
  protected JPanel messagePanel;
  
  protected MessageLabel messageText;

  protected JPanel outerPanel;
  
  protected JPanel buttonPanel;
  
  protected JDialog dialog;
  
  public ProgressPanel(String title, Color bgColor)
  {
    initLayout();
    
    // Non-modal, so the constructor returns and the update runs while the dialog stays shown.
    JDialog d =  createDialog(title, false);
    
    Dimension currentDimension = d.getSize();
    
    // The dialog is still empty here, so this size is replaced by the later pack.
    d.setSize(currentDimension.width + 50, currentDimension.height + 10);
    
    dialog = d;
    
    // Shown before the content is set; the pack that follows resizes it to this panel.
    dialog.setVisible(true);
    
    // replace dialog contents with current ProgressPanel
    dialog.setContentPane(this);

    // refresh so that contents change
    dialog.pack();
    
    // do not allow to resize
    dialog.setResizable(false);
    
    // do not allow user to close dialog by pressing the X
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    
    // Applied after the dialog is built so it overrides the white default; null keeps white.
    applyColor(bgColor);
    
    // center the dialog
    centerWindow(dialog);
  }
  
  private void initLayout() 
  {
    try {
      // A layout failure is only printed, and the dialog then opens partly built.
      createComponents();
      addListeners();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  private void createComponents()
  {
    outerPanel = new JPanel(); 
    buttonPanel = new JPanel();
    
    // this panel, i.e. root panel, bg is white
    this.setBackground(Color.white);
    this.setLayout(new BorderLayout());
    this.setOpaque(true);

    // outer panel contains the button panel
    outerPanel.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
    outerPanel.setLayout(new BorderLayout(20, 0));
    outerPanel.setOpaque(true);
    
    // Negative insets pull the buttons 10 px past the outer panel's padding on each side.
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,-10,0,-10));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
    buttonPanel.setOpaque(false);
    outerPanel.add(buttonPanel, BorderLayout.LINE_END);

    this.add(outerPanel, BorderLayout.PAGE_END);
    
    iconLabel = new JLabel();
    messageText = new MessageLabel();
    messagePanel = new JPanel();
    contentPanel = new JPanel();

    contentPanel.setBorder(BorderFactory.createEmptyBorder(40,70,0,70));
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);
      
    // set layout of message panel 
    messagePanel.setLayout(new BorderLayout(10, 0));
    messagePanel.setOpaque(false);

    // set minimumSize and preferredSize
    iconLabel.setMinimumSize(new Dimension(48,90));
    iconLabel.setPreferredSize(new Dimension(48,90));
    iconLabel.setVerticalAlignment(SwingConstants.NORTH);

    messagePanel.add(iconLabel, BorderLayout.LINE_START);
    
    messageText.setForeground(Color.white);
    messageText.setOpaque(false);
    // Fixes the message area at 700 by 120, so long text is clipped rather than growing the
    // dialog.
    messagePanel.setPreferredSize(new Dimension(700,120));

    messagePanel.add(messageText, BorderLayout.CENTER);
    
    // add message panel to the content panel
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weightx = 1;
    gbc.weighty = 1;
    
    contentPanel.add(messagePanel, gbc);
    
    this.add(contentPanel, BorderLayout.CENTER);
    
    contentPanel.revalidate();
    contentPanel.repaint();
    
    // Built but never used.
    GridBagConstraints buttonGbc = new GridBagConstraints();
    buttonGbc.fill = GridBagConstraints.HORIZONTAL;
    buttonGbc.weightx = 1;
  }
  
  private void addListeners()
  {
    this.addMouseListener(new PanelMouseListener(this));
  }
  
  /**
   * Set the background color of the panel.
   * <p><code>color</code> can be <code> null </code> so that it uses the default background color.
   * @param color The background color of the panel
   */
  public void applyColor(Color color)
  {
    // Only the root and outer panels change; the inner panels are transparent and show the root
    // colour.
    if(color != null)
    {
      this.setBackground(color);
      outerPanel.setBackground(color);
    }
  }
  
  /**
   * Creates a <code>JDialog</code> which will be use to display this panel.
   *
   * @param title dialog title
   * @param modal the modal flag
   * @return the dialog
   */
  private static JDialog createDialog(String title, boolean modal)
  {
    JDialog rtv = new JDialog();
    rtv.setTitle(title);
    rtv.setModal(modal);
    rtv.setResizable(true);
    // The constructor later overrides this with DO_NOTHING_ON_CLOSE, and close() restores it.
    rtv.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    return rtv;
  }
  
  
  public void centerWindow(Window w)
  {
    centerWindowWithOffset(w, 0, 0);
  }
  
  /**
   * Despite the names, posY holds the horizontal and posX the vertical coordinate; hor is an x
   * offset and ver a y offset.
   */
  public void centerWindowWithOffset(Window w, final int ver, final int hor)
  {
    Dimension d = w.getSize();

    Rectangle screenBnd = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

    int posY = screenBnd.x; // horizontal position
    
    // A window at least as wide as the screen is placed at the left edge. For example, screen
    // width 1000 and window 600 gives x = 200, plus hor capped at 200.
    if (screenBnd.width > d.width)
    {
      int x = (screenBnd.width - d.width) / 2;

      posY = screenBnd.x + x + Math.min(hor, screenBnd.width - d.width - x);
    }
    int posX = screenBnd.y; // vertical position

    if (screenBnd.height > d.height)
    {
      int y = (screenBnd.height - d.height) / 2;

      posX = screenBnd.y + y + Math.min(ver, screenBnd.height - d.height - y);
    }
    
    w.setLocation(posY, posX);
  }

  /**
   * msgType and showErrorCode are not used for display; only the text changes.
   */
  public void showMessage(int msgType, final String msg, boolean showErrorCode) 
  {
    // The running icon is set on the first message only.
    if (iconLabel.getIcon() == null)
    {
        iconLabel.setIcon(runningIcon);
    }
        
    setMessageText(msgType, msg);
  }
  
  /**
   * cls is ignored.
   */
  public void setMessageText(int cls, final String msg) 
  {
    messageText.setText(msg);
  }
  
  /**
   * Close the dialog that contains this panel.
   */
  public void close()
  {
    // Close handling is restored first, because the constructor set DO_NOTHING_ON_CLOSE and the
    // closing event would otherwise be ignored.
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Sends a window-closing event rather than calling dispose, so the normal close path runs.
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
  }
  
}
