/*
 * Presents three restore check boxes (delete extra files, follow link, resolve link target) and
 * keeps the last saved choices in fields that are separate from the boxes. Construction lays out
 * the boxes, adds them to the content panel, applies the edition's feature setting to the delete
 * box, attaches the follow-link listener and copies the saved fields into the boxes. onSave copies
 * the box states into the fields, and hideDialog copies the fields back into the boxes, so edits
 * that onSave did not capture are undone. updateForRestorer adjusts the boxes for a restorer and
 * shows the dialog, and buildOptions turns the saved fields into a RestoreSettings.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.obc.RestoreSettings;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.JFileRestorer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreOptionsDialog extends JBasicCtrlDialog
{
	protected boolean deleteExtraFilesSelected = false;
	
	protected boolean followLinkSelected = true;

	protected boolean resolveLinkSelected = false;
	
	/**
	 * The enabled flag comes from applyFeature on the delete box and gates buildOptions. The
	 * allowed flag comes from isFeatureEnabled and gates the box's visibility in
	 * updateForRestorer.
	 */
	protected boolean deleteExtraFilesAllowed = true, deleteExtraFilesEnabled = true;
	
	protected boolean followLinkAllowed = true;
	
	protected boolean resolveLinkAllowed = true;
	
	JPanel jContentPanel = new JPanel();

	BorderLayout jContentPanelBorderLayout = new BorderLayout(0, 2);

	JIxdariaCheckBox jDeleteExtraFilesCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("DELETE_EXTRA_FILES"));

	JIxdariaCheckBox jFollowLinkCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("RESTORE_FOLLOW_LINK"));
	
	JIxdariaCheckBox jResolveLinkCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("RESTORE_RESOLVE_TARGET"));

	public JRestoreOptionsDialog(Frame frame)
	{
		super(frame);
		init();
	}

	public JRestoreOptionsDialog(Dialog dialog)
	{
		super(dialog);
		init();
	}

	private void init()
	{
		try
		{
			layoutCheckBoxes();
			addContentPanel();
			
			addListeners();
			// Runs last so the boxes start from the field defaults: follow link checked and the
			// other two clear.
			restoreCheckBoxStates();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutCheckBoxes()
	{
		// Dialog
		setTitle(layoutComponents());
		jContentPanel.setLayout(jContentPanelBorderLayout);
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		jContentPanel.setOpaque(false);

		jContentPanel.add(jDeleteExtraFilesCheckBox, BorderLayout.NORTH);
		jContentPanel.add(jFollowLinkCheckBox, BorderLayout.CENTER);
		jContentPanel.add(jResolveLinkCheckBox, BorderLayout.SOUTH);
	}
	
	protected String layoutComponents() { return Messages.messages.getMessage("ADVANCED_RESTORE_OPTIONS"); }
	
	private void addContentPanel() 
	{
		getContentPanel().add(jContentPanel, BorderLayout.NORTH);
		applyTheme();
	}
	
	protected void applyTheme()
	{
		deleteExtraFilesEnabled = DialogUtil.applyFeature(jDeleteExtraFilesCheckBox, initialize());
		deleteExtraFilesAllowed = DialogUtil.isFeatureEnabled(initialize());
	}
	
	protected String initialize()
	{
		// The edition decides which feature code applyTheme passes to both DialogUtil calls.
		return AppContext.isManagerEdition() ? "OBM-RD-10009" : "ACB-RD-10009";
	}

	private void addListeners()
	{
		jFollowLinkCheckBox.addItemListener(new FollowLinkItemListener(this));
	}
	
	/**
	 * Disabling the box also clears it, but the saved field changes only on the next onSave.
	 */
	protected void setResolveLinkEnabled(boolean enable)
	{
		jResolveLinkCheckBox.setEnabled(enable);

		if (!enable)
		{
			jResolveLinkCheckBox.setSelected(false);
		}
	}	
	
	/**
	 * A hidden delete box is skipped so that its earlier saved choice survives.
	 */
	protected void registerListener()
	{
		if (jDeleteExtraFilesCheckBox.isVisible())
		{
			deleteExtraFilesSelected = jDeleteExtraFilesCheckBox.isSelected();
		}
		
		followLinkSelected = jFollowLinkCheckBox.isSelected();
		resolveLinkSelected = jResolveLinkCheckBox.isSelected();
	}
	
	protected void restoreCheckBoxStates()
	{
		if (jDeleteExtraFilesCheckBox.isVisible())
		{
			jDeleteExtraFilesCheckBox.setSelected(deleteExtraFilesSelected);
		}
		
		jFollowLinkCheckBox.setSelected(followLinkSelected);
		jResolveLinkCheckBox.setSelected(resolveLinkSelected);
	}
		
	protected void onSave()
	{
		registerListener();
		super.onSave();
	}
	
	protected void hideDialog()
	{
		restoreCheckBoxStates();
		super.hideDialog();
	}
	
	protected void closeDialog()
	{
		setVisible(false);
	}
	
	/**
	 * Resolve link also needs the saved follow-link choice. With resolveTarget true and resolve
	 * selected but follow link cleared, resolve link comes out false.
	 */
	public RestoreSettings buildOptions(boolean resolveTarget)
	{
		RestoreSettings option = RestoreSettings.newInstance();
		
		option.setDeleteExtraFiles(deleteExtraFilesEnabled && deleteExtraFilesSelected);
		
		option.setFollowLink(followLinkAllowed && followLinkSelected);
				
		option.setResolveLink(resolveLinkAllowed && resolveTarget && followLinkSelected && resolveLinkSelected);
		
		return option;
	}
	
	public void updateForRestorer(JFileRestorer restorer)
	{
		// A null restorer counts as not virtual and as a running backup set, so the resolve box is
		// hidden.
		boolean isVirtual = restorer != null && restorer.isVirtual();
		boolean isRunningBKSet = restorer == null || restorer.isRunningBackupSet();
		
		jDeleteExtraFilesCheckBox.setVisible(deleteExtraFilesAllowed && !isVirtual);

		jResolveLinkCheckBox.setVisible(!isRunningBKSet);

		if (!isRunningBKSet)
		{
			setResolveLinkEnabled(followLinkSelected);
		}

		setVisible(true);
	}
}
