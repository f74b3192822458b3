// Written for this build from its only caller, GoodList (getSource/findSource build it from a good-list row: id, path, exist, remark).
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.cxp.cloud.SelectedSource;

/**
 * A selected source read back from a good-list row, with the row's id, whether the path existed
 * when it was added, and its remark.
 */
public class GoodListSource extends SelectedSource
{
	private final int id;

	private final boolean exist;

	private final String remark;

	public GoodListSource(int id, String path, boolean exist, String remark)
	{
		super(path);
		this.id = id;
		this.exist = exist;
		this.remark = remark;
	}

	/** The good-list row id; ids count up from 1 in the order the paths were added. */
	public int getRowId()
	{
		return id;
	}

	public boolean isExist()
	{
		return exist;
	}

	public String getRemark()
	{
		return remark;
	}
}
