/*
 * Restore step where files are picked from an OpenDirect virtual machine tree. The constructor
 * builds a centred title, a scrollable content area and a status panel with rate and detail
 * labels, then sets the localized texts; a failure is only printed. showExplorer creates the
 * explorer on its first call, places it in the content area and gives it the status panel. Later
 * calls reuse that explorer and ignore the new root, backup set and listener. collapseExplorer
 * does nothing until an explorer exists.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOpenDirectVmExplorer;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreSelectOpenDirectSourcePanel extends JPanel implements RestorePanel
{
	protected final MainController controller;

	protected JOpenDirectVmExplorer explorer = null;

	protected JPanel jStatusPanel = null;
	protected JIxdariaTextLabel rateLabel = null;
	protected JIxdariaTextLabel detailLabel = null;
	protected JIxdariaTextLabel infoLabel = null;

	private JIxdariaScrollablePanel scrollPanel;
	private JPanel jContentPanel;
	private JSectionTitleLabel titleLabel;

	public JRestoreSelectOpenDirectSourcePanel(MainController controller)
	{
		this.controller = controller;
		init();
	}

	private void init()
	{
		try
		{
			// The order matters: initComponents creates titleLabel and initStatusPanel creates
			// rateLabel, and updateLabels uses both.
			initComponents();
			this.initStatusPanel();
			this.updateLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The status panel is not added to this panel; showExplorer hands it to the explorer, which
	 * decides where it appears.
	 */
	private void initStatusPanel()
	{
		jStatusPanel = new JPanel();
		jStatusPanel.setOpaque(false);

		jStatusPanel.setLayout(new BorderLayout());
		rateLabel = new JIxdariaTextLabel();
		jStatusPanel.add(rateLabel, BorderLayout.WEST);

		detailLabel = new JIxdariaTextLabel();
		jStatusPanel.add(detailLabel, BorderLayout.CENTER);
	}

	public void updateLabels()
	{
		// The title is a core message with the localized "files" title placed inside it.
		String title = CoreMessages.bundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", Messages.bundle.getMessage("TITLE_FILES"));
		titleLabel.setText(title);

		rateLabel.setText(Messages.bundle.getMessage("TRANSFER_RATE") + Messages.bundle.getMessage("COLON"));
	}

	public void showExplorer(IVirtualVmNode root, BackupSet bSet, ExplorerCallback listener) throws Exception
	{
		// the explorer is created once and reused afterwards
		if (explorer == null)
		{
			explorer = new JOpenDirectVmExplorer(controller, root, listener);
			if (bSet != null)
			{
				explorer.setBackupSet(bSet);
				explorer.resetView();
			}
		}

		// Clearing first means a repeated call leaves only one explorer in the content area.
		jContentPanel.removeAll();
		jContentPanel.add(explorer, BorderLayout.CENTER);
		explorer.setStatusPanel(jStatusPanel);
	}

	public void collapseExplorer()
	{
		if (explorer != null)
		{
			explorer.setExpanded(false);
		}
	}

	private void initComponents()
	{
		titleLabel = new JSectionTitleLabel();
		scrollPanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This fixed text is replaced by the localized title when updateLabels runs.
		titleLabel.setText("Select Your Files To Be Restored");
		add(titleLabel, java.awt.BorderLayout.NORTH);

		// Leaves 49 pixels above and 15 below the content inside the scroll area.
		scrollPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 15, 0));
		scrollPanel.setLayout(new GridBagLayout());

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 84, 0, 84));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// With fill BOTH and both weights at 1, the content panel takes all the space in the
		// scroll panel.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		scrollPanel.add(jContentPanel, gridBagConstraints);

		add(scrollPanel, BorderLayout.CENTER);
	}
}
