/*
 * Base panel for screens with an OK/Cancel row at the bottom and a replaceable centre content
 * panel. The buttons call onEnter and onEscape. Subclasses override doEnter and doEscape, which by
 * default ask the main controller to close this panel. The section colour tints the button row and
 * the buttons, and is passed on to message dialogs.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton; // 008 backup.cmd.BorderButton = twin of the built JIxdariaBorderButton

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NavigationPanel extends JPanel implements BackupSetAware, HasMainController
{
	private JPanel contentPanel;

	/**
	 * Starts as the inherited bg colour; setSectionColor changes it for this panel.
	 */
	private Color sectionColor = bg;

	/**
	 * Null when built with the no-argument constructor; dismiss then does nothing and message
	 * dialogs receive a null controller.
	 */
	public MainController mainController;

	protected JPanel jNavigationPanel;
	protected JPanel jNavigationButtonPanel;
	public JIxdariaBorderButton jOKButton;
	public JIxdariaBorderButton jCancelButton;

	public NavigationPanel()
	{
		init();
	}

	public NavigationPanel(MainController mainController)
	{
		// Delegating to this() builds all components before the controller is assigned, so the
		// initialisation code cannot use mainController.
		this();
		this.mainController = mainController;
	}

	// Component initialization
	private void init()
	{
		try
		{
			initComponents();

			addListeners();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Component initialization
	private void initComponents()
	{
		jNavigationPanel = new JPanel();
		jNavigationButtonPanel = new JPanel();

		jOKButton = new JIxdariaBorderButton()
		{
			@Override
			protected void onClick( MouseEvent e )
			{
				onEnter();
			}
		};

		jCancelButton = new JIxdariaBorderButton()
		{
			@Override
			protected void onClick( MouseEvent e )
			{
				onEscape();
			}
		};

		setBackground( Color.WHITE );
		setLayout( new BorderLayout() );
		setOpaque( true );

		jNavigationPanel.setBorder( BorderFactory.createEmptyBorder( 20, 20, 20, 20 ) );
		jNavigationPanel.setLayout( new BorderLayout( 20, 0 ) );
		jNavigationPanel.setOpaque( true );

		// FlowLayout also puts its 10 px gap before the first and after the last button, so the
		// negative side insets cancel those outer gaps and keep the buttons flush with the edges.
		jNavigationButtonPanel.setBorder( BorderFactory.createEmptyBorder( 0, -10, 0, -10 ) );
		jNavigationButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 10, 0 ) );
		jNavigationButtonPanel.setOpaque( false );

		jOKButton.setButtonText( Messages.MessageBundle.getMessage( "OK" ) );

		jNavigationButtonPanel.add( jOKButton );

		jCancelButton.setButtonText( Messages.MessageBundle.getMessage( "CANCEL" ) );

		jNavigationButtonPanel.add( jCancelButton );

		jNavigationPanel.add( jNavigationButtonPanel, BorderLayout.LINE_END );

		add( jNavigationPanel, BorderLayout.PAGE_END );
	}

	private void addListeners()
	{
		// Registering any mouse listener makes Swing deliver mouse events to this panel rather
		// than passing them up to its parent.
		addMouseListener( new MouseAdapter()
		{
		} );
	}

	public int getNavigationPanelHeight()
	{

		return jNavigationPanel.getPreferredSize().height;
	}

	public void setButtonsEnabled( boolean b )
	{
		jOKButton.setEnabled( b );
		jCancelButton.setEnabled( b );
	}

	public void onEscape()
	{
		doEscape();
	}

	public void doEscape()
	{
		dismiss();
	}

	/**
	 * Both buttons are disabled while doEnter runs, which blocks a second click from starting it
	 * again. The finally block re-enables them even when doEnter throws.
	 */
	public void onEnter()
	{
		setButtonsEnabled( false );
		try
		{
			doEnter();
		}
		finally
		{
			setButtonsEnabled( true );
		}
	}

	public void doEnter()
	{
		dismiss();
	}

	protected void dismiss()
	{
		if(mainController != null)
		{
			mainController.closePanel( this );
		}
	}

	@Override
	public MainController getMainController()
	{
		return mainController;
	}

	protected void resetButtons()
	{
		jOKButton.resetState();
		jCancelButton.resetState();
	}

	public void setCancelButtonText( String str )
	{
		jCancelButton.setButtonText( str );
	}

	protected synchronized JPanel getContentPanel()
	{
		return contentPanel;
	}

	public synchronized void setContentPanel( JPanel jContentPanel )
	{
		replaceContentPanel( this, jContentPanel );
	}

	/**
	 * Ignores a null parent or content, and ignores content that is already installed. Otherwise
	 * it removes the old content from the given parent and adds the new one to its centre. The
	 * methods are synchronized on this panel, so contentPanel changes one call at a time.
	 */
	protected synchronized void replaceContentPanel( JPanel jParentPanel, JPanel jContentPanel )
	{
		if(jParentPanel == null || jContentPanel == null)
		{
			return;
		}

		if(contentPanel != null)
		{
			if(jContentPanel == contentPanel)
			{
				// Content panel already exist.
				return;
			}

			jParentPanel.remove( contentPanel );
		}

		contentPanel = jContentPanel;

		jParentPanel.add( jContentPanel, BorderLayout.CENTER );
		jContentPanel.revalidate();
		jContentPanel.repaint();
	}

	public void setOKButtonText( String str )
	{
		jOKButton.setButtonText( str );
	}

	public Color getSectionColor()
	{
		return sectionColor;
	}

	public String getHexSectionColor()
	{
		return ColorUtil.toHex( sectionColor );
	}

	public void setSectionColor( Color color )
	{
		// A null colour is ignored, leaving the current colour on the panel and the buttons.
		if(color == null)
		{
			return;
		}

		sectionColor = color;
		jNavigationPanel.setBackground( color );
		jOKButton.setColor( color );
		jCancelButton.setColor( color );
	}

	@Override
	public void setVisible( boolean isVisible )
	{
		// Button state is reset on every show or hide, so a button pressed or hovered during the
		// last showing does not keep that look.
		resetButtons();
		super.setVisible( isVisible );
	}

	@Override
	public void showMessage( int type, String message )
	{
		// The two-argument form always keeps the cancel button visible.
		showMessage( type, message, false );
	}

	public void showMessage( int type, String message, boolean hideCancelButton )
	{
		MessageDialog.showMessage( mainController, sectionColor, type, message, hideCancelButton );
	}
}
