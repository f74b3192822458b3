package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.RestoreUtils;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One row of AlternateLocationPanel, in the three columns of its header: the backed-up location,
 * an arrow, and a choice of the target location among the folders of the same root type ("Team
 * Members", "Team Folders", "Shared Folders") on the target account (RestoreUtils.getNodeList,
 * cached in the panel's itemsByFolder). Picking a target changes the target item in place, so
 * the panel's applySelection reads the latest choice (the form of the 008
 * JRestoreDropboxBusinessAlternateLocationMappingPanel$JMappingRow).
 */
public class LocationMappingRow extends JPanel
{
	final AlternateLocationPanel parentPanel;

	private ListItemPanel<Object> sourceItemPanel;
	private JBoldTextLabel arrowLabel;
	private JPanel targetItemPanel;
	private JIxdariaComboBox targetComboBox;

	public LocationMappingRow(AlternateLocationPanel parent, LocationItem source, final LocationItem target) throws CloudException
	{
		this.parentPanel = parent;
		initLayout(source, target);

		// The choices are the folders of the target's root type; the target path must be one
		// of them (RestoreUtils maps every selection to a listed folder).
		String rootType = StringUtil.split(target.getDescription(), "/")[0];
		List<FileEntry> nodes = RestoreUtils.getNodeList(parent.backupMgr, parent.itemsByFolder, rootType);
		TargetChoice[] choices = new TargetChoice[nodes.size()];
		int selectedIndex = -1;
		for (int i = 0; i < choices.length; i++)
		{
			choices[i] = new TargetChoice(nodes.get(i));
			if (StringUtil.isEqual(nodes.get(i).getPath(), target.getDescription()))
			{
				selectedIndex = i;
			}
		}
		if (selectedIndex == -1)
		{
			throw new RuntimeException("[LocationMappingRow] Cannot find target item: " + target.getDescription());
		}

		targetComboBox.setModel(new DefaultComboBoxModel<TargetChoice>(choices));
		// The listener is added after the initial selection, so showing the default does not
		// rewrite the target.
		targetComboBox.setSelectedIndex(selectedIndex);
		targetComboBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					FileEntry node = ((TargetChoice) e.getItem()).node;
					target.setName(TargetChoice.labelOf(node));
					target.setDescription(node.getPath());
				}
			}
		});
	}

	private void initLayout(LocationItem source, LocationItem target)
	{
		sourceItemPanel = new ListItemPanel<Object>(source);
		arrowLabel = new JBoldTextLabel();
		targetItemPanel = new JPanel();

		setLayout(new GridLayout(1, 3));
		add(sourceItemPanel);

		arrowLabel.setHorizontalAlignment(SwingConstants.CENTER);
		arrowLabel.setVerticalAlignment(SwingConstants.CENTER);
		arrowLabel.setText("\u2192");
		arrowLabel.setFont(new Font("SansSerif", Font.BOLD, 48));
		add(arrowLabel);

		targetItemPanel.setLayout(new GridBagLayout());
		targetItemPanel.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		targetItemPanel.add(new JLabel(target.getIcon()), c);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		targetComboBox = new JIxdariaComboBox();
		targetComboBox.setOpaque(false);
		targetItemPanel.add(targetComboBox, c);
		add(targetItemPanel);

		setOpaque(false);
	}

	/** A target folder in the combo box, shown by its display name (its name when it has none). */
	static class TargetChoice
	{
		final FileEntry node;

		TargetChoice(FileEntry node)
		{
			this.node = node;
		}

		static String labelOf(FileEntry node)
		{
			String label = node.getDisplayName();
			return (label == null || label.isEmpty()) ? node.getName() : label;
		}

		@Override
		public String toString()
		{
			return labelOf(node);
		}
	}
}
