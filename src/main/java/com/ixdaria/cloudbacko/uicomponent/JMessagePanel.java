/*
 * Shows a message as an overlay: an icon and a scrollable text paragraph sit in this panel, and
 * this panel is centred inside a mask panel that paints the theme's mask colour over the area it
 * covers. The main controller shows and closes the mask, not this panel. showMessageDetailed
 * queues the icon, the text and the showing of the mask on the event thread. It can then block the
 * calling thread on this panel's monitor until notifyListener closes the mask and calls notify;
 * the OK button reaches notifyListener through doEnter and onConfirm.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JMessagePanel extends JBasicBasePanel
{

    public JMessagePanel(UiContext uiContext)
    {
        super(uiContext);
        try
        {
            jMsgIconLabel = new JLabel();
            messageParagraph = new JIxdariaTextParagraph();
            messageScrollPane = new JIxdariaScrollPane() {

                // Fixed width; height follows the text but is capped by the room left inside the mask
                private Dimension adjustSize(Dimension dimension)
                {
                    if(dimension == null)
                        return null;
                    // The width is set to 740 for every size query, so the message row keeps one
                    // width whatever the text length; only the height changes.
                    dimension.width = 740;
                    // Size queries can arrive before the mask panel is created further down the
                    // constructor, so until then the height is left as the superclass computed it.
                    if(JMessagePanel.this.jMaskPanel != null && JMessagePanel.this.jNavigationPanel != null && JMessagePanel.this.jContentPanel != null && JMessagePanel.this.messageParagraph != null)
                    {
                        Dimension maskSize = JMessagePanel.this.jMaskPanel.getSize();
                        Dimension navigationSize = JMessagePanel.this.jNavigationPanel.getSize();
                        Insets insets = JMessagePanel.this.jContentPanel.getInsets();
                        // The room for the text is the mask height less 50 above, the content
                        // panel's top inset (40 from its border), the navigation bar and 50 below.
                        // With a 600-high mask and a 60-high bar this is 400, so a 900-high
                        // paragraph is shown 400 high and scrolls, while a 200-high one is shown
                        // at 200.
                        int availableHeight = maskSize.height - 50 - insets.top - navigationSize.height - 50;
                        int textHeight = JMessagePanel.this.messageParagraph.getPreferredSize().height;
                        // A mask that has not been laid out yet has size 0, which gives a negative
                        // room, so the full text height is used instead.
                        dimension.height = availableHeight > 0 ? Math.min(availableHeight, textHeight) : textHeight;
                    }
                    return dimension;
                }

                public Dimension getMaximumSize()
                {
                    return adjustSize(super.getMaximumSize());
                }

                public Dimension getMinimumSize()
                {
                    return adjustSize(super.getMinimumSize());
                }

                public Dimension getPreferredSize()
                {
                    return adjustSize(super.getPreferredSize());
                }
            };
            jMsgPanel = new JPanel();
            jContentPanel = new JPanel();
            jContentPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
            jContentPanel.setLayout(new GridBagLayout());
            jContentPanel.setOpaque(false);
            jMsgPanel.setLayout(new BorderLayout(10, 0));
            jMsgPanel.setOpaque(false);
            // The 90-pixel height keeps the icon column tall even for one-line messages, and TOP
            // alignment keeps the 48-pixel icon level with the first line of text.
            jMsgIconLabel.setMinimumSize(new Dimension(48, 90));
            jMsgIconLabel.setPreferredSize(new Dimension(48, 90));
            jMsgIconLabel.setVerticalAlignment(JLabel.TOP);
            jMsgPanel.add(jMsgIconLabel, BorderLayout.BEFORE_LINE_BEGINS);
            messageParagraph.setFont(messageTextFont);
            messageParagraph.setForeground(messageTextColor);
            messageParagraph.setOpaque(false);
            messageScrollPane.setViewportView(messageParagraph);
            jMsgPanel.add(messageScrollPane, BorderLayout.CENTER);
            GridBagConstraints constraints = new GridBagConstraints();
            // Only vertical fill is set, so the message row keeps its preferred width and is
            // centred horizontally by the weights.
            constraints.fill = GridBagConstraints.VERTICAL;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            jContentPanel.add(jMsgPanel, constraints);
            setContentPanel(jContentPanel);
            jMaskPanel = createMaskPanel();
            jMaskPanel.setLayout(new GridBagLayout());
            jMaskPanel.setOpaque(false);
            GridBagConstraints maskConstraints = new GridBagConstraints();
            maskConstraints.fill = GridBagConstraints.HORIZONTAL;
            maskConstraints.weightx = 1.0;
            jMaskPanel.add(this, maskConstraints);
            setSectionColor(ThemeColors.getSectionColor());
            // This leaves the OK button as the way to close the panel.
            jNavigationButtonPanel.remove(jCancelButton);
            jMaskPanel.addComponentListener(new ComponentAdapter() {

                public final void componentResized(ComponentEvent event)
                {
                    // Force a full relayout of the mask; failures of the reflective call are ignored
                    try
                    {
                        // adjustSize derives the scroll pane's height from the mask size, so after
                        // a resize every descendant must be laid out again to pick up the new cap.
                        Method invalidateTree = Container.class.getDeclaredMethod("invalidateTree");
                        invalidateTree.setAccessible(true);
                        invalidateTree.invoke(jMaskPanel);
                    }
                    catch(Throwable e) { }
                    jMaskPanel.validate();
                    jMaskPanel.revalidate();
                    jMaskPanel.repaint();
                }
            });
            // Swallows mouse events so they do not reach the components under the mask
            jMaskPanel.addMouseListener(new MouseAdapter() {
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected JMaskPanel createMaskPanel()
    {
        return new JMaskPanel(this);
    }

    /**
     * The method is synchronized so that notify holds the same monitor that showMessageDetailed
     * waits on. The finally block wakes the waiter even when closing the mask throws, and notify
     * wakes one waiting thread.
     */
    protected final synchronized void notifyListener()
    {
        try
        {
            if(mainController != null)
                mainController.closePanel(jMaskPanel);
        }
        finally
        {
            notify();
        }
    }

    /**
     * The OK hook (the OK button's doEnter lands here): closes the message and wakes a caller
     * waiting in showMessageDetailed. Callers override it to act on the confirmation after
     * super.onConfirm().
     */
    public void onConfirm()
    {
        notifyListener();
    }

    @Override
    public void doEnter()
    {
        onConfirm();
    }

    public final void setMessageType(int type) // public as the 008 twin's setIconType (an outer panel's Runnable sets it)
    {
        // 0 selects the error icon, 1 information, 2 warning and 3 question; any other value, such
        // as -1 or 4, gets the information icon.
        switch(type)
        {
        case 0:
            jMsgIconLabel.setIcon(erroTypeIcon);
            return;

        case 1:
            jMsgIconLabel.setIcon(infoTypeIcon);
            return;

        case 2:
            jMsgIconLabel.setIcon(warnTypeIcon);
            return;

        case 3:
            jMsgIconLabel.setIcon(quesTypeIcon);
            return;
        }
        jMsgIconLabel.setIcon(infoTypeIcon);
    }

    public void setSectionColor(Color color)
    {
        // A null colour is ignored, so the current background and section colour stay as they
        // were.
        if(color == null)
        {
            return;
        } else
        {
            setBackground(color);
            super.setSectionColor(color);
            return;
        }
    }

    public void showMessage(int messageType, String message)
    {
        // Does not wait, so the call returns before the message is on screen.
        showMessageDetailed(messageType, message, false);
    }

    /** The 008 callers' name of showMessageDetailed (JBasicBasePanel's form would build another message panel). */
    public void showMessage(int messageType, String message, boolean isWaitUtilNotified)
    {
        showMessageDetailed(messageType, message, isWaitUtilNotified);
    }

    public void showMessageDetailed(int messageType, String message, boolean isWaitUtilNotified)
    {
        // Without a main controller nothing is shown, and the method returns without waiting.
        if(mainController == null)
            return;
        // The UI work runs later on the event thread. When isWaitUtilNotified is true, this method
        // must not be called on the event thread, or the queued runnable cannot run while it
        // waits.
        SwingUtilities.invokeLater(new Runnable() {

            public final void run()
            {
                setMessageType(messageType);
                messageParagraph.setText(message);
                mainController.showPanel(jMaskPanel);
                jMaskPanel.revalidate();
            }
        }
        );
        // Block until notifyListener() is called
        if(isWaitUtilNotified)
            try
            {
                synchronized(this)
                {
                    // Only a notify issued after this wait starts wakes it; an interrupt also
                    // returns without a result, keeping the thread's interrupt status.
                    wait();
                }
            }
            catch(InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    public class JMaskPanel extends JPanel
    {

        protected void paintComponent(Graphics g)
        {
            // The full size is filled with the mask colour and the Graphics colour is restored.
            // The mask is non-opaque, so the default painting does not cover the fill.
            Color color = g.getColor();
            Dimension size = getSize();
            g.setColor(UiTheme.maskColor);
            g.fillRect(0, 0, size.width, size.height);
            g.setColor(color);
            super.paintComponent(g);
        }

        public void setVisible(boolean isVisible)
        {
            // The owner's buttons are reset on every show and hide, before the visibility changes.
            owner.resetButtons();
            super.setVisible(isVisible);
        }

        private final JMessagePanel owner;

        protected JMaskPanel(JMessagePanel owner)
        {
            super();
            this.owner = owner;
        }
    }


    protected JPanel jMsgPanel;
    protected JPanel jContentPanel;
    /**
     * Each icon is loaded once from the classpath and shared by all instances.
     */
    protected static final Icon erroTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_erro_48.png"));
    protected static final Icon infoTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_info_48.png"));
    protected static final Icon warnTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_warn_48.png"));
    protected static final Icon quesTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_ques_48.png"));
    protected JLabel jMsgIconLabel;
    protected JIxdariaScrollPane messageScrollPane;
    public JIxdariaTextParagraph messageParagraph; // public as the 008 twin's messageText (an outer panel's Runnable sets it)
    public JPanel jMaskPanel; // public as in the 008 twin

}
