/*
 * Shows the page where the user completes one Office 365 multi-factor challenge for the method
 * chosen earlier, either by typing a code or by waiting for approval elsewhere. The constructor
 * asks the owning JBSetOffice365MfaPanel whether MFA is available, builds the Swing layout, starts
 * the challenge and then fills the labels from the message bundle. Verification runs as an
 * MfaVerificationTask on a private single-thread executor, and updateForState decides which
 * widgets here and which popup controls on the owner are visible. The owner's popup calls
 * startVerification from its submit and calls cancelVerification from its cancel and method-switch
 * handlers.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetOffice365MfaDoAuthPanel extends JPanel
{
	final MainController mainUi;

	private final Color sectionColor;

	final JBSetOffice365MfaPanel parentPanel;

	final GraphAuthHelper graphAuthHelper;

	final String authMethod;

	/**
	 * Each panel gets its own executor, created during field initialisation before the constructor
	 * body runs.
	 */
	private final ExecutorService executor = createExecutor();

	private static ExecutorService createExecutor()
	{
		// With one worker and an unbounded queue, verification tasks run one at a time in
		// submission order, so a resend made while a task is still running waits behind it.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory()
		{
			public Thread newThread(Runnable r)
			{
				Thread t = Executors.defaultThreadFactory().newThread(r);
				// Daemon threads do not keep the JVM alive while a verification is still pending
				// at exit.
				t.setDaemon(true);
				return t;
			}
		});
		// Lets the single worker end after 60 idle seconds, so an idle panel holds no thread; the
		// next submit starts a new one.
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	/**
	 * Holds only the latest submission, because each startVerification overwrites it, so
	 * cancelVerification reaches only that task.
	 */
	private Future pendingTask = null;

	/**
	 * Reset to false on every submission and set to true just before the pending task is
	 * cancelled.
	 */
	boolean cancelled = false;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollContent;

	private JIxdariaTextLabel instructionLabel;

	private JPanel jCodeAuthPanel;

	JIxdariaTextField codeField;

	private JPanel jContentPanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JPanel jHeaderPanel;

	private JPanel jPhoneAuthPanel;

	private JIxdariaButton sendAnotherButton;

	private JBulletLabel statusLabel;

	private JPanel jStatusSummaryPanel;

	private JSubTitleLabel titleLabel;

	public JBSetOffice365MfaDoAuthPanel(MainController mainUi, Color sectionColor, JBSetOffice365MfaPanel parentPanel, GraphAuthHelper graphAuthHelper, String mfaMethod)
	{
		this.mainUi = mainUi;
		this.sectionColor = sectionColor;
		this.parentPanel = parentPanel;
		this.graphAuthHelper = graphAuthHelper;
		authMethod = mfaMethod;

		initialize();
	}

	private void initialize()
	{
		// init() returns true after it has warned the user and closed the popup because the
		// account lists no MFA methods; the panel is then left empty, with no widgets built.
		if (parentPanel.init())
			return;

		try
		{
			// The order matters: updateForState and updateLabels write to widgets that exist only
			// after buildLayout has run.
			buildLayout();
			beginAuthentication();
			this.updateLabels();
		}
		catch (Throwable t)
		{
			// Any failure, including the IllegalArgumentException for an unsupported method, is
			// printed and swallowed, so construction still succeeds but the remaining steps are
			// skipped.
			t.printStackTrace();
		}
	}

	private void beginAuthentication()
	{
		// State 0 sets up the initial widgets before any request goes out.
		updateForState(0);

		// methods without a code to type in are verified in the background
		if (!GraphAuthHelper.requiresVerificationCode(authMethod))
		{
			startVerification();
		}
		else if ("OneWaySMS".equals(authMethod))
		{
			// Only one-way SMS sends its code up front, and other code-entry methods send nothing
			// here; a send failure is shown as a type-0 message and the page stays open.
			try
			{
				graphAuthHelper.sendVerificationCode(authMethod);
			}
			catch (Exception ex)
			{
				showMessage(mainUi, 0, ex.getMessage());
			}
		}
	}

	public void updateLabels()
	{
		// Replaces the English placeholder texts set in buildLayout with bundle messages.
		titleLabel.setText(CoreMessages.bundle.getMessage("TITLE_OFFICE_365_MULTI_FACTOR_AUTH"));
		instructionLabel.setText(getInstructionText(authMethod));
		sendAnotherButton.setButtonText(CoreMessages.bundle.getMessage("SEND_ANOTHER_REQUEST"));
	}

	public void startVerification()
	{
		// Cleared before submit so that a cancel of an earlier task does not leave the flag set
		// for the new one.
		cancelled = false;
		pendingTask = executor.submit(new MfaVerificationTask(this));
	}

	public void cancelVerification()
	{
		if (pendingTask != null)
		{
			cancelled = true;
			// Passing true interrupts the worker if the task is already running, and a task still
			// waiting in the queue never starts.
			pendingTask.cancel(true);
		}
	}

	public void resendRequest()
	{
		startVerification();
	}

	protected void showMessage(MainController mainUI, int type, String message)
	{
		JMainPanel.showMessage(mainUI, sectionColor, type, message, false);
	}

	/**
	 * Sets visibility for a state number: 0 is the initial setup, 1 keeps the waiting display, and
	 * any other value ends waiting. parentPanel.setDeleteLinkVisible drives the popup's OK button,
	 * and parentPanel.setOkButtonVisible drives its link to another method.
	 */
	protected void updateForState(int state)
	{
		// For code-entry methods, state 0 shows the code field and the OK button and hides the
		// status line and the resend button, state 1 changes nothing, and any other state only
		// shows the OK button again.
		if (GraphAuthHelper.requiresVerificationCode(authMethod))
		{
			if (state == 0)
			{
				instructionLabel.setText(getInstructionText(authMethod));
				parentPanel.setDeleteLinkVisible(true);
				sendAnotherButton.setVisible(false);
				codeField.setVisible(true);
				statusLabel.setVisible(false);
			}
			else if (state != 1)
			{
				parentPanel.setDeleteLinkVisible(true);
			}
		}
		else
		{
			// For background methods, states 0 and 1 show a waiting status with icon type 2 and
			// hide the OK button and the resend button, and state 0 also hides the code field; the
			// link to another method stays visible.
			if (state == 0)
			{
				statusLabel.setVisible(true);
				statusLabel.setIconType(2);
				statusLabel.setText(CoreMessages.bundle.getMessage("WAITING_FOR_RESPONSE") + "...");

				sendAnotherButton.setVisible(false);

				instructionLabel.setText(getInstructionText(authMethod));

				codeField.setVisible(false);
				parentPanel.setDeleteLinkVisible(false);
				parentPanel.setOkButtonVisible(true);
			}
			else if (state == 1)
			{
				statusLabel.setVisible(true);
				statusLabel.setIconType(2);
				statusLabel.setText(CoreMessages.bundle.getMessage("WAITING_FOR_RESPONSE") + "...");

				sendAnotherButton.setVisible(false);

				parentPanel.setDeleteLinkVisible(false);
				parentPanel.setOkButtonVisible(true);
			}
			else
			{
				// Waiting has ended, so the status line gives way to the resend button, which
				// restarts verification; the OK button keeps its previous visibility.
				statusLabel.setVisible(false);

				sendAnotherButton.setVisible(true);

				parentPanel.setOkButtonVisible(true);
			}
		}
	}

	/**
	 * Maps a method id to its instruction text; the three two-way voice variants share one text,
	 * and any other id throws IllegalArgumentException, which initialize catches.
	 */
	private static String getInstructionText(String authMethod)
	{
		if ("PhoneAppOTP".equals(authMethod))
		{
			return CoreMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_OTP_INSTRUCTION");
		}
		else if ("PhoneAppNotification".equals(authMethod))
		{
			return CoreMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_NOTIFICATION_INSTRUCTION");
		}
		else if ("OneWaySMS".equals(authMethod))
		{
			return CoreMessages.bundle.getMessage("OFFICE_365_MFA_ONE_WAY_SMS_INSTRUCTION");
		}
		else if ("TwoWayVoiceMobile".equals(authMethod) || "TwoWayVoiceOffice".equals(authMethod) || "TwoWayVoiceAlternateMobile".equals(authMethod))
		{
			return CoreMessages.bundle.getMessage("OFFICE_365_MFA_TWO_WAY_VOICE_MOBILE_INSTRUCTION");
		}
		else
		{
			throw new IllegalArgumentException("[JOffice365MfaDoAuthPanel] Unsupported mfaMethod : " + authMethod);
		}
	}

	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jContentPanel = new JPanel();
		jHeaderPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		instructionLabel = new JIxdariaTextLabel();
		jCodeAuthPanel = new JPanel();
		codeField = new JIxdariaTextField();
		jPhoneAuthPanel = new JPanel();
		jStatusSummaryPanel = new JPanel();
		statusLabel = new JBulletLabel();
		// A click resubmits verification through resendRequest.
		sendAnotherButton = new JIxdariaButton()
		{
			@Override
			public void onMouseClicked(MouseEvent e)
			{
				resendRequest();
			}
		};

		setOpaque(false);
		setLayout(new BorderLayout());

		// Content can scroll only vertically.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Office 365 Multi-Factor Authentication");
		jHeaderPanel.add(titleLabel, BorderLayout.NORTH);

		instructionLabel.setText("Please type in the code displayed on your authenticator app from your device");
		jHeaderPanel.add(instructionLabel, BorderLayout.PAGE_END);

		jContentPanel.add(jHeaderPanel, BorderLayout.NORTH);

		jCodeAuthPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		jCodeAuthPanel.setOpaque(false);
		jCodeAuthPanel.setLayout(new BorderLayout());

		codeField.setPreferredWidth(340);
		jCodeAuthPanel.add(codeField, BorderLayout.CENTER);

		jContentPanel.add(jCodeAuthPanel, BorderLayout.CENTER);

		jPhoneAuthPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jPhoneAuthPanel.setOpaque(false);
		jPhoneAuthPanel.setLayout(new BorderLayout());

		jStatusSummaryPanel.setOpaque(false);
		jStatusSummaryPanel.setLayout(new BorderLayout());
		jStatusSummaryPanel.add(statusLabel, BorderLayout.LINE_START);

		sendAnotherButton.setButtonText("Send another request");
		jStatusSummaryPanel.add(sendAnotherButton, BorderLayout.CENTER);

		jPhoneAuthPanel.add(jStatusSummaryPanel, BorderLayout.NORTH);

		jContentPanel.add(jPhoneAuthPanel, BorderLayout.PAGE_END);

		fixedWidthPanel.add(jContentPanel, BorderLayout.NORTH);

		// With fill VERTICAL and both weights at 1, the fixed-width column keeps its preferred
		// width, sits centred horizontally in the scroll content and stretches to the full height.
		GridBagConstraints bagConstraints = new GridBagConstraints();
		bagConstraints.fill = GridBagConstraints.VERTICAL;
		bagConstraints.weightx = 1;
		bagConstraints.weighty = 1;
		scrollContent.add(fixedWidthPanel, bagConstraints);

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);
	}
}
