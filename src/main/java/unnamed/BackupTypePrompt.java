package unnamed;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Console form of RunBackupSetCmd.selectBackupType: asks on stdin which backup type of the set to
 * run when no type is given on the command line and no GUI is used.
 */
class BackupTypePrompt
{
	/**
	 * A set with one backup type runs it without asking; a set with none gives "" (as
	 * selectBackupType does). Otherwise the types are listed by number and the question is asked
	 * again until a listed number is entered.
	 *
	 * @throws IOException when stdin ends before a type is chosen
	 */
	static String promptBackupType(BackupSet aBSet) throws IOException
	{
		OptionItem[] lBTs = aBSet.getBackupTypes();
		if (lBTs == null || lBTs.length == 0)
		{
			return "";
		}
		if (lBTs.length == 1)
		{
			return lBTs[0].getValue();
		}

		BufferedReader lIn = new BufferedReader(new InputStreamReader(System.in));
		while (true)
		{
			System.out.println(ObcRes.resource.getMessage("UI_M_INF_SELECTTYPE"));
			for (int i = 0; i < lBTs.length; i++)
			{
				System.out.println("  " + (i + 1) + ". " + lBTs[i].getName());
			}
			System.out.print("> ");

			String lLine = lIn.readLine();
			if (lLine == null)
			{
				throw new IOException("No backup type selected for backup set '" + aBSet.getName() + "'.");
			}
			try
			{
				int lChoice = Integer.parseInt(lLine.trim());
				if (lChoice >= 1 && lChoice <= lBTs.length)
				{
					return lBTs[lChoice - 1].getValue();
				}
			}
			catch (NumberFormatException e)
			{
				// not a number: ask again
			}
		}
	}
}
