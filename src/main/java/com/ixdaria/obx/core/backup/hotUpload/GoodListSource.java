package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.cxp.cloud.SelectedSource;

/**
 * A selected source read back from a GoodList table row: the path, with the row's id, exist flag
 * and remark. The class is in no part; written from its only callers, the GoodList forms
 * (003/008/009), which build it from the ID, PATH, EXIST and REMARK columns and hand it out as a
 * SelectedSource.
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
}
