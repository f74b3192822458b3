// Written for this build (in no file; its subclass GwsAlternateSite, its anonymous mapping callback
// CloudSuiteAlternateSite$1, ConfigureGwsChatAPI and ChangeSite name it): the base of the cloud-suite
// (Microsoft 365 / Google Workspace) alternate-site step, with the members those callers use.
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Base of the alternate-site step of a cloud-suite restore. A subclass is a singleton (getSelf),
 * reads its own restore-file bean from the form (getForm), gives the icon of a target path
 * (getImageUrl) and opens the suite's backup manager for the set being restored (getBackupManager).
 *
 * @param <M> the suite's backup manager type
 */
public abstract class CloudSuiteAlternateSite<M>
{
	/** The subclass's single instance. */
	protected abstract CloudSuiteAlternateSite<M> getSelf();

	/** The step's restore-file bean held by the form. */
	protected abstract MS365GwsRestoreFileBean getForm(ActionForm form);

	/** Icon URL for a target path in the alternate-site list ("" for none). */
	protected abstract String getImageUrl(String virtualPath);

	/** The suite's backup manager for the set of the bean, or null when it cannot be opened. */
	protected abstract M getBackupManager(HttpServletRequest request, User user, MS365GwsRestoreFileBean bean);

	/**
	 * The working copy of the backup set being restored: a clone of the user's set named by the
	 * bean, so the alternate-site step (and ConfigureGwsChatAPI, which stores a changed source back
	 * on it) never changes the stored set. Null when the user, the bean or the set is missing.
	 * No file says what else the copy carries; it carries nothing else.
	 */
	public static BackupSet getDummyBackupSet(User user, MS365GwsRestoreFileBean bean)
	{
		if (user == null || bean == null)
			return null;
		BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
		return backupSet == null ? null : backupSet.clone();
	}
}
