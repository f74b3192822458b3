/*
 * Pattern row for Gmail system label filters that uses a combo of system labels instead of a free
 * text field. The options are one static array shared by every row, ordered by
 * GwsItemHelper.GMAIL_SYSTEM_LABELS and retranslated only when the language changes. The row
 * returns the untranslated label key as its pattern text.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.BorderLayout;
import java.util.Comparator;

import javax.swing.DefaultComboBoxModel;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.GoogleWorkspaceLabelTranslator;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.obx.cxp.cloud.Pattern;

class GwsPatternPanel
	extends ListItem2
	implements GmailLabels
{
	/**
	 * Labels missing from the ordering list get index -1 and sort first.
	 */
	private static final OptionItem[]
			patternOptions = SYSTEM_LABELS.stream().sorted(Comparator.comparingInt(GwsItemHelper.GMAIL_SYSTEM_LABELS::indexOf)).map(l -> new OptionItem(l, l)).toArray(OptionItem[]::new);
	/**
	 * Because this is shared, one pass after a language change retranslates the options seen by
	 * every row.
	 */
	private static       String      lastLanguage;
	
	private final PatternListPanel owner;
	
	private ComboField patternCombo;
	
	@Override
	protected void initContent() { } // override method of class ListItem2

	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		
		setControlsEnabled(b);
	}

	private void initCombo()
	{
		patternCombo = new ComboField();
		contentPanel.add(patternCombo, BorderLayout.CENTER);
	}

	private void refreshPatternOptions()
	{
		final String language = LocaleResourceBundle.getLanguage();
		
		if(!language.equals(lastLanguage))
		{
			for(OptionItem o : patternOptions)
			{
				final String label = o.getKey();
				o.setText(GoogleWorkspaceLabelTranslator.translateLabel(label, label));
			}
			
			lastLanguage = language;
		}
		
		patternCombo.setModel(new DefaultComboBoxModel<>(patternOptions));
		
		// Selects the saved label, or the first label when there is no pattern or its text is not
		// an option.
		int selectPatternIndex = pattern != null? OptionItem.indexOf(patternOptions, pattern.getPattern()) : -1;
		patternCombo.setSelectedIndex(Math.max(selectPatternIndex, 0));
	}
	
	@Override
	public String getPatternText()
	{
		Object objPattern = patternCombo.getSelectedItem();
		// Returning the key instead of the translated text keeps saved patterns the same in every
		// language.
		if(objPattern instanceof OptionItem) return ((OptionItem)objPattern).getKey();
		throw new RuntimeException("No selected pattern.");
	}
	
	@Override
	protected void setControlsEnabled(boolean b)
	{
		super.setControlsEnabled(b);
		
		patternCombo.setEnabled(b);
	}
	
	@Override
	public void deleteItem() { owner.removeItem(this); }
	@Override
	public void addItem() { owner.addNewItem(); }

	GwsPatternPanel(PatternListPanel owner, Pattern pattern)
	{
		this.owner = owner;
		// The pattern must be set before refreshPatternOptions, which reads it to pick the
		// selection.
		this.pattern = pattern;
		
		initCombo();
		refreshPatternOptions();
	}
}
