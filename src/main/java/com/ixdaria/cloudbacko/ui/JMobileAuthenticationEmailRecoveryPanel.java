/*
 * Runs a two-step e-mail recovery of mobile authentication inside a popup. The user enters a
 * contact e-mail, a verification code is requested and e-mailed, and the typed code is checked
 * before onRecovered runs. The outer abstract panel owns the Swing components, the stage counter,
 * the last requested VerificationCode and the countdown timer. The inner popup class wraps that
 * panel, switches which step panel is visible and runs submit on a new thread. showPopup blocks in
 * the popup's open until closePanel notifies it. By overriding isPasswordRecovery, a subclass
 * chooses between a password reset that keeps authenticators and a recover-all that clears the
 * device list and offers a new phone setup.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.backup.cmd.VerificationCode; // AuthenticationResult -> built VerificationCode (the e-mailed recovery code + its send result, what LoginHelper.verifyCode checks)
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Subclasses must supply getEmailSubject and onRecovered. The other protected hooks default to the
 * recover-all behaviour with no extra actions.
 */
public abstract class JMobileAuthenticationEmailRecoveryPanel extends JPanel implements ColumnRefreshable
	{
	/**
	 * Compared with stage in submit. updateStep switches on the literals 0 and 1, so these
	 * constants must keep those values.
	 */
	protected final int stepEmail = 0;
	protected final int stepCode = 1;
	/**
	 * Starts at stepEmail and moves to stepCode only after a code was sent successfully. Nothing
	 * in this class sets it back to stepEmail.
	 */
	int stage = 0;
	
	private MainController mainController;
	Color sectionColor;
	/**
	 * Passed to every LoginHelper call that needs project details: getDescription, verifyEmail and
	 * requestVerificationCode.
	 */
	protected ProjectInfo projectInfo = AppContext.getProject();
	/**
	 * Required: the constructor rejects null before building any component, and every LoginHelper
	 * call receives it.
	 */
	protected RuntimeStatus runtimeStatus;
	/**
	 * Created in setupPopup with this panel as its content; showPopup opens it.
	 */
	private JMobileAuthenticationRecoverAllPopupPanel popupPanel;
	
	/**
	 * Expiry timer for the current code, or null when none is running; stopCountdown interrupts it
	 * and clears the reference.
	 */
	private CountdownTimer countdownTimer;
	/**
	 * Shows the please-wait mask while a code is sent and while the profile is saved.
	 */
	private JRunningPanel taskRunner;
	
	/**
	 * Result of the latest code request. It is reset to null at the start of each send and passed
	 * back to LoginHelper.verifyCode together with the typed code.
	 */
	VerificationCode authResult = null;
	
	//--------------------------------------
	// UI Components declaration
	//--------------------------------------
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel verificationCodeLabel;
	/**
	 * Shows the letter prefix of the sent code. Its text is placed before the typed part when the
	 * code is checked.
	 */
	JIxdariaTextLabel verificationCodeValue;
	JIxdariaTextField verificationCodeField;
	private JIxdariaTextLabel emailLabel;
	/**
	 * Only one of the two step panels is meant to be visible at a time; updateStep toggles them.
	 */
	JPanel jEmailPanel;
	private JIxdariaTextField emailField;
	private JSubTitleLabel subTitleLabel;
	JIxdariaTextParagraph introParagraph;
	private JIxdariaButton resendButton;
	private JBulletLabel waitingLabel;
	private JIxdariaTextLabel placeholderLabel;
	JPanel jVerificationCodePanel;
	JIxdariaTextLabel countdownLabel;
	//--------------------------------------
	// UI Components declaration -- End
	//--------------------------------------
	
	public class JMobileAuthenticationRecoverAllPopupPanel extends JSectionPopupBasePanel
		{
		/**
		 * The recovery panel shown as content. setupPopup passes the enclosing instance here, so
		 * owner and the implicit outer reference that submit uses directly are the same object.
		 */
		final JMobileAuthenticationEmailRecoveryPanel owner;
		
		/**
		 * initPopup reads owner.sectionColor, which the outer constructor sets before setupPopup
		 * builds this popup. The buttons are configured before the content panel is attached.
		 */
		public JMobileAuthenticationRecoverAllPopupPanel (JMobileAuthenticationEmailRecoveryPanel owner, MainController mainController)
			{
			super(mainController);
			this.owner = owner;
			
			initPopup();
			setContentPanel(owner);
			}
	    
	    /** Configure the look of the popup panel. */
	    private void initPopup()
	    	{
	    	// Errors during configuration are printed and swallowed, so the popup is still built
	    	// with whatever buttons were already set.
	    	try
	    		{
				configureButtons();
				setNextButtonText();
	    		}
		    catch(Exception ex)
			    {
			    ex.printStackTrace();
			    }
	    	}
	    
	    private void configureButtons()
	    	{
			// OK and Cancel are the only actions offered; help and the delete link stay hidden for
			// both steps.
			setSectionColor(owner.sectionColor);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			jHelpButton.setVisible(false);
			jDeleteItemTextLink.setVisible(false);
	    	}
	    
	    private void showEmailStep()
	    	{
        	owner.jEmailPanel.setVisible(true);
        	owner.jVerificationCodePanel.setVisible(false);
	    	}
	    
	    private void showCodeStep()
	    	{
			// OK starts disabled because the code field is empty at this point; onCodeChanged
			// re-enables it once anything is typed.
			jOKButton.setEnabled(false);
        	// The intro text is rewritten to name the entered e-mail, so the user sees where the
        	// code was sent.
        	owner.introParagraph.setText(CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_RECOVER_ALL_CODE_SENT_TO", CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_VERFICATION_CODE"), owner.getEmail()));
        	
        	// some of the components are shown
        	owner.jEmailPanel.setVisible(false);
        	owner.jVerificationCodePanel.setVisible(true);
	    	}
	    
        final void updateStep ()
        	{
        	// Reads owner.stage: 0 shows the e-mail step, 1 shows the code step, and any other
        	// value leaves visibility unchanged.
        	int stage = owner.stage;
    		switch (stage)
    			{
    			case 0:
    				showEmailStep();
    				break;
    			case 1:
    				showCodeStep();
    				break;
    			}
        	}
	    
	    private void setNextButtonText()
	    	{
	    	// Both steps use the same Next label on the OK button.
	    	jOKButton.setButtonText(Messages.BUNDLE.getMessage("NEXT"));
	    	}
	    
        protected void setOkEnabled (boolean b)
        	{
        	jOKButton.setEnabled(b);
        	}
	    
	    @Override
	    public void submit()
    		{
			// Work runs on a new thread so the LoginHelper calls and the profile save stay off the
			// caller's thread. Each submit handles only the current stage: an e-mail submit ends
			// at the code step, and a code submit either closes the popup or reports an error.
			new Thread()
		    	{
	    		@Override
				public void run ()
		    		{
		    		try
		    			{
		        		if (stage == stepEmail)
			        		{
		    				// validate email
		    				String email = getEmail();
		    				// A blank e-mail is rejected before any server call. The exception
		    				// message becomes the error popup text, and stage stays at stepEmail.
		    				if ("".equals(email))
		    					{
			            		throw new Exception(Messages.BUNDLE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.BUNDLE.getMessage("TITLE_EMAIL")));
			    				}
			        		else
				        		{
			            		// Any exception thrown here reaches the catch below and is shown
			            		// as the error, so no confirmation is asked and no code is sent.
			            		LoginHelper.verifyEmail(runtimeStatus, projectInfo, email);
				        		}
		    				
		    				// Only the recover-all flow discards the authenticators, so only it asks.
		    				if (!isPasswordRecovery() && !confirmDiscardAll())
			    				{
		    					return;
			    				}
		    				
		    				// On a failed send, sendVerificationCode has already shown its own
		    				// error, so this returns without advancing stage.
		    				if (!sendVerificationCode())
				        		{
					    		return;
				        		}
    						
			        		// Stage advances only after the code was sent; updateStep below then
			        		// switches the popup to the code step.
			        		stage = stepCode;
			        		}
		        		else if (stage == stepCode)
			        		{
		        			// The full code is the shown prefix followed by the typed text. For
		        			// example, prefix AB and typed 123456 are checked as AB123456.
		        			if (LoginHelper.verifyCode(runtimeStatus, authResult, verificationCodeValue.getText() + verificationCodeField.getText3()))
		    					{
				        		// The device list is cleared only after the code is accepted, and
				        		// before onRecovered(), so subclasses see the profile with its
				        		// authenticators already discarded.
				        		// A password reset keeps the authenticators.
				        		if (!isPasswordRecovery())
				        			clearDeviceList();
		        				
				        		// onRecovered runs while the popup is still open. closePanel then
				        		// stops the countdown and releases the thread waiting in open.
				        		onRecovered();
				        		closePanel();
				        		// Every authenticator was discarded: offer setting up a new one.
				        		if (!isPasswordRecovery())
				        			showPhoneSetup();
				
				        		// Returning skips updateStep, because the popup is already closed.
				        		return;
		    					}
			        		else
			        			{
			            		// A wrong code keeps the code step and the running timer, so the
			            		// user can retry until the code expires.
			            		throw new Exception(CoreMessages.BUNDLE.getMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_VERFICATION_CODE").toLowerCase()));
			        			}
			        		}
		        	
		        		updateStep();
		    			}
		    		catch (Throwable e)
		    			{
		    			// Every failure from either step ends here and is shown as an error popup
		    			// over owner. Stage keeps the value it had before the failure.
		    			JMobileFeatureReminderPanel.showFeatureMessage(mainController, owner.sectionColor, JOptionPane.ERROR_MESSAGE, e.getMessage(), owner);
						}
		    		}
		    	}.start();
    		}
        
        @Override
        public void cancel ()
        	{
        	// The base cancel runs first, then the subclass hook onCancel.
        	super.cancel();
        	
        	onCancel();
        	}
    	
        @Override
		public void open() 
			{
			super.open();
			
			try 
				{
				synchronized(this) 
					{
					// Blocks the caller until closePanel calls notify on this same popup object.
					// An interrupt also ends the wait and is ignored, so open then returns as if
					// the popup had closed.
					wait();
					}
				}
			catch (InterruptedException ignored) 
				{
				}
			}
        
        /**
         * Synchronized so that it can call notify on the monitor that open waits on. The countdown
         * is stopped first, and notify sits in finally so the waiting thread is released even if
         * the base closePanel throws.
         */
        @Override
		protected synchronized void closePanel()
			{
        	owner.stopCountdown();
        	
        	try
	        	{
	        	super.closePanel();
	        	}
        	finally
	        	{
	        	notify();
	        	}
			}
	    }
	
	public JMobileAuthenticationEmailRecoveryPanel(MainController mainController, Color sectionColor, RuntimeStatus runtimeStatus)
    	{
    	// These fields must be set before init, since setupPopup and the popup constructor read
    	// sectionColor.
    	this.mainController = mainController;
		this.sectionColor = sectionColor;
		this.runtimeStatus = runtimeStatus;
		
		if (this.runtimeStatus == null)
			throw new RuntimeException("[JMobileAuthenticationEmailRecoveryPanel] Null RuntimeStatus");

    	// setTexts calls getIntroduction during construction, before a subclass constructor body
    	// has run.
    	this.init();
    	}
	
	private void init()
    	{
        // Order matters: components must exist before setupPopup touches them, and setTexts then
        // overwrites the placeholder English texts set during creation. Any failure is printed and
        // swallowed, so a partly built panel is returned instead of an exception.
        try
        	{
			//--------------------------------------
			// Create each components
			//--------------------------------------
            createComponents();
			//--------------------------------------
			// Create each components - End
			//--------------------------------------
            
            setupPopup();
            
            setTexts();
            
            addListeners();
        	}
        catch(Throwable e)
        	{
        	e.printStackTrace();
        	}
    	}
	
	private void setupPopup()
		{
		// Needs subTitleLabel, so this must run after createComponents.
		this.setTitleColor(this.sectionColor);
        
        popupPanel = new JMobileAuthenticationRecoverAllPopupPanel(this, mainController);
        
        taskRunner = new JMobileFeatureReminderPanel$JMobileFeatureRunningPanel(mainController, this); // A.X -> built A$X (the reminder's running panel)
        
        // Stage is still 0 here, so the popup opens on the e-mail step.
        popupPanel.updateStep();
        
        // Replaces the icon type 2 set in createComponents.
        waitingLabel.setIconType(1);
        // Hides the resend button and the waiting label until a code expires.
        setWaiting(false);
		}
	
    protected String getIntroText () 
		{
		// The project description comes first, then on a new line the warning that all
		// authenticators will be discarded.
		return LoginHelper.getDescription(projectInfo) + "\n" + CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_RECOVER_ALL_INTRODUCTION_DISCARD_ALL", CoreMessages.BUNDLE.getMessage("MOBILE_FEATURE_AUTHENTICATORS"));
		}
	
    public void setTexts()
    	{
        subTitleLabel.setText(CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_RECOVERY_TITLE"));
        introParagraph.setText(getIntroduction());
        emailLabel.setText(Messages.BUNDLE.getMessage("EMAIL_ADDRESS"));
        String message = CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_VERFICATION_CODE");
        verificationCodeLabel.setText(message);
        // The dash separates the shown prefix from the typed part of the code.
        placeholderLabel.setText("-");
        resendButton.setButtonText(CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_RESEND_EMAIL_WITH", message));
        waitingLabel.setText(CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_EXPIRED_BY", message));
    	}
    
    private void addListeners ()
    	{
    	// Any document change (insert, remove or attribute change) recomputes whether OK is
    	// enabled.
    	verificationCodeField.attachDocumentListener(new DocumentListener()
			{
	        @Override
	        public void insertUpdate(DocumentEvent e)
	        	{
	            onCodeChanged();
	        	}
	
	        @Override
	        public void removeUpdate(DocumentEvent e)
	        	{
	        	onCodeChanged();
	        	}
	
	        @Override
	        public void changedUpdate(DocumentEvent e)
				{
	        	onCodeChanged();
				}
			});
    	}
    
    protected String getEmail()
    	{
    	// Read by submit for validation, by showCodeStep for the intro text, and by
    	// sendVerificationCode for the request.
    	return emailField.getText3();
    	}
    
    /**
     * To set the color to be used for the title label at top
     * 
     * @param color Color object to be used
     */
    public void setTitleColor(Color color)
    	{
    	// A null color keeps the subtitle's current color.
    	if (color == null)
    		{
    		return;
    		}
    	
    	subTitleLabel.setTextColor(color);
    	}
    
    public void showPopup()
    	{
    	// onStart runs before open. Because open blocks, this call returns only after closePanel
    	// runs or the waiting thread is interrupted.
    	onStart();
    	popupPanel.open();
    	}
    
    final void onCodeChanged()
		{
		// OK is enabled only when the code field holds some text; an empty field disables it
		// again.
		popupPanel.setOkEnabled(!"".equals(verificationCodeField.getText3()));
		}
    
    protected void stopCountdown()
    	{
    	// Does nothing when no timer is running. Nulling the field lets a later send start a fresh
    	// timer.
    	if (countdownTimer != null)
    		{
    		countdownTimer.interrupt();
    		countdownTimer = null;
    		}
    	}
    
    private void setWaiting(boolean on)
    	{
    	// true marks an expired code: the field is cleared and disabled, and the resend button and
    	// waiting label appear. false reverses that after a successful send and also clears any
    	// previously typed code.
    	verificationCodeField.setText3("");
    	verificationCodeField.setEnabled(!on);
    	resendButton.setVisible(on);
    	waitingLabel.setVisible(on);
    	}
    
    /** The subject of the recovery e-mail that carries the code (each flow names its own). */
    protected abstract String getEmailSubject();
    
    /** True for the sign-in password reset (authenticators kept), false for recover-all (default). */
    protected boolean isPasswordRecovery()
    	{
    	// The default selects recover-all: submit then asks confirmDiscardAll, clears the device
    	// list and calls showPhoneSetup.
    	return false;
    	}
    
    /** The introduction paragraph; by default the recover-all text. */
    protected String getIntroduction()
    	{
    	// By default this returns the recover-all text from getIntroText; a subclass override
    	// replaces the whole paragraph set by setTexts.
    	return getIntroText();
    	}
    
    /** Hook run when the popup is about to open (showPopup); nothing by default. */
    protected void onStart()
    	{
    	}
    
    /** Hook run after recover-all discarded every authenticator; nothing by default. */
    protected void showPhoneSetup()
    	{
    	}
    
    protected boolean sendVerificationCode()
		{
		// Cleared first, so a failed request never leaves the previous code in authResult.
		authResult = null;
		
		try
			{
			// Used by submit on the e-mail step and by the resend button. The method returns true
			// only when the result carries no error; otherwise the error is shown here and false
			// is returned. The mask is hidden in finally on both paths.
			taskRunner.showMask(Messages.BUNDLE.getMessage("PLEASE_WAIT_MSG"));
			
			authResult = LoginHelper.requestVerificationCode(runtimeStatus, projectInfo, getEmail(), getEmailSubject());
			
			if (authResult.getError() == null) // sent = no send error (VerificationCode)
				{
				setWaiting(false);
				
				// Replaces the placeholder prefix shown before the first send.
				verificationCodeValue.setText(authResult.getAlphaPart()); // the code's letter prefix
				
				// Counts down to the code's expiry. Each tick writes the remaining time into
				// countdownLabel, and on timeout the field is disabled and the resend button
				// shown.
				countdownTimer = new CountdownTimer(runtimeStatus, authResult.getExpiryTime(), "EmailRecoveryTimer") // the deadline = the code's expiry time
					{
					@Override
					protected void onTick ()
						{
						countdownLabel.setText(CountdownTimer.formatTime(getRemainingTime()));
						}
					
					@Override
					protected void onTimeout ()
						{
						setWaiting(true);
						}
					};
					
				countdownTimer.start();
				
				return true;
				}
			else
				{
				// Falls back to a fixed text when the error carries no message, so the error popup
				// is never empty.
				String message = null;
				
				if (authResult.getError() != null)
					{
					message = authResult.getError().getMessage();
					}
				
				if (message == null)
					{
					message = "Unknown status";
					}
				
				// Thrown only to reach the catch below, which shows the message and returns false.
				throw new Exception(message);
				}
			}
		catch(Throwable e)
			{
			JMobileFeatureReminderPanel.showFeatureMessage(mainController, sectionColor, JOptionPane.ERROR_MESSAGE, e.getMessage(), this);
			return false;
			}
		finally
			{
			taskRunner.hideMask();
			}
		}
    
    /** Hook run when the user cancels the popup; nothing more by default. */
    protected void onCancel ()
    	{
    	}
    
    /**
     * Called on submit's background thread after the code is accepted, and in recover-all after
     * clearDeviceList, before the popup closes.
     */
    protected abstract void onRecovered ();
    
    protected boolean confirmDiscardAll()
		{
		// The buttons are relabelled Yes and Cancel inside showMessage, just before the base class
		// shows the message. The answer is read from isYes after showMessage returns.
		JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel dialogPanelDeleteAll = new JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(mainController, this)
			{
            @Override
            public void showMessage (int messageType, String message, boolean boldMessage)
            	{
            	jOKButton.setButtonText(Messages.BUNDLE.getMessage("YES"));
            	jCancelButton.setButtonText(Messages.BUNDLE.getMessage("CANCEL"));
        		jCancelButton.setEnabled(true);
                jCancelButton.setVisible(true);
                
                super.showMessage(messageType, message, boldMessage);
            	}
			};
		dialogPanelDeleteAll.setSectionColor(sectionColor);
		// Asked only in recover-all, after verifyEmail passes and before any code is sent; a false
		// answer keeps the e-mail step.
		dialogPanelDeleteAll.showMessage(JOptionPane.WARNING_MESSAGE, CoreMessages.BUNDLE.getMessage("MOBILE_AUTH_RECOVER_ALL_CONFIRM_QUESTION", CoreMessages.BUNDLE.getMessage("MOBILE_FEATURE_AUTHENTICATOR")), true);
		boolean bConfirmed = dialogPanelDeleteAll.isYes();
		
		return bConfirmed;
		}
    
    protected void clearDeviceList()
		{
		try
			{
			// Sets the device list of the profile from UserProfileProvider to null and saves it
			// through LoginHelper. Failures are shown as an error popup and not rethrown, so
			// submit still continues to onRecovered.
			taskRunner.showMask(Messages.BUNDLE.getMessage("PLEASE_WAIT_MSG"));

			UserProfile profile = UserProfileProvider.getProfile();
			profile.getMobileAuthenticationSettings().setDeviceList(null);
			LoginHelper.saveProfile(profile);
			}
		catch(Throwable e)
			{
			JMobileFeatureReminderPanel.showFeatureMessage(mainController, sectionColor, JOptionPane.ERROR_MESSAGE, e.getMessage(), this);
			}
		finally
			{
			taskRunner.hideMask();
			}
		}
    
    @Override
    public void setEnabled(boolean b)
    	{
    	// Propagates the state to the e-mail field, the code field and the resend button, which
    	// the base setEnabled does not reach.
    	super.setEnabled(b);
    	
    	emailField.setEnabled(b);
    	verificationCodeField.setEnabled(b);
    	resendButton.setEnabled(b);
    	}
	
	//--------------------------------------
	// Create components
	//--------------------------------------
    @SuppressWarnings("serial")
	private void createComponents()
    	{
    	// Builds the layout with placeholder texts that setTexts later replaces.
    	scrollPane = new JIxdariaScrollPane();
    	scrollablePanel = new JIxdariaScrollablePanel();
    	subTitleLabel = new JSubTitleLabel();
    	introParagraph = new JIxdariaTextParagraph();
    	jEmailPanel = new JPanel();
    	emailLabel = new JIxdariaTextLabel();
    	emailField = new JIxdariaTextField();
    	jVerificationCodePanel = new JPanel();
    	verificationCodeLabel = new JIxdariaTextLabel();
    	verificationCodeValue = new JIxdariaTextLabel();
    	placeholderLabel = new JIxdariaTextLabel();
    	verificationCodeField = new JIxdariaTextField();
    	countdownLabel = new JIxdariaTextLabel();
    	waitingLabel = new JBulletLabel();
    	// The click calls sendVerificationCode directly, not on a new thread as submit does.
    	resendButton = new JIxdariaButton()
    		{
		    @Override
		    protected void onMouseClicked(MouseEvent e)
		    	{
		    	sendVerificationCode();
		    	}
		    };
    	
    	// start constructing UI
    	this.setOpaque(false);
    	this.setLayout(new BorderLayout());
    	

		//--------------------------------------
		// add ixdariaScrollPane
		//--------------------------------------
    	scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    	// The scroll pane hides horizontal scrolling, so content width follows the viewport, with
    	// a 50/100 pixel empty border around it.
    	scrollPane.setViewportView(scrollablePanel);
    	
		//--------------------------------------
		// add ixdariaScrollablePanel to scrollPane
		//--------------------------------------
    	scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
    	scrollablePanel.setLayout(new GridBagLayout());
    	
		//--------------------------------------
		// add subTitleLabel
		//--------------------------------------
    	subTitleLabel.setText("Authentication Recovery");
    	// scrollablePanel rows: 0 subtitle, 1 intro, 2 e-mail panel, 3 code panel. Both step
    	// panels keep their own rows, and updateStep hides one of them.
    	GridBagConstraints jSubTitleLabel1GridBagConstraints = new GridBagConstraints();
    	jSubTitleLabel1GridBagConstraints.gridx = 0;
    	jSubTitleLabel1GridBagConstraints.gridy = 0;
    	jSubTitleLabel1GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jSubTitleLabel1GridBagConstraints.anchor = GridBagConstraints.WEST;
    	jSubTitleLabel1GridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	scrollablePanel.add(subTitleLabel, jSubTitleLabel1GridBagConstraints);
    	
		//--------------------------------------
		// add introParagraph
		//--------------------------------------
    	introParagraph.setText("By providing any contact email address configured in CBS for verification, you can register a new authentication to complete the recovery. \nPlease note that all the previously registered device(s) will be discarded.");
    	GridBagConstraints jIxdariaTextParagraph1GridBagConstraints = new GridBagConstraints();
    	jIxdariaTextParagraph1GridBagConstraints.gridx = 0;
    	jIxdariaTextParagraph1GridBagConstraints.gridy = 1;
    	jIxdariaTextParagraph1GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jIxdariaTextParagraph1GridBagConstraints.anchor = GridBagConstraints.WEST;
    	// This is the only non-zero weightx in column 0, so the column takes all extra width and
    	// the intro paragraph fills it.
    	jIxdariaTextParagraph1GridBagConstraints.weightx = 500;
    	jIxdariaTextParagraph1GridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	scrollablePanel.add(introParagraph, jIxdariaTextParagraph1GridBagConstraints);
    	
		//--------------------------------------
		// add jEmailPanel
		//--------------------------------------
    	jEmailPanel.setOpaque(false);
    	jEmailPanel.setLayout(new GridBagLayout());
    	
    	//--------------------------------------
		// add emailLabel
		//--------------------------------------
    	emailLabel.setText("Email address");
    	GridBagConstraints jIxdariaTextLabel1GridBagConstraints = new GridBagConstraints();
    	jIxdariaTextLabel1GridBagConstraints.gridx = 0;
    	// Rows 2 and 3 here are in jEmailPanel's own grid; only their order matters, placing the
    	// label above the field.
    	jIxdariaTextLabel1GridBagConstraints.gridy = 2;
    	jIxdariaTextLabel1GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jIxdariaTextLabel1GridBagConstraints.anchor = GridBagConstraints.WEST;
    	jIxdariaTextLabel1GridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	jEmailPanel.add(emailLabel, jIxdariaTextLabel1GridBagConstraints);
    	
    	//--------------------------------------
		// add emailField
		//--------------------------------------
    	GridBagConstraints jIxdariaTextField1GridBagConstraints = new GridBagConstraints();
    	jIxdariaTextField1GridBagConstraints.gridx = 0;
    	jIxdariaTextField1GridBagConstraints.gridy = 3;
    	jIxdariaTextField1GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jIxdariaTextField1GridBagConstraints.anchor = GridBagConstraints.WEST;
    	jEmailPanel.add(emailField, jIxdariaTextField1GridBagConstraints);
    	
    	//--------------------------------------
		// build up jEmailPanel
		//--------------------------------------
    	GridBagConstraints jEmailPanelGridBagConstraints = new GridBagConstraints();
    	jEmailPanelGridBagConstraints.gridx = 0;
    	jEmailPanelGridBagConstraints.gridy = 2;
    	// With no fill, the e-mail panel keeps its preferred width and sits at the left edge.
    	jEmailPanelGridBagConstraints.anchor = GridBagConstraints.WEST;
    	jEmailPanelGridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	scrollablePanel.add(jEmailPanel, jEmailPanelGridBagConstraints);
    	
		//--------------------------------------
		// add jVerificationCodePanel
		//--------------------------------------
    	jVerificationCodePanel.setOpaque(false);
    	jVerificationCodePanel.setLayout(new GridBagLayout());
    	
		//--------------------------------------
		// add verificationCodeLabel
		//--------------------------------------
    	verificationCodeLabel.setText("Verification code");
    	GridBagConstraints jIxdariaTextLabel1GridBagConstraints1 = new GridBagConstraints();
    	jIxdariaTextLabel1GridBagConstraints1.gridx = 0;
    	jIxdariaTextLabel1GridBagConstraints1.gridy = 0;
    	// The label spans three columns, over the prefix, the dash and the code field.
    	jIxdariaTextLabel1GridBagConstraints1.gridwidth = 3;
    	jIxdariaTextLabel1GridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    	jIxdariaTextLabel1GridBagConstraints1.anchor = GridBagConstraints.WEST;
    	jIxdariaTextLabel1GridBagConstraints1.insets = new Insets(0, 0, 10, 0);
    	jVerificationCodePanel.add(verificationCodeLabel, jIxdariaTextLabel1GridBagConstraints1);
    	
    	//--------------------------------------
		// add verificationCodeValue
		//--------------------------------------
    	verificationCodeValue.setText("DXHV");
    	GridBagConstraints verificationCodeValueGridBagConstraints = new GridBagConstraints();
    	// Row 1 reads left to right: prefix, dash, typed field, countdown and waiting label.
    	verificationCodeValueGridBagConstraints.gridx = 0;
    	verificationCodeValueGridBagConstraints.gridy = 1;
    	verificationCodeValueGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	verificationCodeValueGridBagConstraints.anchor = GridBagConstraints.WEST;
    	verificationCodeValueGridBagConstraints.insets = new Insets(0, 0, 10, 10);
    	jVerificationCodePanel.add(verificationCodeValue, verificationCodeValueGridBagConstraints);
    	
    	//--------------------------------------
		// add placeholderLabel
		//--------------------------------------
    	placeholderLabel.setText("-");
    	GridBagConstraints placeholderLabelGridBagConstraints = new GridBagConstraints();
    	placeholderLabelGridBagConstraints.gridx = 1;
    	placeholderLabelGridBagConstraints.gridy = 1;
    	placeholderLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	placeholderLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    	placeholderLabelGridBagConstraints.insets = new Insets(0, 0, 10, 10);
    	jVerificationCodePanel.add(placeholderLabel, placeholderLabelGridBagConstraints);
    	
    	//--------------------------------------
		// add verificationCodeField
		//--------------------------------------
    	verificationCodeField.setMinimumSize(new Dimension(200, 32));
    	// Fixed minimum and preferred sizes keep the code field at 200 by 32 pixels, so it does
    	// not collapse in the grid.
    	verificationCodeField.setPreferredSize(new Dimension(200, 32));
    	GridBagConstraints jIxdariaTextField2GridBagConstraints = new GridBagConstraints();
    	jIxdariaTextField2GridBagConstraints.gridx = 2;
    	jIxdariaTextField2GridBagConstraints.gridy = 1;
    	jIxdariaTextField2GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	jIxdariaTextField2GridBagConstraints.anchor = GridBagConstraints.WEST;
    	jIxdariaTextField2GridBagConstraints.insets = new Insets(0, 0, 10, 10);
    	jVerificationCodePanel.add(verificationCodeField, jIxdariaTextField2GridBagConstraints);
    	
    	//--------------------------------------
		// add countdownLabel
		//--------------------------------------
    	countdownLabel.setText("(00:00:00)");
    	GridBagConstraints countdownLabelGridBagConstraints = new GridBagConstraints();
    	countdownLabelGridBagConstraints.gridx = 3;
    	countdownLabelGridBagConstraints.gridy = 1;
    	countdownLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	countdownLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    	countdownLabelGridBagConstraints.insets = new Insets(0, 0, 10, 10);
    	jVerificationCodePanel.add(countdownLabel, countdownLabelGridBagConstraints);
    	
		//--------------------------------------
		// add waitingLabel
		//--------------------------------------
    	waitingLabel.setText("Waiting for response");
    	waitingLabel.setIconType(2);
    	GridBagConstraints waitingLabelGridBagConstraints = new GridBagConstraints();
    	waitingLabelGridBagConstraints.gridx = 4;
    	waitingLabelGridBagConstraints.gridy = 1;
    	waitingLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	waitingLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    	waitingLabelGridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	jVerificationCodePanel.add(waitingLabel, waitingLabelGridBagConstraints);
    	
		//--------------------------------------
		// add resendButton
		//--------------------------------------
    	resendButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    	resendButton.setButtonText("Resend");
    	GridBagConstraints resendButtonGridBagConstraints = new GridBagConstraints();
    	resendButtonGridBagConstraints.gridx = 0;
    	resendButtonGridBagConstraints.gridy = 2;
    	// The resend button sits under row 1 and spans the same three columns as the label.
    	resendButtonGridBagConstraints.gridwidth = 3;
    	resendButtonGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	resendButtonGridBagConstraints.anchor = GridBagConstraints.WEST;
    	jVerificationCodePanel.add(resendButton, resendButtonGridBagConstraints);
    	
    	//--------------------------------------
		// build up jVerificationCodePanel
		//--------------------------------------
    	GridBagConstraints jIxdariaPanel3GridBagConstraints = new GridBagConstraints();
    	jIxdariaPanel3GridBagConstraints.gridx = 0;
    	jIxdariaPanel3GridBagConstraints.gridy = 3;
    	jIxdariaPanel3GridBagConstraints.anchor = GridBagConstraints.WEST;
    	jIxdariaPanel3GridBagConstraints.insets = new Insets(0, 0, 10, 0);
    	scrollablePanel.add(jVerificationCodePanel, jIxdariaPanel3GridBagConstraints);
    	
    	//--------------------------------------
		// build up JIxdariaScrollPane
		//--------------------------------------
    	scrollPane.setViewportView(scrollablePanel);
    	this.add(scrollPane, BorderLayout.CENTER);
    	}
	//--------------------------------------
	// Create components -- End
	//--------------------------------------
	}
