/*
 * Shows a message over the main window. This panel sits centered inside a mask panel, and the
 * controller displays the mask as an overlay, with an icon chosen by type and a scrollable text
 * area. showMessage queues the update on the Swing event thread and can block its caller on this
 * object's monitor until closePanel closes the overlay and calls notify. The text area's height is
 * worked out from the mask's current size. A resize listener on the mask forces the whole tree to
 * lay out again, so the text fits after the window changes size.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Graphics;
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
	/**
	 * Loaded once from classpath resources and shared by every instance; setIconType chooses among
	 * them.
	 */
	protected static final Icon erroTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_erro_48.png")) ;
	protected static final Icon infoTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_info_48.png")) ;
	protected static final Icon warnTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_warn_48.png")) ;
	protected static final Icon quesTypeIcon = new ImageIcon(JMessagePanel.class.getResource("/images/msgtype_ques_48.png")) ;

	protected JPanel      jContentPanel  ;
	protected JLabel      jMsgIconLabel  ;
	protected JPanel      jMsgPanel      ;
	protected JIxdariaScrollPane messageScrollPane ;
	public JIxdariaTextParagraph  messageText ;
	
	/**
	 * The mask, not this panel, is what gets passed to showOverlay and closeOverlay.
	 */
	public JPanel jMaskPanel ;
	
	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JMessagePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// The cast throws ClassCastException for a UiContext that is not also a MainController.
		this((MainController) uiContext);
	}

	public JMessagePanel(MainController mainController)
	{
		super(mainController) ;
		buildPanel() ;
	}
	
	private void buildPanel()
	{
		try
		{
			buildContent() ;
			bindListeners() ;
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
		}

	}
	
	private void buildContent()
	{
		jMsgIconLabel = new JLabel() ;
		messageText = new JIxdariaTextParagraph() ;
		messageScrollPane = new JIxdariaScrollPane()
		{
			public Dimension adjustSize(Dimension size)
			{
				// Width is fixed at 740. Height is the mask height minus 100, minus the content's
				// top inset and the navigation height, capped at the text's preferred height.
				// Example: mask 800, inset 40 and navigation 60 give 600, so text 900 high scrolls
				// in 600 and text 200 high uses 200.
				if(size == null) return null ;
				size.width = 740;  // fixed width 
		        // Before the mask and the text exist, during construction, only the width is
		        // fixed.
		        if(jMaskPanel == null || jNavigationPanel == null || jContentPanel == null || messageText == null)
		        	return size;
		        
		        Dimension maskSize = jMaskPanel.getSize() ;
		        Dimension navigationSize = jNavigationPanel.getSize() ;
		        Insets contentInsets = jContentPanel.getInsets() ;
		        
		        int height = maskSize.height - (50 + 50) - contentInsets.top - navigationSize.height;
		        int viewHeight = messageText.getPreferredSize().height;
		        // A non-positive space falls back to the text's full height.
		        size.height = (height > 0) ? Math.min(height, viewHeight) : viewHeight;
		        return size;
	 		}
	
			@Override
			public Dimension getMaximumSize() {
				return adjustSize(super.getMaximumSize());
			}
	
			@Override
			public Dimension getMinimumSize() {
				return adjustSize(super.getMinimumSize());
			}
	
			@Override
			public Dimension getPreferredSize() {
				return adjustSize(super.getPreferredSize());
			}
		} ;
		
		jMsgPanel = new JPanel() ;
		
		jContentPanel = new JPanel() ;
		{
			jContentPanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0)) ;
			jContentPanel.setLayout(new GridBagLayout()) ;
			jContentPanel.setOpaque(false) ;
			
			jMsgPanel.setLayout(new BorderLayout(10, 0)) ;
			jMsgPanel.setOpaque(false) ;
			
			jMsgIconLabel.setMinimumSize(new Dimension(48, 90)) ;
			jMsgIconLabel.setPreferredSize(new Dimension(48, 90)) ;
			jMsgIconLabel.setVerticalAlignment(JLabel.TOP) ;
			jMsgPanel.add(jMsgIconLabel, "Before") ;
			
			messageText.setFont(messageTextFont) ;
			messageText.setForeground(messageTextColor) ;
			messageText.setOpaque(false) ;
			
			messageScrollPane.setViewportView(messageText) ;
			jMsgPanel.add(messageScrollPane, "Center") ;
			
			GridBagConstraints gc = new GridBagConstraints() ;
			// Vertical fill with both weights set keeps jMsgPanel at its own width, centered
			// horizontally, while it may stretch vertically.
			gc.fill = GridBagConstraints.VERTICAL ;
			gc.weightx = 1 ;
			gc.weighty = 1 ;
			jContentPanel.add(jMsgPanel, gc) ;
		}
		
		setContentPanel(jContentPanel);

		jMaskPanel = createMaskPanel() ;
		jMaskPanel.setLayout(new GridBagLayout()) ;
		jMaskPanel.setOpaque(false) ;
		
		GridBagConstraints gc = new GridBagConstraints() ;
		gc.fill = GridBagConstraints.HORIZONTAL ;
		gc.weightx = 1 ;
		// Horizontal fill stretches this panel across the mask while it keeps its preferred
		// height, centered vertically.
		jMaskPanel.add(this, gc) ;
		
		setSectionColor(ThemeColors.getMessageColor());

		// Removing the cancel button means the message offers no cancel choice.
		jNavigationButtonPanel.remove(this.jCancelButton) ;
	}
	
	private void bindListeners()
	{
		jMaskPanel.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				// Container.invalidateTree is not public; invoke it reflectively so the whole tree is laid out again
				try 
				{
					Method m = Container.class.getDeclaredMethod("invalidateTree");
					m.setAccessible(true);
					m.invoke(jMaskPanel);
				}
				catch(Throwable t)
				{
				}
				
				// These calls run whether or not the reflective call succeeded.
				jMaskPanel.validate() ;
				jMaskPanel.revalidate();
				jMaskPanel.repaint();
			}
		}) ;
		
		// An empty mouse listener still makes the mask receive mouse events, so clicks do not fall
		// through to components under the overlay.
		jMaskPanel.addMouseListener(new MouseAdapter(){});
	}
	
	protected JMaskPanel createMaskPanel()
	{
		return new JMaskPanel();
	}
	
	@Override
	protected synchronized void closePanel()
	{
		try
		{
			if(mainController != null)
				mainController.closeOverlay(jMaskPanel) ;
		}
		finally
		{
			// notify runs in finally, so a caller blocked in showMessage with wait set wakes even
			// if closeOverlay throws. Only one waiting thread is woken.
			notify() ;
		}
	}
	
	public void setIconType(int iconType)
	{
		// 0 is error, 1 info, 2 warning and 3 question; any other value shows the info icon.
		switch(iconType)
		{
		case 0 :
			jMsgIconLabel.setIcon(erroTypeIcon) ;
			break ;
		case 1 :
			jMsgIconLabel.setIcon(infoTypeIcon) ;
			break ;
		case 2 :
			jMsgIconLabel.setIcon(warnTypeIcon) ;
			break ;
		case 3 :
			jMsgIconLabel.setIcon(quesTypeIcon) ;
			break ;
		default :
			jMsgIconLabel.setIcon(infoTypeIcon) ;
		}
	}
	
	@Override
	public void setSectionColor(Color color)
	{
		if(color == null) return ;

		// A null color is ignored, and the panel background follows the section color.
		setBackground(color);

		super.setSectionColor(color) ;
	}

	@Override
	public void showMessage(int iconType, String message)
	{
		showMessage(iconType, message, false) ;
	}
	
	@Override
	public void showMessage(final int iconType, final String message, boolean wait)
	{
		// With no controller this returns at once, even when wait is true, so nothing blocks.
		if(mainController == null) return ;

		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				setIconType(iconType) ;
				messageText.setText(message) ;
				mainController.showOverlay(jMaskPanel);
				jMaskPanel.revalidate();
			}
		}) ;
		
		// Waiting starts after the update is queued. A caller passing true must not be on the
		// event thread, since the queued runnable that shows the overlay runs there. An interrupt
		// ends the wait and restores the interrupt flag.
		if(wait)
		{
			try
			{
				synchronized(this)
				{
					wait() ;
				}
			}
			catch(InterruptedException ie)
			{
				Thread.currentThread().interrupt() ;
			}
		}
	}
	
	public class JMaskPanel extends JPanel
	{
		protected JMaskPanel()
		{
			super() ;
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			Color oriColor = g.getColor() ;
			paintMask(g) ;
			g.setColor(oriColor) ;
			super.paintComponent(g);
		}
		
		protected void paintMask(Graphics g)
		{
			Dimension size = this.getSize() ;
			g.setColor(ColumnRefreshable.maskColor);
			// The mask color fills the whole area before the children paint over it.
			g.fillRect(0, 0, size.width, size.height);
		}
	
		@Override
		public void setVisible(boolean visible)
		{
			// The buttons are reset each time the mask is shown or hidden.
			JMessagePanel.this.resetButtons() ;
			super.setVisible(visible) ;
		}
	}
}
