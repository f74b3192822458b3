/*
 * Builds and runs the login window. It collects a login name, an optional domain, a password and a
 * save-password choice, plus collapsible language and server options. A click on the frame's login
 * control runs doLogin: initialize copies the form into the shared LogonProfile, serverEditor
 * saves its settings, and the static login runs the USER_LOGIN task. That task may fall back to an
 * upgrade login, then refreshes user status, starts the session and saves the profile. When a
 * saved profile exists, init fills the form from it and collapses the options. The forgot-password
 * link sends a password reminder for the typed login name.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.afc.ui.WindowPlacer;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.PasswordReminder;
import com.ixdaria.obc.LogonProfile;
import com.ixdaria.obc.AuthException;
import com.ixdaria.obc.SessionListener;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.CoreEngine;
import com.ixdaria.obc.ui.component.JIconTextButton;
import com.ixdaria.obc.ui.component.JLanguageComboBox;
import com.ixdaria.obc.ui.component.panel.editor.JServerEditor;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JBasicCtrlFrame;
import com.ixdaria.obc.ui.window.JMessageDialog;
import com.ixdaria.obx.cxp.RdrObc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JLoginFrame extends JBasicCtrlFrame
{
	/**
	 * These icons are loaded from the classpath once, when the class loads, and every frame
	 * instance shares them.
	 */
	static Icon languageTitleIcon = new ImageIcon( JLoginFrame.class.getResource( "/images/subtitle_lang.png" ) );
	static Icon showOptionsButtonIcon = new ImageIcon( JLoginFrame.class.getResource( "/images/ico-b_plus.png" ) );
	static Icon hideOptionsButtonIcon = new ImageIcon( JLoginFrame.class.getResource( "/images/ico-b_minus.png" ) );
	static Icon forgotPasswordIcon = new ImageIcon( JLoginFrame.class.getResource( "/images/ico12_question_s.png" ) );
	
	protected Color logonInfoPanelBorderColor = ColorUtil.fromHex( "CECECE" );

	/**
	 * Starts true to match the minus icon given to jOptionsButton below; loadSavedLogon sets it to
	 * false through setOptionsShown when a profile exists.
	 */
	private boolean optionsShown = true;

	protected JServerEditor serverEditor = new JServerEditor();

	protected static boolean languageHidden = false;

	static
	{
		// Read once per class load; while it is true, setOptionsShown keeps the language panel
		// hidden even when the options are shown.
		languageHidden = BackupSetTypeRegistry.isLanguageHidden();
	}

	JPanel jContentPanel = new JPanel();
	
	JIconTextButton jOptionsButton = new JIconTextButton( Messages.messages.getMessage( "OPTIONS" ), hideOptionsButtonIcon )
	{
		public void handleMouse( MouseEvent e )
		{
			// Each click flips the options between shown and hidden, and setOptionsShown swaps the
			// button's icon to match.
			setOptionsShown( !optionsShown );
		}
	};
	
	JDefaultTitledLineBorderPanel jLanguagePanel = new JDefaultTitledLineBorderPanel( Messages.messages.getMessage( "LANGUAGE" ) , languageTitleIcon);
	
	JLabel jCompanyLogoLabel = new JLabel();
	
	JPanel jCompanyLogoPanel = new JPanel();
	
	JPanel jLogonInfoPanel = new JPanel();

	EmptyBorder logonInfoBorder = new LogonInfoBorder( this, 10, 20, 10, 20 );

	GridBagLayout jLogonInfoPanelGridBagLayout = new GridBagLayout();
	
	JIxdariaLabel jLoginNameLabel = new JIxdariaLabel( Messages.messages.getMessage( "LOGIN_NAME" ) + " :" );
	
	JIxdariaTextField jLoginNameTextField = new JIxdariaTextField();
	
	JIxdariaLabel jLoginDomainLabel = new JIxdariaLabel( Messages.messages.getMessage( "LOGIN_DOMAIN" ) + " :" );
	
	JIxdariaTextField jLoginDomainTextField = new JIxdariaTextField();
	
	JIxdariaLabel jLoginPasswordLabel = new JIxdariaLabel( Messages.messages.getMessage( "LOGIN_PASS" ) + " :" );
	
	JIxdariaPasswordField jLoginPasswordField = new JIxdariaPasswordField();
	
	JIxdariaCheckBox jSavePasswordCheckBox = new JIxdariaCheckBox( Messages.messages.getMessage( "SAVE_PASS" ) );
	
	JIxdariaLabel jForgotPasswordIconLabel = new JIxdariaLabel( forgotPasswordIcon );
	
	JHoverButton jForgotPasswordTextLabel = new JHoverButton( Messages.messages.getMessage( "FORGOT_PASS" ), null )
	{
		public void handleMouse( MouseEvent e )
		{
			// Clicking the forgot-password text runs layoutComponents, which sends the password
			// reminder rather than laying anything out.
			layoutComponents();
		}
		
		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			// Only the width follows the text; the height is pinned at 19 pixels whatever the font
			// gives.
			d.height = 19;
			return d;
		}
	};

	BorderLayout jContentPanelBorderLayout = new BorderLayout( 0, 0 );

	JPanel jL1jContentPanel = new JPanel();

	BorderLayout jL1jContentPanelBorderLayout = new BorderLayout(0, 4);

	BorderLayout jLanguagePanelBorderLayout = new BorderLayout();
	
	JLanguageComboBox jLanguageComboBox = new JLanguageComboBox();

	JPanel jLanguageContentPanel = new JPanel();

	BorderLayout jLanguageContentPanelBorderLayout = new BorderLayout();

	FlowLayout jCompanyLogoPanelFlowLayout = new FlowLayout( FlowLayout.LEFT, 0, 0 );

	/**
	 * Private, so frames come only from addKeyListeners, which also shows them.
	 */
	private JLoginFrame()
	{
		init();
	}
	
	/**
	 * The order matters: widgets must be placed before the frame adds them, and the saved profile
	 * is loaded last so setOptionsShown packs a complete window. Any exception is only printed,
	 * which can leave a partly built frame.
	 */
	private void init()
	{
		try
		{
			buildLayout();
			setupFrame();
			resetState();
			registerKeyListeners();
			loadSavedLogon();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private void buildLayout()
	{
		jContentPanel.setLayout( jContentPanelBorderLayout );
		jLogonInfoPanel.setLayout( jLogonInfoPanelGridBagLayout );
		jForgotPasswordTextLabel.setTextColor( Color.black);
		jContentPanel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 0, 8 ) );
		jContentPanel.setOpaque( false );

		jLogonInfoPanel.setBorder( logonInfoBorder );
		jLogonInfoPanel.setOpaque( false );

		jL1jContentPanel.setLayout( jL1jContentPanelBorderLayout );
		
		jLanguagePanel.setLayout( jLanguagePanelBorderLayout );
		jLanguageContentPanel.setLayout( jLanguageContentPanelBorderLayout );
		jLanguageContentPanel.setBorder( BorderFactory.createEmptyBorder( 2, 20, 10, 20 ) );
		jLanguageContentPanel.setOpaque( false );
		
		jCompanyLogoLabel.setPreferredSize( new Dimension( 194,37 ) );
		
		jCompanyLogoPanel.setOpaque( false );
		jCompanyLogoPanel.setLayout( jCompanyLogoPanelFlowLayout );
		
		serverEditor.setBorder( BorderFactory.createEmptyBorder( 4, 0, 0, 0 ) );
		
		jL1jContentPanel.setOpaque(false);
		
		// Column 0 holds the labels in rows 0 to 2; the fields added at the end of this method
		// span columns 1 and 2; row 3 holds the checkbox, and row 4 holds the help icon in column
		// 1 and the link text in column 2.
		jLogonInfoPanel.add( jLoginNameLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 8 ), 0, 0 ) );
		jLogonInfoPanel.add( jLoginDomainLabel, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 8 ), 0, 0 ) );
		jLogonInfoPanel.add( jLoginPasswordLabel, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 8 ), 0, 0 ) );
		jLogonInfoPanel.add( jSavePasswordCheckBox, new GridBagConstraints( 1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 2, 0 ), 0, 0 ) );
		jLogonInfoPanel.add( jForgotPasswordIconLabel, new GridBagConstraints( 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		jLogonInfoPanel.add( jForgotPasswordTextLabel, new GridBagConstraints( 2, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE , new Insets( 0, 4, 0, 0 ), 0, 0 ) );

		jLanguagePanel.add( jLanguageContentPanel, BorderLayout.NORTH );
		jLanguageContentPanel.add( jLanguageComboBox, BorderLayout.CENTER );

		jL1jContentPanel.add( jCompanyLogoPanel, BorderLayout.NORTH );
		jCompanyLogoPanel.add( jCompanyLogoLabel );
		jL1jContentPanel.add( jLogonInfoPanel, BorderLayout.CENTER );
		jL1jContentPanel.add( jLanguagePanel, BorderLayout.SOUTH );
		jContentPanel.add( jL1jContentPanel, BorderLayout.NORTH );
		jContentPanel.add( serverEditor, BorderLayout.CENTER );
		
		// These fields are added after the rest, but GridBagLayout places each one by its
		// constraints, so that order does not change where they appear.
		jLogonInfoPanel.add( jLoginNameTextField, new GridBagConstraints( 1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 2, 0 ), 0, 0 ) );
		jLogonInfoPanel.add( jLoginDomainTextField, new GridBagConstraints( 1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 2, 0 ), 0, 0 ) );
		jLogonInfoPanel.add( jLoginPasswordField, new GridBagConstraints( 1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 2, 0 ), 0, 0 ) );
	}

	protected void applyTheme()
	{
	}

	private void setupFrame()
	{
		getBasePanel().add( jContentPanel, BorderLayout.CENTER );
		getButtonPanel().add( jOptionsButton );

		setIconImage( Branding.getIcon() );
		setTitle( Branding.getProductName() );
		jCompanyLogoLabel.setIcon( Branding.getCompanyLogo() );
		
		// The domain field's visibility set here also decides whether initialize appends a domain
		// and where setVisible puts the focus.
		boolean enabled = BackupSetTypeRegistry.isDomainLoginEnabled();
		jLoginDomainLabel.setVisible( enabled );
		jLoginDomainTextField.setVisible( enabled );
	}
	
	private void resetState()
	{
		paintBgImage = false;
		logonInfoPanelBorderColor = ColorUtil.fromHex( "CECECE" );
	}

	private void registerKeyListeners()
	{
		jLoginNameTextField.addKeyListener( keyListener );
		jLoginDomainTextField.addKeyListener( keyListener );
		jLoginPasswordField.addKeyListener( keyListener );
		jLanguageComboBox.addKeyListener( keyListener );
		jOptionsButton.addKeyListener( keyListener );
	}

	/**
	 * Copies the stored profile into the form; it does nothing when no profile exists, so a first
	 * run keeps the options expanded.
	 */
	protected void loadSavedLogon()
	{
		LogonProfile lp = EncryptionKeyManager.getLogonProfile();
		if ( lp == null )
		{
			return;
		}

		// LoginName splits the stored login into the name and domain parts shown in the two
		// fields.
		LoginName acc = new LoginName( lp.getLoginName() );
		String loginName = acc.getName();
		String loginDomain = acc.getDomain();
		jLoginNameTextField.setText( loginName );
		jLoginDomainTextField.setText( loginDomain );

		String saveLogon = lp.getPassword();
		// The stored password goes into the field only when the profile's flag is exactly "Y"; any
		// other value clears the field.
		if ( "Y".equals( lp.getSavePassword() ) )
		{
			jSavePasswordCheckBox.setSelected( true );
			jLoginPasswordField.setText( saveLogon );
		}
		else
		{
			jSavePasswordCheckBox.setSelected( false );
			jLoginPasswordField.setText( "" );
		}

		setOptionsShown( false );
	}

	/**
	 * Writes the form back into the stored profile that login reads through the agent context;
	 * with no profile, nothing is recorded.
	 */
	protected void initialize()
	{
		LogonProfile lp = EncryptionKeyManager.getLogonProfile();
		if ( lp == null )
		{
			return;
		}
		
		String loginName = jLoginNameTextField.getText();
		if ( jLoginDomainTextField.isVisible() )
		{
			String domain = jLoginDomainTextField.getText();
			if ( ! "".equals( domain ) )
			{
				// For example, name "user" and domain "corp" become "user@corp"; an empty or
				// hidden domain leaves the name unchanged.
				loginName = new StringBuffer().append( loginName ).append( "@" ).append( domain ).toString();
			}
		}
		lp.setLoginName( loginName );
		
		// The password is always copied, even when saving is off; the "Y"/"N" flag is what records
		// the choice.
		lp.setPassword( String.valueOf( jLoginPasswordField.getPassword() ) );
		if ( jSavePasswordCheckBox.isSelected() )
		{
			lp.setSavePassword( "Y" );
		}
		else
		{
			lp.setSavePassword( "N" );
		}
		String loc = Messages.getLanguage();
		
		// A null or empty language leaves the profile's stored language as it was.
		if( loc != null && !"".equals( loc ) )
		{
			lp.setLanguage( loc );
		}
	}
	
	protected void showBusy()
	{
		// The options toggle is disabled during a login so the layout cannot change while the
		// attempt runs.
		jOptionsButton.setEnabled( false );
		super.showBusy();
	}

	protected void showReady()
	{
		jOptionsButton.setEnabled( true );
		super.showReady();
	}
	
	/**
	 * Profile and server settings are written before login so that the USER_LOGIN task sees what
	 * the user typed.
	 */
	protected void doLogin()
	{
		showBusy();
		initialize();
		serverEditor.saveSettings();
		
		try
		{
			login( this );
		}
		catch ( Exception ex )
		{
			new JMessageDialog( this, ex.getMessage(), 0 ).setVisible( true );
			return;
		}
		finally
		{
			// This runs on both paths; on failure it runs after the error dialog's setVisible call
			// returns, and the return in catch keeps the main frame closed.
			showReady();
		}

		// The main frame opens only after a login that threw nothing.
		JMainFrame.open();
		super.doLogin();
	}
	
	/**
	 * Returns silently when no agent context exists yet, so the link does nothing before one is
	 * set up.
	 */
	protected void layoutComponents()
	{
		AgentContext ac = AppContext.getAgentContext();
		if ( ac == null )
		{
			return;
		}

		// Server settings are saved first so the reminder is built from the agent context as the
		// editor now holds it.
		serverEditor.saveSettings();
		PasswordReminder pr = new PasswordReminder( ac, jLoginNameTextField.getText() );
		try
		{
			pr.send();
			new JMessageDialog( this, Messages.messages.getMessage( "NEW_PASS_SENT" ), 1 ).setVisible( true );
		}
		catch ( IOException e )
		{
			new JMessageDialog( this, Messages.messages.getMessage( "CANT_CONNECT" ), 0 ).setVisible( true );
		}
		catch ( Exception e )
		{
			new JMessageDialog( this, e.getMessage(), 0 ).setVisible( true );
		}
	}

	public static void login( JFrame parent ) throws Exception
	{
		// The reader is cleared so the login does not run with a reader left by an earlier
		// session.
		CoreEngine.setReader( (RdrObc) null );

		LogonProfile profile = AppContext.getAgentContext().getLogonProfile();

			AuthException primaryException = null;
			
			try
			{
				// Only an AuthException is held back for the upgrade check; any other exception
				// leaves this method at once.
				TaskRunner.run( "USER_LOGIN" );
			}
			catch (AuthException e )
			{
				primaryException = e;
			}
			
			// a successful upgrade login replaces the failed login
			if ( CoreEngine.isUpgradeAvailable() )
			{
				// When offerUpgrade returns true, the upgrade login stands and the held failure is
				// dropped.
				if( offerUpgrade( parent, profile ) )
				{
					primaryException = null;
				}
			}
			
			if (primaryException != null) {
				throw primaryException;
			}
		
		// Status refresh, session start and profile save run only after a login that was not
		// rejected.
		UserStatus.refresh();

		UserSession.start();

		profile.save();		
	}
	
	/**
	 * Tries a login against a fixed alternate host. If that throws, the profile's original host is
	 * restored, login runs again and false is returned. On success the user is asked, and any
	 * answer other than code 2 also restores the host and logs in again. True means the alternate
	 * host is kept.
	 */
	private static boolean offerUpgrade( JFrame parent, LogonProfile profile )
	{
		if ( profile == null )
		{
			return false;
		}
		
		String host = profile.getHost();

		try
		{
			fallbackLogin( "backup.service.example", profile );
		}
		catch ( Throwable v6e )
		{
			fallbackLogin( host, profile );
			return false;
		}

		if ( JBasicConfirmDialog.confirm( parent, Branding.getProductName(), Messages.messages.getMessage( "UPGRADE_TO_PAID_SERVICES_QUESTION" ) ) != 2 )
		{
			fallbackLogin( host, profile );
			return false;
		}

		return true;
	}

	/**
	 * The host is set on the profile before the task runs, and the session listener is cleared
	 * first so the repeated login runs without it.
	 */
	private static void fallbackLogin( String host, LogonProfile profile )
	{
		profile.setHost( host );
		AppContext.getAgentContext().setSessionListener( (SessionListener) null );

		TaskRunner.run( "USER_LOGIN" );
	}

	public void setOptionsShown( boolean show ) 
	{
		// The minus icon means the options are showing; the plus icon means they are hidden.
		jOptionsButton.setButtonIcon( show ? hideOptionsButtonIcon : showOptionsButtonIcon );
		jLanguagePanel.setVisible( show && !languageHidden );
		serverEditor.setVisible( show );
		optionsShown = show;
		
		// pack resizes the frame to fit, so the window shrinks or grows as the option panels hide
		// or show.
		pack();
	}
	
	/**
	 * Builds and shows a new frame; init inside the constructor has already filled it from any
	 * saved profile.
	 */
	public static JLoginFrame addKeyListeners()
	{
		JLoginFrame lf = new JLoginFrame();
		lf.setVisible( true );
		return lf;
	}
	
	/** Set the message on the dialog components */
	protected void updateButtonTexts()
	{
		super.updateButtonTexts();
		jLoginNameLabel.setText( Messages.messages.getMessage( "LOGIN_NAME" ) + " :" );
		jLoginDomainLabel.setText( Messages.messages.getMessage( "LOGIN_DOMAIN" ) + " :" );
		jLoginPasswordLabel.setText( Messages.messages.getMessage( "LOGIN_PASS" ) + " :" );
		jSavePasswordCheckBox.setText( Messages.messages.getMessage( "SAVE_PASS" ) );
		jForgotPasswordTextLabel.setLabelText( Messages.messages.getMessage( "FORGOT_PASS" ) );
		jLanguagePanel.setTitleText( Messages.messages.getMessage( "LANGUAGE" ) );
		jOptionsButton.setButtonText( Messages.messages.getMessage( "OPTIONS" ) );
	}

	public void setVisible( boolean bShow )
	{
		if( bShow )
		{
			JSplashScreen.hideSplash();
		}
		
		super.setVisible( bShow );
		// Focus goes to the first empty field: the visible, empty domain field first, then an
		// empty name, otherwise the password. With the domain hidden and a saved name, the
		// password field gets focus.
		if( jLoginDomainTextField.isVisible() && "".equals( jLoginDomainTextField.getText() ) )
		{
			jLoginDomainTextField.requestFocus();		
		}
		else if( "".equals( jLoginNameTextField.getText() ) )
		{
			jLoginNameTextField.requestFocus();
		}
		else
		{
			jLoginPasswordField.requestFocus();
		}
	}
	
	public void centerFrame()
	{
		int yOffset = 0;
		
		// With the options hidden the frame is centred with a vertical offset of -141 instead of
		// 0.
		if( !optionsShown )
		{
			yOffset = -141;
		} 
		
		WindowPlacer.center( this, yOffset, 0 );
	}
}
