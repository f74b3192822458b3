package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;

/**
 * Written for this build (no part holds it): the restore filter of Exchange Online sets (and MAPI
 * sets in EWS mode), chosen by JFileRestorerMainPanel.createFilterPanel. It is the file restore
 * filter plus a field choice: the pattern is matched against the item name (toFile, as the base
 * panel) or a mail header (subject, from, to, cc, bcc), the search targets that
 * obx.core.profile.Office365ExchangeOnlineFileFilter matches (field keys as MailDateOptionPanel).
 */
public class JOffice365ExchangeOnlineRestoreFilterPanel extends JRestoreFilterPanel
{
	protected OptionItem[] fieldOptions = new OptionItem[] { new OptionItem("toFile", Messages.messages.getMessage("TITLE_FILES")), new OptionItem("toMailSubject", ObxResources.resources.getMessage("MAIL_SUBJECT")),
			new OptionItem("toMailFrom", ObxResources.resources.getMessage("MAIL_FROM")), new OptionItem("toMailTo", ObxResources.resources.getMessage("MAIL_TO")), new OptionItem("toMailCC", ObxResources.resources.getMessage("MAIL_CC")),
			new OptionItem("toMailBCC", ObxResources.resources.getMessage("MAIL_BCC")) };

	private final JIxdariaComboBox fieldComboBox = new JIxdariaComboBox();

	public JOffice365ExchangeOnlineRestoreFilterPanel()
	{
		super();
		fieldComboBox.setModel(new DefaultComboBoxModel(fieldOptions));
		// A field change is a filter edit, as a type change in the base panel: Apply is enabled.
		fieldComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
					setApplyEnabled(true);
			}
		});
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		add(fieldComboBox, c);
	}

	/** The key of the chosen field; "toFile" when none is chosen. */
	protected String getSearchTarget()
	{
		Object item = fieldComboBox.getSelectedItem();
		return (item instanceof OptionItem) ? ((OptionItem) item).getKey() : "toFile";
	}

	/** The base panel's pattern and match type, against the chosen field. */
	@Override
	public CloudFileFilterHolder getFilter()
	{
		CloudFileFilterHolder base = super.getFilter();
		return new CloudFileFilterHolder(base.getPattern(), base.getType(), getSearchTarget());
	}
}
