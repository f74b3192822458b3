package com.ixdaria.cbs.obs.policy.values.def;

import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The "general" part of a policy's default (and preempted) values: per backup set module, one
 * ValuesBean section and the list of EditGeneralBean entries added on that module's page. An
 * entry is found by the id of its applied module, read the way the module's edit action reads it
 * (EditName, EditMySQL, EditVMware, EditWinSysBkp, ...).
 */
public class EditDefaultValuesBean$GeneralBean extends ActionForm {
	private ValuesBean name = new ValuesBean();
	private ValuesBean lotusDomino = new ValuesBean();
	private ValuesBean lotusNotes = new ValuesBean();
	private ValuesBean msSysBkp = new ValuesBean();
	private ValuesBean msSysStateBkp = new ValuesBean();
	private ValuesBean mySQLServer = new ValuesBean();
	private ValuesBean mariaDBServer = new ValuesBean();
	private ValuesBean postgreSQLServer = new ValuesBean();
	private ValuesBean tiberoDbServer = new ValuesBean();
	private ValuesBean oracleDbServer = new ValuesBean();
	private ValuesBean vmwareHost = new ValuesBean();
	private ValuesBean shadowProtect = new ValuesBean();
	private ValuesBean winUserAuth = new ValuesBean();
	private ArrayList<EditGeneralBean> editNameList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editLotusDominoList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editLotusNotesList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editMSSysBkpList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editMSSysStateBkpList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editMySQLServerList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editMariaDBServerList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editPostgreSQLServerList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editTiberoDBServerList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editOracleDbServerList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editVMwareHostList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editShadowProtectList = new ArrayList<EditGeneralBean>();
	private ArrayList<EditGeneralBean> editWinUserAuthList = new ArrayList<EditGeneralBean>();

	public ValuesBean getName() {
		return name;
	}

	public void setName(ValuesBean name) {
		this.name = name;
	}

	public ArrayList<EditGeneralBean> getEditNameList() {
		return editNameList;
	}

	public void setEditNameList(ArrayList<EditGeneralBean> editNameList) {
		this.editNameList = editNameList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditNameBean(String id) {
		if (id == null || "".equals(id) || editNameList == null)
			return null;
		for (EditGeneralBean bean : editNameList) {
			if (id.equals(bean.getAppliedModules().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditNameBean(String id) {
		if (id == null || "".equals(id) || editNameList == null)
			return;
		for (Iterator<EditGeneralBean> it = editNameList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getAppliedModules().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getLotusDomino() {
		return lotusDomino;
	}

	public void setLotusDomino(ValuesBean lotusDomino) {
		this.lotusDomino = lotusDomino;
	}

	public ArrayList<EditGeneralBean> getEditLotusDominoList() {
		return editLotusDominoList;
	}

	public void setEditLotusDominoList(ArrayList<EditGeneralBean> editLotusDominoList) {
		this.editLotusDominoList = editLotusDominoList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditLotusDominoBean(String id) {
		if (id == null || "".equals(id) || editLotusDominoList == null)
			return null;
		for (EditGeneralBean bean : editLotusDominoList) {
			if (id.equals(bean.getLotusDomino().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditLotusDominoBean(String id) {
		if (id == null || "".equals(id) || editLotusDominoList == null)
			return;
		for (Iterator<EditGeneralBean> it = editLotusDominoList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getLotusDomino().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getLotusNotes() {
		return lotusNotes;
	}

	public void setLotusNotes(ValuesBean lotusNotes) {
		this.lotusNotes = lotusNotes;
	}

	public ArrayList<EditGeneralBean> getEditLotusNotesList() {
		return editLotusNotesList;
	}

	public void setEditLotusNotesList(ArrayList<EditGeneralBean> editLotusNotesList) {
		this.editLotusNotesList = editLotusNotesList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditLotusNotesBean(String id) {
		if (id == null || "".equals(id) || editLotusNotesList == null)
			return null;
		for (EditGeneralBean bean : editLotusNotesList) {
			if (id.equals(bean.getLotusNotes().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditLotusNotesBean(String id) {
		if (id == null || "".equals(id) || editLotusNotesList == null)
			return;
		for (Iterator<EditGeneralBean> it = editLotusNotesList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getLotusNotes().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getMsSysBkp() {
		return msSysBkp;
	}

	public void setMsSysBkp(ValuesBean msSysBkp) {
		this.msSysBkp = msSysBkp;
	}

	public ArrayList<EditGeneralBean> getEditMSSysBkpList() {
		return editMSSysBkpList;
	}

	public void setEditMSSysBkpList(ArrayList<EditGeneralBean> editMSSysBkpList) {
		this.editMSSysBkpList = editMSSysBkpList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditMSSysBkpBean(String id) {
		if (id == null || "".equals(id) || editMSSysBkpList == null)
			return null;
		for (EditGeneralBean bean : editMSSysBkpList) {
			if (id.equals(bean.getMsSystem().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditMSSysBkpBean(String id) {
		if (id == null || "".equals(id) || editMSSysBkpList == null)
			return;
		for (Iterator<EditGeneralBean> it = editMSSysBkpList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getMsSystem().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getMsSysStateBkp() {
		return msSysStateBkp;
	}

	public void setMsSysStateBkp(ValuesBean msSysStateBkp) {
		this.msSysStateBkp = msSysStateBkp;
	}

	public ArrayList<EditGeneralBean> getEditMSSysStateBkpList() {
		return editMSSysStateBkpList;
	}

	public void setEditMSSysStateBkpList(ArrayList<EditGeneralBean> editMSSysStateBkpList) {
		this.editMSSysStateBkpList = editMSSysStateBkpList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditMSSysStateBkpBean(String id) {
		if (id == null || "".equals(id) || editMSSysStateBkpList == null)
			return null;
		for (EditGeneralBean bean : editMSSysStateBkpList) {
			if (id.equals(bean.getMsSystemState().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditMSSysStateBkpBean(String id) {
		if (id == null || "".equals(id) || editMSSysStateBkpList == null)
			return;
		for (Iterator<EditGeneralBean> it = editMSSysStateBkpList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getMsSystemState().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getMySQLServer() {
		return mySQLServer;
	}

	public void setMySQLServer(ValuesBean mySQLServer) {
		this.mySQLServer = mySQLServer;
	}

	public ArrayList<EditGeneralBean> getEditMySQLServerList() {
		return editMySQLServerList;
	}

	public void setEditMySQLServerList(ArrayList<EditGeneralBean> editMySQLServerList) {
		this.editMySQLServerList = editMySQLServerList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditMySQLBean(String id) {
		if (id == null || "".equals(id) || editMySQLServerList == null)
			return null;
		for (EditGeneralBean bean : editMySQLServerList) {
			if (id.equals(bean.getMySQL().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditMySQLBean(String id) {
		if (id == null || "".equals(id) || editMySQLServerList == null)
			return;
		for (Iterator<EditGeneralBean> it = editMySQLServerList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getMySQL().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getMariaDBServer() {
		return mariaDBServer;
	}

	public void setMariaDBServer(ValuesBean mariaDBServer) {
		this.mariaDBServer = mariaDBServer;
	}

	public ArrayList<EditGeneralBean> getEditMariaDBServerList() {
		return editMariaDBServerList;
	}

	public void setEditMariaDBServerList(ArrayList<EditGeneralBean> editMariaDBServerList) {
		this.editMariaDBServerList = editMariaDBServerList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditMariaDBBean(String id) {
		if (id == null || "".equals(id) || editMariaDBServerList == null)
			return null;
		for (EditGeneralBean bean : editMariaDBServerList) {
			if (id.equals(bean.getMariaDB().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditMariaDBBean(String id) {
		if (id == null || "".equals(id) || editMariaDBServerList == null)
			return;
		for (Iterator<EditGeneralBean> it = editMariaDBServerList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getMariaDB().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getPostgreSQLServer() {
		return postgreSQLServer;
	}

	public void setPostgreSQLServer(ValuesBean postgreSQLServer) {
		this.postgreSQLServer = postgreSQLServer;
	}

	public ArrayList<EditGeneralBean> getEditPostgreSQLServerList() {
		return editPostgreSQLServerList;
	}

	public void setEditPostgreSQLServerList(ArrayList<EditGeneralBean> editPostgreSQLServerList) {
		this.editPostgreSQLServerList = editPostgreSQLServerList;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditPostgreSQLBean(String id) {
		if (id == null || "".equals(id) || editPostgreSQLServerList == null)
			return;
		for (Iterator<EditGeneralBean> it = editPostgreSQLServerList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getPostgreSQL().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getTiberoDbServer() {
		return tiberoDbServer;
	}

	public void setTiberoDbServer(ValuesBean tiberoDbServer) {
		this.tiberoDbServer = tiberoDbServer;
	}

	public ArrayList<EditGeneralBean> getEditTiberoDBServerList() {
		return editTiberoDBServerList;
	}

	public void setEditTiberoDBServerList(ArrayList<EditGeneralBean> editTiberoDBServerList) {
		this.editTiberoDBServerList = editTiberoDBServerList;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditTiberoBean(String id) {
		if (id == null || "".equals(id) || editTiberoDBServerList == null)
			return;
		for (Iterator<EditGeneralBean> it = editTiberoDBServerList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getTibero().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getOracleDbServer() {
		return oracleDbServer;
	}

	public void setOracleDbServer(ValuesBean oracleDbServer) {
		this.oracleDbServer = oracleDbServer;
	}

	public ArrayList<EditGeneralBean> getEditOracleDbServerList() {
		return editOracleDbServerList;
	}

	public void setEditOracleDbServerList(ArrayList<EditGeneralBean> editOracleDbServerList) {
		this.editOracleDbServerList = editOracleDbServerList;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditOracleBean(String id) {
		if (id == null || "".equals(id) || editOracleDbServerList == null)
			return;
		for (Iterator<EditGeneralBean> it = editOracleDbServerList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getOracle().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getVmwareHost() {
		return vmwareHost;
	}

	public void setVmwareHost(ValuesBean vmwareHost) {
		this.vmwareHost = vmwareHost;
	}

	public ArrayList<EditGeneralBean> getEditVMwareHostList() {
		return editVMwareHostList;
	}

	public void setEditVMwareHostList(ArrayList<EditGeneralBean> editVMwareHostList) {
		this.editVMwareHostList = editVMwareHostList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditVMwareBean(String id) {
		if (id == null || "".equals(id) || editVMwareHostList == null)
			return null;
		for (EditGeneralBean bean : editVMwareHostList) {
			if (id.equals(bean.getVmware().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditVMwareBean(String id) {
		if (id == null || "".equals(id) || editVMwareHostList == null)
			return;
		for (Iterator<EditGeneralBean> it = editVMwareHostList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getVmware().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getShadowProtect() {
		return shadowProtect;
	}

	public void setShadowProtect(ValuesBean shadowProtect) {
		this.shadowProtect = shadowProtect;
	}

	public ArrayList<EditGeneralBean> getEditShadowProtectList() {
		return editShadowProtectList;
	}

	public void setEditShadowProtectList(ArrayList<EditGeneralBean> editShadowProtectList) {
		this.editShadowProtectList = editShadowProtectList;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditShadowProtectBean(String id) {
		if (id == null || "".equals(id) || editShadowProtectList == null)
			return;
		for (Iterator<EditGeneralBean> it = editShadowProtectList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getShadowProtect().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getWinUserAuth() {
		return winUserAuth;
	}

	public void setWinUserAuth(ValuesBean winUserAuth) {
		this.winUserAuth = winUserAuth;
	}

	public ArrayList<EditGeneralBean> getEditWinUserAuthList() {
		return editWinUserAuthList;
	}

	public void setEditWinUserAuthList(ArrayList<EditGeneralBean> editWinUserAuthList) {
		this.editWinUserAuthList = editWinUserAuthList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditGeneralBean getEditWinUserAuthBean(String id) {
		if (id == null || "".equals(id) || editWinUserAuthList == null)
			return null;
		for (EditGeneralBean bean : editWinUserAuthList) {
			if (id.equals(bean.getWinUserAuth().getAppliedModules().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditWinUserAuthBean(String id) {
		if (id == null || "".equals(id) || editWinUserAuthList == null)
			return;
		for (Iterator<EditGeneralBean> it = editWinUserAuthList.iterator(); it.hasNext();) {
			EditGeneralBean bean = it.next();
			if (id.equals(bean.getWinUserAuth().getAppliedModules().getId())) {
				it.remove();
				return;
			}
		}
	}

	/** Passes the reset on to each section, as EditDefaultValuesBean does for its own. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (name != null)
			name.reset(mapping, request);
		if (lotusDomino != null)
			lotusDomino.reset(mapping, request);
		if (lotusNotes != null)
			lotusNotes.reset(mapping, request);
		if (msSysBkp != null)
			msSysBkp.reset(mapping, request);
		if (msSysStateBkp != null)
			msSysStateBkp.reset(mapping, request);
		if (mySQLServer != null)
			mySQLServer.reset(mapping, request);
		if (mariaDBServer != null)
			mariaDBServer.reset(mapping, request);
		if (postgreSQLServer != null)
			postgreSQLServer.reset(mapping, request);
		if (tiberoDbServer != null)
			tiberoDbServer.reset(mapping, request);
		if (oracleDbServer != null)
			oracleDbServer.reset(mapping, request);
		if (vmwareHost != null)
			vmwareHost.reset(mapping, request);
		if (shadowProtect != null)
			shadowProtect.reset(mapping, request);
		if (winUserAuth != null)
			winUserAuth.reset(mapping, request);
	}

	/** A copy with each section and each entry cloned on its own; a null stays null. */
	@Override
	public EditDefaultValuesBean$GeneralBean clone() {
		EditDefaultValuesBean$GeneralBean bean = new EditDefaultValuesBean$GeneralBean();
		bean.setName(name == null ? null : name.clone());
		bean.setLotusDomino(lotusDomino == null ? null : lotusDomino.clone());
		bean.setLotusNotes(lotusNotes == null ? null : lotusNotes.clone());
		bean.setMsSysBkp(msSysBkp == null ? null : msSysBkp.clone());
		bean.setMsSysStateBkp(msSysStateBkp == null ? null : msSysStateBkp.clone());
		bean.setMySQLServer(mySQLServer == null ? null : mySQLServer.clone());
		bean.setMariaDBServer(mariaDBServer == null ? null : mariaDBServer.clone());
		bean.setPostgreSQLServer(postgreSQLServer == null ? null : postgreSQLServer.clone());
		bean.setTiberoDbServer(tiberoDbServer == null ? null : tiberoDbServer.clone());
		bean.setOracleDbServer(oracleDbServer == null ? null : oracleDbServer.clone());
		bean.setVmwareHost(vmwareHost == null ? null : vmwareHost.clone());
		bean.setShadowProtect(shadowProtect == null ? null : shadowProtect.clone());
		bean.setWinUserAuth(winUserAuth == null ? null : winUserAuth.clone());
		bean.setEditNameList(cloneList(editNameList));
		bean.setEditLotusDominoList(cloneList(editLotusDominoList));
		bean.setEditLotusNotesList(cloneList(editLotusNotesList));
		bean.setEditMSSysBkpList(cloneList(editMSSysBkpList));
		bean.setEditMSSysStateBkpList(cloneList(editMSSysStateBkpList));
		bean.setEditMySQLServerList(cloneList(editMySQLServerList));
		bean.setEditMariaDBServerList(cloneList(editMariaDBServerList));
		bean.setEditPostgreSQLServerList(cloneList(editPostgreSQLServerList));
		bean.setEditTiberoDBServerList(cloneList(editTiberoDBServerList));
		bean.setEditOracleDbServerList(cloneList(editOracleDbServerList));
		bean.setEditVMwareHostList(cloneList(editVMwareHostList));
		bean.setEditShadowProtectList(cloneList(editShadowProtectList));
		bean.setEditWinUserAuthList(cloneList(editWinUserAuthList));
		return bean;
	}

	private static ArrayList<EditGeneralBean> cloneList(ArrayList<EditGeneralBean> list) {
		if (list == null)
			return null;
		ArrayList<EditGeneralBean> copy = new ArrayList<EditGeneralBean>();
		for (EditGeneralBean bean : list)
			copy.add(bean == null ? null : bean.clone());
		return copy;
	}
}
