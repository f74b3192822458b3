package com.ixdaria.cloudbacko;

/**
 * An entry of the backup set type list of the new backup set page: the type's title, its
 * description and the backup set type it stands for (e.g. "FILE"). The page marks the chosen
 * entry selected; the list's cell renderer shows an entry as selected from this flag, not from
 * the list selection.
 */
public class BackupTypeItem extends ListItem
{
	private boolean selected = false;

	public BackupTypeItem(String title, String description, String type)
	{
		super(title, description);
		setType(type);
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
