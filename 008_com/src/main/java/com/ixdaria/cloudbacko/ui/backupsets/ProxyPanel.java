/*
 * Shows an HTTP proxy settings form for the user profile, centered in a scrolling layout. The
 * constructor builds the UI first, then loads a clone of the current profile into the form, then
 * sets the localized title. The form edits that clone. saveProfile applies the input and copies
 * only the clone's proxy settings back to the live profile. checkProxy validates the input and
 * then either hands the error to ProxyErrorHandler or starts a ProxyCheckTask with the form's
 * settings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ProxySettingsForm;
import com.ixdaria.backup.cmd.ScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class ProxyPanel extends JPanel implements BackupSetAware
{
	private MainController controller = null;
	
	/**
	 * The constructor replaces this initial value. The title label and the message dialogs then
	 * use the new color.
	 */
	Color textColor = bg;
	
	private UserProfile userProfile = null;
	
	public ProxyPanel( MainController controller, Color textColor, boolean showPassword )
	{
		this.controller = controller;
		this.textColor = textColor;
		// init catches and prints every exception, so a failure in one step means the later steps
		// never run.
		init( showPassword );
	}
	
	private void init( boolean showPassword )
	{
		try
		{
			// Must come first: loadProfile and updateTitle use proxyForm and titleLabel, which are
			// created here.
			buildUi();
			loadProfile( showPassword );
			updateTitle();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private void loadProfile( boolean showPassword )
	{
		proxyForm.setTextColor( textColor );
		UserProfile profile = ProfileManager.getUserProfile();
		// The form works on this clone, not on the live profile. When no profile exists, the form
		// receives null.
		userProfile = ( profile != null ? profile.clone() : null );
		proxyForm.setUserProfile( userProfile );
		proxyForm.setShowPassword( showPassword );
		proxyForm.refresh();
	}
	
	public void updateTitle()
	{
		// Replaces the fixed "Proxy (HTTP)" text set in buildUi with bundle messages, giving a
		// result such as "PROXY text (HTTP text)".
		titleLabel.setText( Messages.MessageBundle.getMessage( "PROXY" ) + " (" + Messages.MessageBundle.getMessage( "HTTP" ) + ")" );
	}
	
	protected void saveProfile() throws Exception
	{
		proxyForm.applyInput();
		UserProfile profile = ProfileManager.getUserProfile();
		// If either profile is null, nothing is copied. An exception from applyInput stops the
		// method before this point.
		if( profile != null && userProfile != null )
		{
			profile.setProxySettings( userProfile.getProxySettings() );
		}
	}
	
	public void onShow()
	{
	}
	
	public void onHide()
	{
	}
	
	public void applyProxy()
	{
		// Runs the same validate-then-check path as checkProxy, using display number 0.
		checkProxy( 0 );
	}
	
	public void checkProxy( int displayNo )
	{
		try
		{
			// An exception here is treated as invalid input. The error handler receives displayNo,
			// and no check task is started.
			proxyForm.applyInput(); // Validate the user input first
		}
		catch( Exception e )
		{
			new ProxyErrorHandler( this, controller ).handle( displayNo );
			
			return;
		}
		
		new ProxyCheckTask( this, controller, proxyForm.getSettings() ).execute();
	}
	
	private void buildUi()
	{
		scrollPane = new ScrollPane();
		
		contentGrid = new ContentPanel();
		
		proxyPanel = new FixedWidthPanel();
		
		titleLabel = new NoteLabel();
		
		// Form messages are routed to MessageDialog so that they use this panel's textColor.
		proxyForm = new ProxySettingsForm( this.controller )
		{
			@Override
			protected void showMessage( MainController mainController, int type, String msg )
			{
				MessageDialog.show( mainController, textColor, type, msg );
			}
		};
		
		// BEGIN: Layout implementation
		setOpaque( false );
		setLayout( new BorderLayout() );
		
		// Turning off the horizontal scroll bar keeps the fixed-width form inside the visible
		// width.
		scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		
		contentGrid.setLayout( new GridBagLayout() );
		
		proxyPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 20, 0 ) );
		proxyPanel.setLayout( new BorderLayout() );
		
		titleLabel.setBorder( BorderFactory.createEmptyBorder( 32, 0, 0, 0 ) );
		titleLabel.setForeground( textColor );
		titleLabel.setText( "Proxy (HTTP)" );
		proxyPanel.add( titleLabel, BorderLayout.PAGE_START );
		
		proxyPanel.add( proxyForm, BorderLayout.CENTER );
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Vertical fill with weight 1.0 on both axes centers proxyPanel horizontally at its own
		// width and stretches it to the full height.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		contentGrid.add( proxyPanel, gridBagConstraints );
		
		scrollPane.setViewportView( contentGrid );
		
		add( scrollPane, BorderLayout.CENTER );
		
		// END: Layout implementation
	}
	
	private ProxySettingsForm proxyForm;
	private ContentPanel contentGrid;
	protected NoteLabel titleLabel;
	private FixedWidthPanel proxyPanel;
	private ScrollPane scrollPane;
}
