/*
 * Dependency element that expands into one part per stored version ID, each placed at that ID's
 * version path. The IDs round-trip through attributes under 'ids'. createParts pairs each ID with
 * the path at the same position in getPathList, so both methods depend on the same iteration
 * order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ItemVersionRef extends DependencyElement
{

	private List versionIds = null;

	ItemVersionRef(boolean isDir, String type, String oid, String p, String convertedOrgPath, String orgPath, int depth, boolean isRaw, List vil)
	{
		super(isDir, type, oid, p, convertedOrgPath, orgPath, false, depth, isRaw);
		versionIds = vil;
	}

	/**
	* Create object from node
	*
	* @param attributes
	*/
	protected ItemVersionRef(Attributes2 attributes)
	{
		super(attributes);
		// A missing 'ids' list leaves versionIds null, which later yields no parts and no paths.
		DependencyList idList = attributes.getList("ids", (DependencyList) null);
		if (idList != null)
		{
			versionIds = new LinkedList();
			for (int i = 0; i < idList.size(); i++)
				versionIds.add(idList.get(i));
		}
	}

	@Override
	public Attributes2 toAttributes()
	{
		Attributes2 attributes = super.toAttributes();
		if (versionIds != null
			&& !versionIds.isEmpty())
		{
			DependencyList idList = new DependencyList();
			for (Iterator i = versionIds.iterator(); i.hasNext();)
			{
				idList.add((String) i.next());
			}
			// Nothing is written for a null or empty ID list, which matches what the attribute
			// constructor reads back.
			attributes.put("ids", idList.build());
		}
		return attributes;
	}

	@Override
	public List createParts()
	{
		List rl = new LinkedList();
		if (versionIds != null
			&& !versionIds.isEmpty())
		{
			List al = getPathList();
			// Index i in al lines up with index i in versionIds, because getPathList walks the
			// same list in order.
			for (int i = 0; i < versionIds.size(); i++)
				rl.add(createPart((String) versionIds.get(i), (String) al.get(i)));
		}
		return rl;
	}

	@Override
	public List getPathList()
	{
		List al = new LinkedList();
		if (versionIds != null
			&& !versionIds.isEmpty())
		{
			String versionPath = "";
			// The parent folder of path, with a leading slash, is the segment that each version
			// path replaces.
			String parentFolder = "/" + FileUtil.getParent(path);
			for (Iterator i = versionIds.iterator(); i.hasNext();)
			{
				versionPath = "/" + VersionFileType.METADATA.qualify(ItemTypeCode.LIST_FILE_ITEM_VERSION.prefixWithCode((String) i.next()));
				// For each ID, the parent folder segment inside path is replaced by the qualified
				// version file path built from that ID.
				al.add(StringUtil.replace(path, parentFolder, versionPath));
			}
		}
		return al;
	}
}
