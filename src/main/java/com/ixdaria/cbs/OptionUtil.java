package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Select option lists of the web console beans.
 */
public class OptionUtil
{
	/**
	 * Rebuilds dst in src order, as a bean copies its option lists to another: an option whose key
	 * is already in dst is src's option cloned into that existing one, any other is a plain clone
	 * of src's; options only in dst are dropped. dst is changed in place and returned (a new list
	 * when it is null); a null src gives null and leaves dst as it is.
	 */
	public static List<SelectOption> mergeSelectOptions(List<SelectOption> src, List<SelectOption> dst)
	{
		if (src == null)
		{
			return null;
		}
		if (dst == null)
		{
			dst = new ArrayList<SelectOption>(src.size());
		}
		List<SelectOption> merged = new ArrayList<SelectOption>(src.size());
		for (SelectOption option : src)
		{
			int index = -1;
			for (int i = 0; i < dst.size(); i++)
			{
				if (option.getKey().equals(dst.get(i).getKey()))
				{
					index = i;
					break;
				}
			}
			merged.add(index == -1 ? option.clone() : option.clone(dst.remove(index)));
		}
		dst.clear();
		dst.addAll(merged);
		return dst;
	}
}
