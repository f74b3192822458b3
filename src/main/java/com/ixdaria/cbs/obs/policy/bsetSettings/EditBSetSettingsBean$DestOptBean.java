/*
 * Holds the destination part of the backup set settings form. It keeps an enable flag, list table
 * beans for system and custom destinations, one selection bean per system destination keyed by ID,
 * one edit bean per custom destination keyed by destination name, and an optional custom
 * application name. reset clears the checkbox state, including the restore drill cells in both
 * tables, before Struts repopulates the form. clone copies the scalars and merges both bean lists
 * into the target, reusing its entries whose keys match. The table beans are not copied.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.userSettings.DestinationView; // CustomDestinationColumn -> DestinationView (as EditPolicyTrigger)
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBSetSettingsBean$DestOptBean extends ActionForm
{
	private boolean enable;

	private ListDestinationsBean listSystemDestinations;
	private ListCustomDestinationsBean listCustomDestinations;

	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList;
	private List<EditCustomDestinationBean> editCustomDestinationList;

	private boolean customizeApplicationName;
	private String applicationName;

	public EditBSetSettingsBean$DestOptBean()
	{
		this(false, new ListDestinationsBean(), new ListCustomDestinationsBean(),
				new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(), new ArrayList<EditCustomDestinationBean>(),
				false, "");
	}

	public EditBSetSettingsBean$DestOptBean(boolean aEnable, ListDestinationsBean aListSystemDestinations, ListCustomDestinationsBean aListCustomDestinations,
			List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList, List<EditCustomDestinationBean> aEditCustomDestinationList,
			boolean aCustomizeApplicationName, String aApplicationName)
	{
		this.enable = aEnable;
		this.listSystemDestinations = aListSystemDestinations;
		this.listCustomDestinations = aListCustomDestinations;
		this.systemDestinationList = aSystemDestinationList;
		this.editCustomDestinationList = aEditCustomDestinationList;
		this.customizeApplicationName = aCustomizeApplicationName;
		this.applicationName = aApplicationName;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean aEnable)
	{
		this.enable = aEnable;
	}

	public ListDestinationsBean getListSystemDestinations()
	{
		return listSystemDestinations;
	}

	public void setListSystemDestinations(ListDestinationsBean aListSystemDestinations)
	{
		this.listSystemDestinations = aListSystemDestinations;
	}

	public ListCustomDestinationsBean getListCustomDestinations()
	{
		return listCustomDestinations;
	}

	public void setListCustomDestinations(ListCustomDestinationsBean aListCustomDestinations)
	{
		this.listCustomDestinations = aListCustomDestinations;
	}

	public List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSystemDestinationList()
	{
		return systemDestinationList;
	}

	public void setSystemDestinationList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList)
	{
		this.systemDestinationList = aSystemDestinationList;
	}

	public List<String> getSystemDestinationIDList()
	{
		// Collects the IDs in list order, one per bean, with duplicates kept;
		// systemDestinationList must be non-null because its size is read first.
		ArrayList<String> lSystemDestinationIDList = new ArrayList<String>(systemDestinationList.size());
		for(EditBSetSettingsBean$DestOptBean$SystemDestinationBean lSystemDestinationBean: systemDestinationList)
			lSystemDestinationIDList.add(lSystemDestinationBean.getDestinationId());

		return lSystemDestinationIDList;
	}

	public List<EditCustomDestinationBean> getEditCustomDestinationList()
	{
		return editCustomDestinationList;
	}

	public void setEditCustomDestinationList(List<EditCustomDestinationBean> aEditCustomDestinationList)
	{
		this.editCustomDestinationList = aEditCustomDestinationList;
	}

	public EditCustomDestinationBean getEditCustomDestination(String aDestName)
	{
		// Returns the first custom edit bean whose destination equals aDestName, or null when the
		// name or the list is null or nothing matches.
		if (aDestName == null || editCustomDestinationList == null)
		{
			return null;
		}
		else
		{
			for(EditCustomDestinationBean lEditCustomDestinationBean: editCustomDestinationList)
			{
				if (aDestName.equals(lEditCustomDestinationBean.getDestination()))
				{
					return lEditCustomDestinationBean;
				}
			}
			return null;
		}
	}

	public boolean isCustomizeApplicationName()
	{
		return customizeApplicationName;
	}

	public void setCustomizeApplicationName(boolean aCustomizeApplicationName)
	{
		this.customizeApplicationName = aCustomizeApplicationName;
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName(String aApplicationName)
	{
		this.applicationName = aApplicationName;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.setEnable(false);

		// A checkbox in a table row sends nothing when unchecked, so the restore drill cell of
		// every system destination row is set false here and rows left unchecked read false after
		// Struts populates the form.
		if (listSystemDestinations != null && listSystemDestinations.getRows() != null)
		{
			Iterator lIterator = listSystemDestinations.getRows().iterator();
			while (lIterator.hasNext())
			{
				for(ListTableColumn lColumn: ((ListTableRow) lIterator.next()).getCols())
				{
					// Columns are picked by their spec ID against the restore drill column of the
					// destination list view, and other columns keep their data.
					if (lColumn.getColumn().getColumnSpec().getID() == DestinationListViews.allowRestoreDrillColumn.getID())
					{
						lColumn.setData(false);
					}
				}
			}
		}

		// Same clearing for the custom destination table, matched against its restore drill
		// checkbox column.
		if (listCustomDestinations != null && listCustomDestinations.getRows() != null)
		{
			Iterator lIterator = listCustomDestinations.getRows().iterator();
			while (lIterator.hasNext())
			{
				for(ListTableColumn lColumn: ((ListTableRow) lIterator.next()).getCols())
				{
					if (lColumn.getColumn().getColumnSpec().getID() == DestinationView.restoreDrillCheckboxColumn.getID())
					{
						lColumn.setData(false);
					}
				}
			}
		}

		// Cleared for the same checkbox reason; applicationName itself is left as it is.
		this.setCustomizeApplicationName(false);
	}

	@Override
	public EditBSetSettingsBean$DestOptBean clone()
	{
		return this.clone(new EditBSetSettingsBean$DestOptBean());
	}

	/**
	 * Fills aClone from this bean. Both lists are merged against aClone's current lists, so its
	 * matching entry objects are reused, and the two table beans stay aClone's own. A null aClone
	 * falls back to clone().
	 */
	public EditBSetSettingsBean$DestOptBean clone(EditBSetSettingsBean$DestOptBean aClone)
	{
		if(aClone == null)
		{
			return this.clone();
		}

		aClone.setEnable(this.isEnable());
		aClone.setSystemDestinationList(cloneSysDestList(aClone.getSystemDestinationList()));
		aClone.setEditCustomDestinationList(cloneEditCustDestList(aClone.getEditCustomDestinationList()));
		aClone.setCustomizeApplicationName(this.isCustomizeApplicationName());
		aClone.setApplicationName(this.getApplicationName());

		return aClone;
	}

	/**
	 * Rebuilds the target list in this list's order, matching entries by destinationId: a match is
	 * removed from the target and filled through clone(target), a miss is cloned fresh, and target
	 * entries left unmatched are discarded by clear. Example: source IDs [a, b] and target [b, c]
	 * give [new a, reused b]. Returns null when this list is null, otherwise the same list object
	 * the target held, or a new one if it had none.
	 */
	private List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> cloneSysDestList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList)
	{
		if (systemDestinationList == null)
		{
			return null;
		}

		if (aSystemDestinationList == null)
		{
			aSystemDestinationList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(systemDestinationList.size());
		}

		List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> lSystemDestinationList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(systemDestinationList.size());
		EditBSetSettingsBean$DestOptBean$SystemDestinationBean lSystemDestinationBean = null;
		int lIndex = -1;
		for(EditBSetSettingsBean$DestOptBean$SystemDestinationBean lSystemDestination: systemDestinationList)
		{
			lIndex = -1;
			// Removing the matched entry below stops a later source entry with the same ID from
			// reusing it; each source destinationId must be non-null since equals is called on it.
			for(int i = 0; i < aSystemDestinationList.size(); i++)
			{
				if (lSystemDestination.getDestinationId().equals(aSystemDestinationList.get(i).getDestinationId()))
				{
					lIndex = i;
					break;
				}
			}

			if (lIndex == -1)
			{
				lSystemDestinationBean = lSystemDestination.clone();
			}
			else
			{
				lSystemDestinationBean = lSystemDestination.clone(aSystemDestinationList.remove(lIndex));
			}

			lSystemDestinationList.add(lSystemDestinationBean);
		}

		aSystemDestinationList.clear();
		aSystemDestinationList.addAll(lSystemDestinationList);

		return aSystemDestinationList;
	}

	/**
	 * Same merge as cloneSysDestList, keyed by getDestination() instead of destinationId; a custom
	 * entry with no match is cloned fresh, and unmatched target entries are dropped.
	 */
	private List<EditCustomDestinationBean> cloneEditCustDestList(List<EditCustomDestinationBean> aEditCustomDestinationList)
	{
		if (editCustomDestinationList == null)
		{
			return null;
		}

		if (aEditCustomDestinationList == null)
		{
			aEditCustomDestinationList = new ArrayList<EditCustomDestinationBean>(editCustomDestinationList.size());
		}

		List<EditCustomDestinationBean> lEditCustomDestinationList = new ArrayList<EditCustomDestinationBean>(editCustomDestinationList.size());
		EditCustomDestinationBean lEditCustomDestinationBean = null;
		int lIndex = -1;
		for(EditCustomDestinationBean lEditCustomDestination: editCustomDestinationList)
		{
			lIndex = -1;
			for(int i = 0; i < aEditCustomDestinationList.size(); i++)
			{
				if (lEditCustomDestination.getDestination().equals(aEditCustomDestinationList.get(i).getDestination()))
				{
					lIndex = i;
					break;
				}
			}

			if (lIndex == -1)
			{
				lEditCustomDestinationBean = lEditCustomDestination.clone();
			}
			else
			{
				lEditCustomDestinationBean = lEditCustomDestination.clone(aEditCustomDestinationList.remove(lIndex));
			}

			lEditCustomDestinationList.add(lEditCustomDestinationBean);
		}

		// clear followed by addAll keeps the caller's list object, so anything already holding it
		// sees the merged contents.
		aEditCustomDestinationList.clear();
		aEditCustomDestinationList.addAll(lEditCustomDestinationList);

		return aEditCustomDestinationList;
	}
}
