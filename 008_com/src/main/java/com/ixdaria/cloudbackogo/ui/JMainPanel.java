/*
 * Main window panel for the CBK Go product. The constructor refuses to build unless the project
 * info exists and reports CBK Go. The factory overrides supply this product's section panels. In
 * the header, a buy button replaces the version label: isTrial returns true here, so
 * updateTrialVisibility always asks for the button to be shown. A click runs showSettingsPanel on
 * a new thread. It builds the yearly subscription panel with the cached BuyManager, shows it, and
 * on a pending payment reloads the profile and refreshes the button. Any failure is reported
 * through a message dialog.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbackogo.ui.report.JReportSectionPanel;
import com.ixdaria.cloudbackogo.ui.settings.JSettingsSectionPanel;
import com.ixdaria.cloudbackogo.ui.utilities.JUtilitiesSectionPanel;
import com.ixdaria.cloudbackogo.util.buy.BuyException;
import com.ixdaria.cloudbackogo.util.buy.BuyManager;
import com.ixdaria.cloudbackogo.ui.buy.JYearlySubscriptionBuyPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.profile.JProfileSectionPanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.GridBagConstraints;
import java.net.UnknownHostException;

public class JMainPanel extends com.ixdaria.obc.ui.JMainPanel
{
	/**
	 * Assigned once in the constructor, which throws unless it is non-null and CBK Go, so later
	 * methods use it without checks.
	 */
	ProjectInfo projectInfo;
	
	/**
	 * Null until setVersionLabelVisible is first called with true, so every other use checks for
	 * null first.
	 */
	JBuyButton buyButton = null;
	
	/**
	 * Created on first use by showRestoreWizard and then shared by the buy panel and the profile
	 * section panel.
	 */
	private BuyManager buyManager = null;
	
	public JMainPanel(MainController mainController)
	{
		super(mainController);
		
		projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			throw new RuntimeException("[JMainPanel] Unable to get project info. ");
		}
		
		if (!projectInfo.isCBKGo())
		{
			throw new RuntimeException("[JMainPanel] CBK Go is expected. ");
		}
	}
	
	@Override
	public void updateAccountName(UserProfile userProfile)
	{
		// A non-empty alias wins; a null profile or a null or empty alias falls back to the base
		// class naming.
		String alias = userProfile != null ? userProfile.getAlias() : "";
		if (alias != null && !"".equals(alias))
		{
			setAccountName(alias);
		}
		else
		{
			super.updateAccountName(userProfile);
		}
	}
	
	@Override
	public void updateSectionLabels()
	{
		// The button refresh runs after the base labels are updated and is skipped until the
		// button exists.
		super.updateSectionLabels();
		if (buyButton != null)
		{
			buyButton.setup();
		}
	}
	
	protected JReportSectionPanel initialize()
	{
		return new JReportSectionPanel(owner);
	}
	
	protected JUtilitiesSectionPanel setupHeader()
	{
		return new JUtilitiesSectionPanel(owner);
	}
	
	protected JSettingsSectionPanel addLanguageListener()
	{
		return new JSettingsSectionPanel(owner);
	}
	
	final BuyManager showRestoreWizard()
	{
		// Lazy creation: the first call builds the manager with "cbp" and the project info, and
		// later calls return the same instance.
		if (buyManager == null)
		{
			buyManager = new BuyManager("cbp", projectInfo);
		}
		return buyManager;
	}
	
	protected boolean refreshProfileView()
	{
		// True only when the button exists, is visible and reports a panel.
		return buyButton != null && buyButton.isVisible() && buyButton.hasPanel();
	}
	
	@Override
	public void updateTrialVisibility(License license)
	{
		// isTrial returns true in this class, so the argument is true and the license parameter is
		// ignored.
		setVersionLabelVisible(isTrial(UserProfileProvider.getProfile()));
		if (buyButton != null)
		{
			buyButton.configure();
		}
	}
	
	@Override
	public boolean isTrial(UserProfile userProfile)
	{
		return true;
	}
	
	@Override
	public void setVersionLabelVisible(final boolean visible)
	{
		// The version label stays hidden whatever visible is; only the buy button and contact mask
		// follow the flag.
		versionLabel.setVisible(false);
		
		// The button is added once, at grid column 2, row 0 of the header; later calls only toggle
		// its visibility.
		if (visible && buyButton == null)
		{
			buyButton = new JBuyButton(owner)
			{
				@Override
				protected void onBuyClick()
				{
					showSettingsPanel();
				}
			};
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			jHeaderPanel.add(buyButton, gridBagConstraints);
		}
		if (buyButton != null)
		{
			buyButton.setVisible(visible);
		}
		if (owner instanceof JMainFrame)
		{
			((JMainFrame) owner).setContactMaskVisible(visible);
		}
		
		revalidate();
	}
	
	final void showSettingsPanel()
	{
		// Runs on a new thread, so the caller returns while the buy panel is built and shown.
		new Thread()
		{
			@Override
			public void run()
			{
				JRunningPanel loadingPanel = new JRunningPanel(owner);
				
				try
				{
					JYearlySubscriptionBuyPanel buyPanel;
					try
					{
						// The finally block hides the mask even when building the panel throws;
						// the exception then reaches the catch blocks below.
						loadingPanel.showMask(Messages.instance.getMessage("PLEASE_WAIT_MSG"));
						buyPanel = new JYearlySubscriptionBuyPanel(owner, ThemeColors.getDefault(), showRestoreWizard());
					}
					finally
					{
						loadingPanel.hideMask();
					}
					
					buyPanel.setPopupVisible(true);
					if (buyPanel.isPaymentPending())
					{
						// The type is read before reload, so the TRIAL check sees the type as it
						// was before the profile was reloaded.
						String oldProfileType = projectInfo.getUserProfile().getType();
						UserProfileProvider.reload();
						
						if ("TRIAL".equals(oldProfileType))
						{
							// Only a profile that was TRIAL goes through completeLogin, which
							// reuses the loading panel.
							JLoginPanel.completeLogin(owner, null, false, loadingPanel);
						}
						
						updateTrialVisibility((License) null);
						buyButton.hidePanel();
					}
				}
				catch (NetworkException rx)
				{
					applyLanguage(CoreMessages.instance.getMessage("SHOP_NOT_AVAILABLE"));
				}
				catch (UnknownHostException rx)
				{
					applyLanguage(CoreMessages.instance.getMessage("SHOP_NOT_AVAILABLE"));
				}
				catch (BuyException rx2)
				{
					applyLanguage(CoreMessages.instance.getMessage("SHOP_NOT_AVAILABLE"));
				}
				catch (Throwable e1)
				{
					applyLanguage(e1.getMessage());
				}
			}
		}.start();
	}
	
	@Override
	protected JProfileSectionPanel showBackupWizard()
	{
		// The profile section receives the same cached BuyManager as the buy panel.
		return new com.ixdaria.cloudbackogo.ui.profile.JProfileSectionPanel(owner, showRestoreWizard());
	}
	
	@Override
	protected JBackupSetsSectionPanel createBackupSetsSectionPanel()
	{
		return new com.ixdaria.cloudbackogo.ui.backupsets.JBackupSetsSectionPanel(owner);
	}
	
	@Override
	protected com.ixdaria.cloudbacko.ui.settings.JSettingsSectionPanel createSettingsSectionPanel()
	{
		// These factory overrides delegate to the helper methods above, which construct this
		// package's section panels with owner.
		return addLanguageListener();
	}
	
	@Override
	protected com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel createUtilitiesSectionPanel()
	{
		return setupHeader();
	}
	
	@Override
	protected com.ixdaria.cloudbacko.ui.report.JReportSectionPanel createReportSectionPanel()
	{
		return initialize();
	}
	
	private void applyLanguage(String s)
	{
		// Shows s in a dialog through the base product's static helper, parented to owner.
		com.ixdaria.cloudbacko.ui.JMainPanel.showMessageDialog(owner, 0, s);
	}
}
