/*
 * Console step that lets the user pick a display language from a numbered menu, then stores the
 * choice in the user profile and switches the UI language. runAction checks the Language
 * privilege, builds the menu and returns one of two results, and buildMenu routes both results
 * back to the previous console state. findCurrentLanguage is a static helper that looks up the
 * profile's current language among the supported ones.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChangeLanguageAction extends ConsoleState
{
	/**
	 * Both results lead back to the previous state (see buildMenu); they differ only in which one
	 * runAction returns.
	 */
	private Result successState = new Result(this);
	private Result failureState = new Result(this);

	public ChangeLanguageAction(ProjectInfo projectInfo, ConsoleState previous)
	{
		super(projectInfo, previous);
	}

	@Override
	protected void buildMenu()
	{
		setResult2StateMap(successState, previousState);
		setResult2StateMap(failureState, previousState);
	}

	@Override
	public String getName()
	{
		return "ChangeLanguage";
	}

	@Override
	public Result runAction()
	{
		initMenu();

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Language.getID()))
		{
			try
			{
				OptionItem[] languages = getLanguages(pjInfo);
				// A LinkedHashMap keeps the menu keys in insertion order: with three languages the
				// keys are "1", "2" and "3", and Cancel gets "4".
				Map choices = new LinkedHashMap();
				int i = 1;
				for (OptionItem language : languages)
				{
					choices.put(String.valueOf(i++), language);
				}
				// Cancel carries a null value, so picking it leaves newLanguage null and nothing
				// is saved, yet runAction still returns successState.
				choices.put(String.valueOf(i++), new OptionItem(null, "Cancel"));

				UserProfile userProfile = pjInfo.getUserProfile();

				String currentLanguage = userProfile.getLanguage();

				OptionItem selected = (OptionItem) showMenu(choices, "Select");

				String newLanguage = selected != null ? selected.getValue() : null;

				// Re-selecting the current language skips the save; otherwise the profile is
				// updated and saved before the global language is switched.
				if (newLanguage != null && !newLanguage.equals(currentLanguage))
				{
					userProfile.setLanguage(newLanguage);
					saveProfile(pjInfo);
					LanguageManager.setLanguage(newLanguage);
				}

				return successState;
			}
			catch (Throwable e)
			{
				// Any Throwable, errors included, is shown here and falls through to failureState.
				showErrorWithReason("Failed to change language", e);
			}
		}
		else
		{
			System.out.println("Current User Policy Control does not allow editing this field.");
		}

		return failureState;
	}

	private static OptionItem[] getLanguages(ProjectInfo projectInfo)
	{
		return projectInfo.getSupportLanguages(true);
	}

	/**
	 * Throws "Language not found" both when projectInfo is null and when the profile's language
	 * matches no supported entry.
	 */
	public static OptionItem findCurrentLanguage(ProjectInfo projectInfo)
	{
		if (projectInfo != null)
		{
			OptionItem[] languages = getLanguages(projectInfo);

			String currentLanguage = projectInfo.getUserProfile().getLanguage();

			for (OptionItem language : languages)
			{
				if (currentLanguage.equals(language.getValue())) { return language; }
			}
		}
		throw new RuntimeException("Language not found");
	}
}
