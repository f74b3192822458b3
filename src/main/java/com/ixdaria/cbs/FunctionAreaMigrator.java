package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.User;

import java.util.Collection;

/**
 * Gives a user the function areas of a policy group (UserPolicyManager, after the user's policies
 * were cleared): each area the group names is taken in its full form from the function area file,
 * or as the group holds it when the file has no area of that ID. An area the user already has is
 * not added twice.
 */
public class FunctionAreaMigrator
{
	public static void execute(User user, Collection<?> fileAreas, Collection<?> groupAreas)
	{
		if (user == null || groupAreas == null)
		{
			return;
		}

		for (Object o : groupAreas)
		{
			if (!(o instanceof FunctionArea))
			{
				continue;
			}
			FunctionArea area = (FunctionArea) o;
			FunctionArea full = find(fileAreas, area.getID());
			FunctionArea toAdd = full != null ? full : area;

			if (find(user.getFunctionAreaList(), toAdd.getID()) == null)
			{
				user.addFunctionArea(toAdd);
			}
		}
	}

	private static FunctionArea find(Collection<?> areas, String id)
	{
		if (areas == null || id == null)
		{
			return null;
		}
		for (Object o : areas)
		{
			if (o instanceof FunctionArea && id.equals(((FunctionArea) o).getID()))
			{
				return (FunctionArea) o;
			}
		}
		return null;
	}
}
