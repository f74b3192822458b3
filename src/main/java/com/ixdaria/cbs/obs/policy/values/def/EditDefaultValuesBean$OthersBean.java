/*
 * Holds a Struts form for twelve settings, each as a ValuesBean, plus twelve matching lists of
 * EditOthersBean entries. Each list entry is identified by the id read through that setting's
 * sub-object and its applied-module accessor. Per-list methods find or remove one entry by that
 * id. reset passes the Struts reset call on to every non-null ValuesBean. clone deep-copies
 * everything into a fresh or supplied form, and cloneEditOthersBeanList reuses target entries
 * whose ids match. The type tag strings passed by clone must equal the ones getId tests, because
 * that tag alone chooses the id accessor chain.
 */
package com.ixdaria.cbs.obs.policy.values.def;

import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditDefaultValuesBean$OthersBean extends ActionForm {
	/**
	 * One ValuesBean per setting; reset and clone handle these twelve fields one by one, so a new
	 * setting must be added to both.
	 */
	private ValuesBean temporaryDirectory;
	private ValuesBean followLink;
	private ValuesBean volumeShadowCopy;
	private ValuesBean filePermissions;
	private ValuesBean archivedLogDeletion;
	private ValuesBean openDirect;
	private ValuesBean granularRestore;
	private ValuesBean compressions;
	private ValuesBean encryption;
	private ValuesBean recycleBin;
	private ValuesBean restoreDrill;
	private ValuesBean fileViewer;
	/**
	 * Per-setting entry lists; each list is searched by the id found through its own accessor
	 * chain, which getId mirrors per type tag.
	 */
	private ArrayList<EditOthersBean> editTemporaryDirectoryBeanList;
	private ArrayList<EditOthersBean> editFollowLinkBeanList;
	private ArrayList<EditOthersBean> editVolumeShadowCopyBeanList;
	private ArrayList<EditOthersBean> editFilePermissionsBeanList;
	private ArrayList<EditOthersBean> editArchivedLogDeletionBeanList;
	private ArrayList<EditOthersBean> editOpenDirectBeanList;
	private ArrayList<EditOthersBean> editGranularRestoreBeanList;
	private ArrayList<EditOthersBean> editCompressionsBeanList;
	private ArrayList<EditOthersBean> editEncryptionBeanList;
	private ArrayList<EditOthersBean> editRecycleBinBeanList;
	private ArrayList<EditOthersBean> editRestoreDrillBeanList;
	private ArrayList<EditOthersBean> editFileViewerBeanList;

	/**
	 * Fills every field with a fresh empty object so getters return non-null values and the lookup
	 * loops can iterate at once; Struts instantiates ActionForm subclasses through this public
	 * no-argument constructor, and clone() starts from it too.
	 */
	public EditDefaultValuesBean$OthersBean() {
		this(new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(),
			new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(), new ValuesBean(),
			new ValuesBean(), new ValuesBean(), new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(),
			new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(),
			new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(),
			new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(), new ArrayList<EditOthersBean>(),
			new ArrayList<EditOthersBean>());
	}

	/**
	 * Stores each argument reference as given, with no copying, so the caller and this form share
	 * the same lists; a null argument leaves its field null, which reset and clone tolerate but
	 * the lookup and remove methods do not.
	 */
	public EditDefaultValuesBean$OthersBean(ValuesBean temporaryDirectory, ValuesBean followLink, ValuesBean volumeShadowCopy,
		ValuesBean filePermissions, ValuesBean archivedLogDeletion, ValuesBean openDirect,
		ValuesBean granularRestore, ValuesBean compressions, ValuesBean encryption, ValuesBean recycleBin,
		ValuesBean restoreDrill, ValuesBean fileViewer, ArrayList<EditOthersBean> editTemporaryDirectoryBeanList,
		ArrayList<EditOthersBean> editFollowLinkBeanList, ArrayList<EditOthersBean> editVolumeShadowCopyBeanList,
		ArrayList<EditOthersBean> editFilePermissionsBeanList, ArrayList<EditOthersBean> editArchivedLogDeletionBeanList,
		ArrayList<EditOthersBean> editOpenDirectBeanList, ArrayList<EditOthersBean> editGranularRestoreBeanList,
		ArrayList<EditOthersBean> editCompressionsBeanList, ArrayList<EditOthersBean> editEncryptionBeanList,
		ArrayList<EditOthersBean> editRecycleBinBeanList, ArrayList<EditOthersBean> editRestoreDrillBeanList,
		ArrayList<EditOthersBean> editFileViewerBeanList) {
		this.temporaryDirectory = temporaryDirectory;
		this.followLink = followLink;
		this.volumeShadowCopy = volumeShadowCopy;
		this.filePermissions = filePermissions;
		this.archivedLogDeletion = archivedLogDeletion;
		this.openDirect = openDirect;
		this.granularRestore = granularRestore;
		this.compressions = compressions;
		this.encryption = encryption;
		this.recycleBin = recycleBin;
		this.restoreDrill = restoreDrill;
		this.fileViewer = fileViewer;
		this.editTemporaryDirectoryBeanList = editTemporaryDirectoryBeanList;
		this.editFollowLinkBeanList = editFollowLinkBeanList;
		this.editVolumeShadowCopyBeanList = editVolumeShadowCopyBeanList;
		this.editFilePermissionsBeanList = editFilePermissionsBeanList;
		this.editArchivedLogDeletionBeanList = editArchivedLogDeletionBeanList;
		this.editOpenDirectBeanList = editOpenDirectBeanList;
		this.editGranularRestoreBeanList = editGranularRestoreBeanList;
		this.editCompressionsBeanList = editCompressionsBeanList;
		this.editEncryptionBeanList = editEncryptionBeanList;
		this.editRecycleBinBeanList = editRecycleBinBeanList;
		this.editRestoreDrillBeanList = editRestoreDrillBeanList;
		this.editFileViewerBeanList = editFileViewerBeanList;
	}

	public ValuesBean getTemporaryDirectory() {
		return temporaryDirectory;
	}

	public void setTemporaryDirectory(ValuesBean temporaryDirectory) {
		this.temporaryDirectory = temporaryDirectory;
	}

	public ValuesBean getFollowLink() {
		return followLink;
	}

	public void setFollowLink(ValuesBean followLink) {
		this.followLink = followLink;
	}

	public ValuesBean getVolumeShadowCopy() {
		return volumeShadowCopy;
	}

	public void setVolumeShadowCopy(ValuesBean volumeShadowCopy) {
		this.volumeShadowCopy = volumeShadowCopy;
	}

	public ValuesBean getFilePermissions() {
		return filePermissions;
	}

	public void setFilePermissions(ValuesBean filePermissions) {
		this.filePermissions = filePermissions;
	}

	public ValuesBean getArchivedLogDeletion() {
		return archivedLogDeletion;
	}

	public void setArchivedLogDeletion(ValuesBean archivedLogDeletion) {
		this.archivedLogDeletion = archivedLogDeletion;
	}

	public ValuesBean getOpenDirect() {
		return openDirect;
	}

	public void setOpenDirect(ValuesBean openDirect) {
		this.openDirect = openDirect;
	}

	public ValuesBean getGranularRestore() {
		return granularRestore;
	}

	public void setGranularRestore(ValuesBean granularRestore) {
		this.granularRestore = granularRestore;
	}

	public ValuesBean getCompressions() {
		return compressions;
	}

	public void setCompressions(ValuesBean compressions) {
		this.compressions = compressions;
	}

	public ValuesBean getEncryption() {
		return encryption;
	}

	public void setEncryption(ValuesBean encryption) {
		this.encryption = encryption;
	}

	public ValuesBean getRecycleBin() {
		return recycleBin;
	}

	public void setRecycleBin(ValuesBean recycleBin) {
		this.recycleBin = recycleBin;
	}

	public ArrayList<EditOthersBean> getEditRecycleBinBeanList() {
		return editRecycleBinBeanList;
	}

	/**
	 * Replaces the list reference outright; the form then reads and mutates the caller's list
	 * object directly.
	 */
	public void setEditRecycleBinBeanList(ArrayList<EditOthersBean> editRecycleBinBeanList) {
		this.editRecycleBinBeanList = editRecycleBinBeanList;
	}

	/**
	 * Scans the recycle-bin list in order and returns the first entry whose recycle-bin
	 * applied-modules id equals id, or null when nothing matches. A null or empty id returns null
	 * without scanning. The list and each entry's getRecycleBin().getAppliedModules() must be
	 * non-null.
	 */
	public EditOthersBean getEditRecycleBinBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditRecycleBinBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			// Calling equals on the argument, which the guard proved non-null, means an entry
			// whose own id is null simply fails to match instead of throwing.
			if (id.equals(bean.getRecycleBin().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Deletes only the first entry whose id matches and then stops, so a duplicate id leaves later
	 * copies in place; a null or empty id, or no match, changes nothing.
	 */
	public void removeEditRecycleBinBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditRecycleBinBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getRecycleBin().getAppliedModules().getId())) {
				// Removing through the iterator keeps the ArrayList from throwing
				// ConcurrentModificationException, which list.remove inside this loop could cause;
				// the immediate return ends the scan.
				iterator.remove();
				return;
			}
		}
	}

	public ValuesBean getRestoreDrill() {
		return restoreDrill;
	}

	public void setRestoreDrill(ValuesBean restoreDrill) {
		this.restoreDrill = restoreDrill;
	}

	public ArrayList<EditOthersBean> getEditRestoreDrillBeanList() {
		return editRestoreDrillBeanList;
	}

	public void setEditRestoreDrillBeanList(ArrayList<EditOthersBean> editRestoreDrillBeanList) {
		this.editRestoreDrillBeanList = editRestoreDrillBeanList;
	}

	/**
	 * Same first-match search as the recycle-bin lookup, reading the id through
	 * getRestoreDrill().getAppliedModules().
	 */
	public EditOthersBean getEditRestoreDrillBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditRestoreDrillBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getRestoreDrill().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first restore-drill entry with a matching id via the iterator and stops; null,
	 * empty or unmatched ids leave the list unchanged.
	 */
	public void removeEditRestoreDrillBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditRestoreDrillBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getRestoreDrill().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ValuesBean getFileViewer() {
		return fileViewer;
	}

	public void setFileViewer(ValuesBean fileViewer) {
		this.fileViewer = fileViewer;
	}

	public ArrayList<EditOthersBean> getEditFileViewerBeanList() {
		return editFileViewerBeanList;
	}

	public void setEditFileViewerBeanList(ArrayList<EditOthersBean> editFileViewerBeanList) {
		this.editFileViewerBeanList = editFileViewerBeanList;
	}

	/**
	 * First-match lookup over the file-viewer list using
	 * getFileViewer().getAppliedModules().getId(); returns null for a null or empty id or when no
	 * entry matches.
	 */
	public EditOthersBean getEditFileViewerBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFileViewerBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getFileViewer().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one file-viewer entry, the first whose id matches.
	 */
	public void removeEditFileViewerBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFileViewerBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getFileViewer().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditTemporaryDirectoryBeanList() {
		return editTemporaryDirectoryBeanList;
	}

	public void setEditTemporaryDirectoryBeanList(ArrayList<EditOthersBean> editTemporaryDirectoryBeanList) {
		this.editTemporaryDirectoryBeanList = editTemporaryDirectoryBeanList;
	}

	/**
	 * Looks up a temporary-directory entry; the id comes through getTempDir(), not a getter named
	 * after the field, and getId uses the same chain for the "TemporaryDirectoryBean" tag.
	 */
	public EditOthersBean getEditTemporaryDirectoryBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditTemporaryDirectoryBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getTempDir().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first temporary-directory entry whose getTempDir() applied-modules id matches,
	 * leaving any later duplicates.
	 */
	public void removeEditTemporaryDirectoryBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditTemporaryDirectoryBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getTempDir().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditFollowLinkBeanList() {
		return editFollowLinkBeanList;
	}

	public void setEditFollowLinkBeanList(ArrayList<EditOthersBean> editFollowLinkBeanList) {
		this.editFollowLinkBeanList = editFollowLinkBeanList;
	}

	/**
	 * Follow-link entries expose their id through the singular getAppliedModule(), unlike the
	 * recycle-bin and restore-drill chains; getId repeats this difference, and the two must stay
	 * in step.
	 */
	public EditOthersBean getEditFollowLinkBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFollowLinkBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			// Entry, its follow-link object and its applied module must all be non-null here, or
			// the chained calls throw NullPointerException.
			if (id.equals(bean.getFollowLink().getAppliedModule().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first follow-link entry with a matching singular applied-module id and returns.
	 */
	public void removeEditFollowLinkBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFollowLinkBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getFollowLink().getAppliedModule().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditVolumeShadowCopyBeanList() {
		return editVolumeShadowCopyBeanList;
	}

	public void setEditVolumeShadowCopyBeanList(ArrayList<EditOthersBean> editVolumeShadowCopyBeanList) {
		this.editVolumeShadowCopyBeanList = editVolumeShadowCopyBeanList;
	}

	/**
	 * First-match lookup over volume-shadow-copy entries via the singular getAppliedModule()
	 * chain; null for a null or empty id or no match.
	 */
	public EditOthersBean getEditVolumeShadowCopyBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditVolumeShadowCopyBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getVolumeShadowCopy().getAppliedModule().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one volume-shadow-copy entry, the first whose id matches.
	 */
	public void removeEditVolumeShadowCopyBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditVolumeShadowCopyBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getVolumeShadowCopy().getAppliedModule().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditFilePermissionsBeanList() {
		return editFilePermissionsBeanList;
	}

	public void setEditFilePermissionsBeanList(ArrayList<EditOthersBean> editFilePermissionsBeanList) {
		this.editFilePermissionsBeanList = editFilePermissionsBeanList;
	}

	/**
	 * First-match lookup over file-permission entries using
	 * getFilePermissions().getAppliedModule().getId().
	 */
	public EditOthersBean getEditFilePermissionsBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFilePermissionsBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getFilePermissions().getAppliedModule().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first file-permission entry with a matching id and stops.
	 */
	public void removeEditFilePermissionsBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditFilePermissionsBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getFilePermissions().getAppliedModule().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditArchivedLogDeletionBeanList() {
		return editArchivedLogDeletionBeanList;
	}

	public void setEditArchivedLogDeletionBeanList(ArrayList<EditOthersBean> editArchivedLogDeletionBeanList) {
		this.editArchivedLogDeletionBeanList = editArchivedLogDeletionBeanList;
	}

	/**
	 * First-match lookup over archived-log-deletion entries via the singular getAppliedModule()
	 * chain.
	 */
	public EditOthersBean getEditArchivedLogDeletionBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditArchivedLogDeletionBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getArchivedLogDeletion().getAppliedModule().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one archived-log-deletion entry with a matching id.
	 */
	public void removeEditArchivedLogDeletionBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditArchivedLogDeletionBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getArchivedLogDeletion().getAppliedModule().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditOpenDirectBeanList() {
		return editOpenDirectBeanList;
	}

	public void setEditOpenDirectBeanList(ArrayList<EditOthersBean> editOpenDirectBeanList) {
		this.editOpenDirectBeanList = editOpenDirectBeanList;
	}

	/**
	 * First-match lookup over open-direct entries via getOpenDirect().getAppliedModule().getId().
	 */
	public EditOthersBean getEditOpenDirectBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditOpenDirectBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getOpenDirect().getAppliedModule().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first open-direct entry whose id matches.
	 */
	public void removeEditOpenDirectBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditOpenDirectBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getOpenDirect().getAppliedModule().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditGranularRestoreBeanList() {
		return editGranularRestoreBeanList;
	}

	public void setEditGranularRestoreBeanList(ArrayList<EditOthersBean> editGranularRestoreBeanList) {
		this.editGranularRestoreBeanList = editGranularRestoreBeanList;
	}

	/**
	 * Granular-restore entries use the plural getAppliedModules() chain, like recycle bin and
	 * unlike follow link; returns the first match or null.
	 */
	public EditOthersBean getEditGranularRestoreBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditGranularRestoreBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getGranularRestore().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one granular-restore entry with a matching id.
	 */
	public void removeEditGranularRestoreBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditGranularRestoreBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getGranularRestore().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditCompressionsBeanList() {
		return editCompressionsBeanList;
	}

	public void setEditCompressionsBeanList(ArrayList<EditOthersBean> editCompressionsBeanList) {
		this.editCompressionsBeanList = editCompressionsBeanList;
	}

	/**
	 * First-match lookup over compression entries via
	 * getCompressions().getAppliedModules().getId().
	 */
	public EditOthersBean getEditCompressionsBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditCompressionsBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getCompressions().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes the first compression entry whose id matches and returns.
	 */
	public void removeEditCompressionsBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditCompressionsBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getCompressions().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	public ArrayList<EditOthersBean> getEditEncryptionBeanList() {
		return editEncryptionBeanList;
	}

	public void setEditEncryptionBeanList(ArrayList<EditOthersBean> editEncryptionBeanList) {
		this.editEncryptionBeanList = editEncryptionBeanList;
	}

	/**
	 * First-match lookup over encryption entries via the plural getAppliedModules() chain.
	 */
	public EditOthersBean getEditEncryptionBean(String id) {
		if (id == null || "".equals(id))
			return null;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditEncryptionBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getEncryption().getAppliedModules().getId())) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes at most one encryption entry with a matching id.
	 */
	public void removeEditEncryptionBean(String id) {
		if (id == null || "".equals(id))
			return;

		EditOthersBean bean = null;

		for (Iterator<EditOthersBean> iterator = getEditEncryptionBeanList().iterator(); iterator.hasNext();) {
			bean = iterator.next();

			if (id.equals(bean.getEncryption().getAppliedModules().getId())) {
				iterator.remove();
				return;
			}
		}
	}

	/**
	 * Struts calls reset before filling the form from request parameters; each non-null ValuesBean
	 * is reset in turn, and the twelve entry lists are left untouched.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (temporaryDirectory != null) {
			this.temporaryDirectory.reset(mapping, request);
		}
		if (followLink != null) {
			this.followLink.reset(mapping, request);
		}
		if (volumeShadowCopy != null) {
			this.volumeShadowCopy.reset(mapping, request);
		}
		if (filePermissions != null) {
			this.filePermissions.reset(mapping, request);
		}
		if (archivedLogDeletion != null) {
			this.archivedLogDeletion.reset(mapping, request);
		}
		if (openDirect != null) {
			this.openDirect.reset(mapping, request);
		}
		if (granularRestore != null) {
			this.granularRestore.reset(mapping, request);
		}
		if (compressions != null) {
			this.compressions.reset(mapping, request);
		}
		if (encryption != null) {
			this.encryption.reset(mapping, request);
		}
		if (recycleBin != null) {
			this.recycleBin.reset(mapping, request);
		}
		if (restoreDrill != null) {
			this.restoreDrill.reset(mapping, request);
		}
		if (fileViewer != null) {
			this.fileViewer.reset(mapping, request);
		}
	}

	/**
	 * Starts from a new form whose constructor already filled empty lists, then copies into it;
	 * the target is never null there, so the fallback in clone(bean) cannot loop back here.
	 */
	@Override
	public EditDefaultValuesBean$OthersBean clone() {
		return this.clone(new EditDefaultValuesBean$OthersBean());
	}

	/**
	 * Copies this form's state into the given form and returns it; a null target falls back to a
	 * fresh form. ValuesBeans are replaced by clones, while entry lists are merged into the
	 * target's existing lists.
	 */
	public EditDefaultValuesBean$OthersBean clone(EditDefaultValuesBean$OthersBean bean) {
		if (bean == null) {
			return this.clone();
		}

		// Each ValuesBean is cloned separately so the copy shares no setting object with this
		// form; a null field stays null.
		bean.setTemporaryDirectory(getTemporaryDirectory() == null ? null : getTemporaryDirectory().clone());
		bean.setFollowLink(getFollowLink() == null ? null : getFollowLink().clone());
		bean.setVolumeShadowCopy(getVolumeShadowCopy() == null ? null : getVolumeShadowCopy().clone());
		bean.setFilePermissions(getFilePermissions() == null ? null : getFilePermissions().clone());
		bean.setArchivedLogDeletion(getArchivedLogDeletion() == null ? null : getArchivedLogDeletion().clone());
		bean.setOpenDirect(getOpenDirect() == null ? null : getOpenDirect().clone());
		bean.setGranularRestore(getGranularRestore() == null ? null : getGranularRestore().clone());
		bean.setCompressions(getCompressions() == null ? null : getCompressions().clone());
		bean.setEncryption(getEncryption() == null ? null : getEncryption().clone());
		bean.setRecycleBin(getRecycleBin() == null ? null : getRecycleBin().clone());
		bean.setRestoreDrill(getRestoreDrill() == null ? null : getRestoreDrill().clone());
		bean.setFileViewer(getFileViewer() == null ? null : getFileViewer().clone());

		// The target's current list is passed in so entries with matching ids are refilled in
		// place rather than replaced. The tag string must be one getId recognises; an unknown tag
		// makes every id "", so each source entry would pair with whatever target entry is first.
		bean.setEditTemporaryDirectoryBeanList(cloneEditOthersBeanList(getEditTemporaryDirectoryBeanList(), bean.getEditTemporaryDirectoryBeanList(), "TemporaryDirectoryBean"));
		bean.setEditFollowLinkBeanList(cloneEditOthersBeanList(getEditFollowLinkBeanList(), bean.getEditFollowLinkBeanList(), "FollowLinkBean"));
		bean.setEditVolumeShadowCopyBeanList(cloneEditOthersBeanList(getEditVolumeShadowCopyBeanList(), bean.getEditVolumeShadowCopyBeanList(), "VolumeShadowCopyBean"));
		bean.setEditFilePermissionsBeanList(cloneEditOthersBeanList(getEditFilePermissionsBeanList(), bean.getEditFilePermissionsBeanList(), "FilePermissionsBean"));
		bean.setEditArchivedLogDeletionBeanList(cloneEditOthersBeanList(getEditArchivedLogDeletionBeanList(), bean.getEditArchivedLogDeletionBeanList(), "ArchivedLogDeletionBean"));
		bean.setEditOpenDirectBeanList(cloneEditOthersBeanList(getEditOpenDirectBeanList(), bean.getEditOpenDirectBeanList(), "OpenDirectBean"));
		bean.setEditGranularRestoreBeanList(cloneEditOthersBeanList(getEditGranularRestoreBeanList(), bean.getEditGranularRestoreBeanList(), "GranularRestoreBean"));
		bean.setEditCompressionsBeanList(cloneEditOthersBeanList(getEditCompressionsBeanList(), bean.getEditCompressionsBeanList(), "CompressionsBean"));
		bean.setEditEncryptionBeanList(cloneEditOthersBeanList(getEditEncryptionBeanList(), bean.getEditEncryptionBeanList(), "EncryptionBean"));
		bean.setEditRecycleBinBeanList(cloneEditOthersBeanList(getEditRecycleBinBeanList(), bean.getEditRecycleBinBeanList(), "RecycleBinBean"));
		bean.setEditRestoreDrillBeanList(cloneEditOthersBeanList(getEditRestoreDrillBeanList(), bean.getEditRestoreDrillBeanList(), "RestoreDrillBean"));
		bean.setEditFileViewerBeanList(cloneEditOthersBeanList(getEditFileViewerBeanList(), bean.getEditFileViewerBeanList(), "FileViewerBean"));

		return bean;
	}

	// Clones each source bean into the target bean with the same id, reusing target instances where they match.
	private ArrayList<EditOthersBean> cloneEditOthersBeanList(ArrayList<EditOthersBean> list, ArrayList<EditOthersBean> targetList, String beanType) {
		// A null source list returns null, so clone sets the target's list field to null as well.
		if (list == null) {
			return null;
		}
		// A target without a list gets a fresh one sized to the source.
		if (targetList == null) {
			targetList = new ArrayList<EditOthersBean>(list.size());
		}

		int i;
		// Results collect in a separate list because matched target entries are removed from
		// targetList during the scan.
		ArrayList<EditOthersBean> tempList = new ArrayList<EditOthersBean>(list.size());
		for (EditOthersBean listTemp : list) {
			i = -1;
			for (int j = 0; j < targetList.size(); j++) {
				// Linear search, so the cost grows with source size times target size; the source
				// entry's id must be non-null since equals is called on it.
				if (getId(listTemp, beanType).equals(getId(targetList.get(j), beanType))) {
					i = j;
					break;
				}
			}

			EditOthersBean temp;
			// No target entry with this id, so the source entry is cloned into a brand-new object.
			if (i == -1) {
				temp = listTemp.clone();
			} else {
				// The matched target entry is taken out so it is reused at most once. Example:
				// source ids [a, b, a] and target ids [a, c]: the first a refills target a, b and
				// the second a get new clones, and target c is dropped.
				temp = listTemp.clone(targetList.remove(i));
			}
			tempList.add(temp);
		}
		// Clearing then refilling keeps the target's own list object, so the result follows source
		// order and holds no leftover unmatched target entries.
		targetList.clear();
		targetList.addAll(tempList);

		// Returns the same list object that was passed as target, or the newly created one when
		// target was null.
		return targetList;
	}

	/**
	 * Maps a type tag to the accessor chain for that setting's id, matching the chains used by the
	 * lookup and remove methods.
	 */
	private String getId(EditOthersBean bean, String beanType) {
		if ("TemporaryDirectoryBean".equals(beanType)) {
			return bean.getTempDir().getAppliedModules().getId();
		} else if ("FollowLinkBean".equals(beanType)) {
			return bean.getFollowLink().getAppliedModule().getId();
		} else if ("VolumeShadowCopyBean".equals(beanType)) {
			return bean.getVolumeShadowCopy().getAppliedModule().getId();
		} else if ("FilePermissionsBean".equals(beanType)) {
			return bean.getFilePermissions().getAppliedModule().getId();
		} else if ("ArchivedLogDeletionBean".equals(beanType)) {
			return bean.getArchivedLogDeletion().getAppliedModule().getId();
		} else if ("OpenDirectBean".equals(beanType)) {
			return bean.getOpenDirect().getAppliedModule().getId();
		} else if ("GranularRestoreBean".equals(beanType)) {
			return bean.getGranularRestore().getAppliedModules().getId();
		} else if ("CompressionsBean".equals(beanType)) {
			return bean.getCompressions().getAppliedModules().getId();
		} else if ("EncryptionBean".equals(beanType)) {
			return bean.getEncryption().getAppliedModules().getId();
		} else if ("RecycleBinBean".equals(beanType)) {
			return bean.getRecycleBin().getAppliedModules().getId();
		} else if ("RestoreDrillBean".equals(beanType)) {
			return bean.getRestoreDrill().getAppliedModules().getId();
		} else if ("FileViewerBean".equals(beanType)) {
			return bean.getFileViewer().getAppliedModules().getId();
		}

		// Any tag not listed yields the empty string rather than null, so the equals comparison in
		// cloneEditOthersBeanList never throws on it.
		return "";
	}
}
