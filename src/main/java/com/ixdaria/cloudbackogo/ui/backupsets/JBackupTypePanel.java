package com.ixdaria.cloudbackogo.ui.backupsets;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * One backup type entry of the Go client's backup type list (JBackupTypeList's cell renderer refills
 * it per BackupTypeItem): a choice mark, the type's icon, its title and a wrapped description.
 * The choice mark only shows the item's state; the list changes it.
 */
@SuppressWarnings("serial")
public class JBackupTypePanel extends JPanel
{
	private final JRadioButton choiceMark = new JRadioButton();
	private final JLabel titleLabel = new JLabel();
	private final JTextArea paragraph = new JTextArea();

	public JBackupTypePanel()
	{
		setOpaque(false);
		setLayout(new BorderLayout(10, 0));

		choiceMark.setOpaque(false);
		choiceMark.setFocusable(false);

		titleLabel.setIconTextGap(10);

		paragraph.setOpaque(false);
		paragraph.setEditable(false);
		paragraph.setFocusable(false);
		paragraph.setLineWrap(true);
		paragraph.setWrapStyleWord(true);
		paragraph.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

		JPanel textPanel = new JPanel(new BorderLayout());
		textPanel.setOpaque(false);
		textPanel.add(titleLabel, BorderLayout.NORTH);
		textPanel.add(paragraph, BorderLayout.CENTER);

		add(choiceMark, BorderLayout.WEST);
		add(textPanel, BorderLayout.CENTER);
	}

	public void setLabelIcon(Icon icon)
	{
		titleLabel.setIcon(icon);
	}

	public void setLabelFont(Font font)
	{
		titleLabel.setFont(font);
	}

	/** The type's title is the panel's name (as IconTextPanel shows its name). */
	@Override
	public void setName(String name)
	{
		super.setName(name);
		titleLabel.setText(name);
	}

	public void setParagraphFont(Font font)
	{
		paragraph.setFont(font);
	}

	public void setParagraphText(String text)
	{
		paragraph.setText(text);
	}

	public void setSelected(boolean selected)
	{
		choiceMark.setSelected(selected);
	}

	public boolean isSelected()
	{
		return choiceMark.isSelected();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		choiceMark.setEnabled(enabled);
		titleLabel.setEnabled(enabled);
		paragraph.setEnabled(enabled);
	}
}
