/*
 * Connects callbacks from a VMware restore to a restore session. Messages go to the session
 * logger, and progress objects update the restored and transferred size statistics. handleRequest
 * answers requests by their type: conflict policy, confirmations, backup type choice, text prompts
 * and login. It uses session dialogs and confirm calls, and message text comes from localized
 * resources for the handler's locale. A handled request returns true; an unsupported, cancelled or
 * failing request returns false.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public abstract class VmwareEventHandler extends LogRecord
{
	/**
	 * Every method dereferences session, so it must be non-null before any callback arrives.
	 */
	private RestoreContext session;
	private Locale          locale;

	@Override
	public void logException(String label, Throwable t)
	{
		logError(ExceptionFormatter.formatMessage(label, t, null));
	}

	@Override
	public void logError(String msg)
	{
		session.logger.error(msg);
	}

	@Override
	public void log(Object result)
	{
		String msg = toMessage(result);
		session.logger.info(msg);
		// The message is sent as progress text with -1 as the percent, unlike onProgress, which
		// sends the real percentage.
		session.logger.updateProgress(msg, "", -1);
	}

	@Override
	public void onProgress(Object result, int percent, int increment)
	{
		if (result instanceof FileProgress) // data transferred
		{
			// Each call adds its share of the file size, rounded down: a 2000-byte file with
			// increment 5 adds 2000*5/100 = 100 bytes. A 150-byte file with increment 1 adds 1
			// byte.
			long bytes = ((FileProgress) result).getSize() * increment / 100L;
			session.statistics.updateRestoredSize(StatType.ADD, bytes);

			String label = String.valueOf(percent) + "%";
			// The parent path and the name are joined with no separator added, so any separator
			// must already be in the parent path.
			session.logger.info(((FileProgress) result).getParentPath() + ((FileProgress) result).getName() + " (" + label + ")");
			session.logger.updateProgress(((FileProgress) result).getParentPath(), ((FileProgress) result).getName(), percent);
		}
		else if (result instanceof TransferProgress) // data transferred
		{
			session.statistics.updateTransferredSize(StatType.ADD, ((TransferProgress) result).getBytes());
		}
	}

	@Override
	public boolean handleRequest(Object request)
	{
		try
		{
			String msg = null;

			if (request instanceof RestoreOption)
			{
				RestoreOption opt = (RestoreOption) request;

				// conflict request
				Object target = opt.getTarget();

				// For Overwrite, the target's name (or its toString text) goes into the
				// confirmation, and the answer becomes the option's flag.
				if (opt.getPolicy() == ConflictPolicy.Overwrite)
				{
					if (target instanceof ResultDetail)
					{
						msg = ((ResultDetail) target).getName();
					}
					else
					{
						msg = target.toString();
					}

					opt.setFlag(confirmOverwrite(msg));
				}
				else if (opt.getPolicy() == ConflictPolicy.Rename)
				{
					MessageDetail detail = null;

					if (target instanceof MessageDetail)
					{
						detail = (MessageDetail) target;
					}
					else
					{
						// Rename needs a MessageDetail target; any other target returns false and
						// leaves the flag unset.
						return false;
					}

					opt.setFlag(confirmRename(detail.getOriginalName(), detail.getEntityType(), detail.getMessage()));
					if (opt.isFlag()) // only create log when it is NOT skipped
						log(Messages.source.getMessage("VMWARE_RENAME", locale, new Object[] { detail.getOriginalName(), detail.getEntityType(), detail.getMessage() }));
				}
				else
				{
					// Any policy other than Overwrite or Rename is reported as unhandled.
					return false;
				}

				return true;
			}
			else if (request instanceof ConfirmRequest)
			{
				// confirm request
				ConfirmRequest q = (ConfirmRequest) request;
				Object d = q.getTarget();

				if (q.getType() == ConfirmType.Confirm)
				{
					if (d instanceof String)
					{
						msg = (String) d;
					}
					else
					{
						msg = d.toString();
					}

					Answer answer = session.ask(3, new String[] { msg });
					// Only YES or YES_TO_ALL counts as confirmed; every other answer leaves the
					// request unconfirmed.
					q.setConfirmed(answer == Answer.YES || answer == Answer.YES_TO_ALL);
				}
				else if (q.getType() == ConfirmType.OverwriteVm)
				{
					if (d instanceof ResultDetail)
					{
						msg = ((ResultDetail) d).getName();
					}
					else
					{
						msg = d.toString();
					}

					q.setConfirmed(confirmVmReplace(session, msg));
				}
				else if (q.getType() == ConfirmType.GenerateNewVmUuid)
				{
					if (d instanceof ResultDetail)
					{
						msg = ((ResultDetail) d).getName();
					}
					else
					{
						msg = d.toString();
					}

					q.setConfirmed(confirmNewVmUuid(msg));

					if (q.isConfirmed()) // generate new UUID
						log(Messages.source.getMessage("VMWARE_VM_NEW_UUID", locale, new Object[] { msg }));
				}
				else if (q.getType() == ConfirmType.RemoveUnRefDisk)
				{
					if (d instanceof ResultDetail)
					{
						msg = ((ResultDetail) d).getName();
					}
					else
					{
						msg = d.toString();
					}

					q.setConfirmed(confirmRemoveUnrefDisk(msg));
				}
				else
				{
					// Any confirm type not listed above is reported as unhandled.
					return false;
				}
				return true;
			}
			else if (request instanceof ConfigNode)
			{
				ConfigNode node = (ConfigNode) request;

				// backup type config
				if (session.backupTypeDialog == null)
				{
					return false;
				}

				List list = node.getChildren();

				List<BackupTypeInfo> list2 = new LinkedList<BackupTypeInfo>();
				BackupTypeInfo[]     infos = null;

				int    selectedIndex = 0;
				String selectedLabel = node.getLabel();

				// Builds the choices in child order. selectedIndex ends as the last child whose
				// label equals the node's label, or 0 if none does: with labels A, B, C and node
				// label C, the index is 2. A child that is not a TypeOption throws and ends in the
				// catch below.
				for (int i = 0; i < list.size(); i++)
				{
					TypeOption projType = (TypeOption) list.get(i);
					list2.add(new BackupTypeInfo(projType.getLabel(), projType.getDescription()));

					if (selectedLabel.equals(projType.getLabel()))
					{
						selectedIndex = i;
					}
				}

				ResultDetail resultDetail = null;
				Object       value        = node.getValue();
				// The node value must be a ResultDetail, because its type and name feed the
				// dialog's description.
				if (value instanceof ResultDetail)
				{
					resultDetail = (ResultDetail) value;
				}
				else
				{
					return false;
				}

				infos = (BackupTypeInfo[]) list2.toArray(new BackupTypeInfo[list2.size()]);

				session.backupTypeDialog.show(3, VddkEndpoints.buildVmDescription(resultDetail.getType(), resultDetail.getName(), node.getName(), locale), infos, selectedIndex);

				// A null selection is treated as a cancel, and the node's label stays unchanged.
				if (session.backupTypeDialog.getSelected() != null)
				{
					node.setLabel(session.backupTypeDialog.getSelected().getName());
					return true;
				}

				return false;
			}
			else if (request instanceof PromptRequest)
			{
				PromptRequest prompt = (PromptRequest) request;

				// prompt UI
				if (session.loginDialog == null)
				{
					return false;
				}

				session.loginDialog.showPrompt(prompt.getPrompt());
				// The response is set only when the dialog closes with OK.
				if (session.loginDialog.getResult() == DialogResult.OK)
				{
					prompt.setResponse(session.loginDialog.getInput());
				}
				else
				{
					return false;
				}

				return true;
			}
			else if (request instanceof ResultHolder) // holder
			{
				ResultHolder holder = (ResultHolder) request;
				Object       value  = holder.getValue();
				if (value instanceof String)
				{
					msg = (String) value;
				}
				else
				{
					msg = value.toString();
				}

				String[] result = requestLogin(msg);

				// requestLogin returns null when there is no dialog or the dialog is cancelled.
				// Otherwise element 0, the input, becomes the key and element 1, the password,
				// becomes the label.
				if (result != null && result.length >= 2)
				{
					holder.setKeyAndLabel(result[0], result[1]);
				}
				else
				{
					return false;
				}

				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Throwable t)
		{
			// Exceptions from any branch are logged with the label "handleRequest" and reported as
			// a failure with a null argument, and false is returned.
			logException("handleRequest", t);
			session.logger.reportFailure(null);

			return false;
		}
	}

	private boolean confirmOverwrite(String s)
	{
		return session.confirm("overwriteEntity", 2, new String[] { Messages.source.getMessage("VMWARE_CONFIRM_OVERWRITE", locale, new Object[] { s }) });
	}

	private boolean confirmRename(String s1, String s2, String s3)
	{
		return session.confirm("renameEntity", 2, new String[] { Messages.source.getMessage("VMWARE_CONFIRM_RENAME", locale, new Object[] { s1, s3 }) });
	}

	private boolean confirmNewVmUuid(String s)
	{
		return session.confirm("newVmUuid", 2, new String[] { Messages.source.getMessage("VMWARE_CONFIRM_VM_UUID_CONFLICT", locale, new Object[] { s }) });
	}

	private boolean confirmRemoveUnrefDisk(String s1)
	{
		// Unlike the other confirmations, this passes two strings, the localized question and the
		// disk name, with 3 instead of 2.
		return session.confirm("removeUnRefDisk", 3, new String[] { Messages.source.getMessage("REMOVE_UNREFERENCED_DISK_QUESTION", locale), s1 });
	}

	private boolean confirmVmReplace(RestoreContext session, String s1)
	{
		// Passes two localized lines: one saying the VM already exists, then the replace question.
		return session.confirm("vmReplace", 2, new String[] { Messages.source.getMessage("VMWARE_CONFIRM_VM_EXIST", locale, new Object[] { s1 }), Messages.source.getMessage("VMWARE_REPLACE_VM", locale) });
	}

	/**
	 * Returns {input, password} only when a login dialog exists and closes with OK; otherwise it
	 * returns null.
	 */
	public String[] requestLogin(String msg)
	{
		String[] result = null;

		if (session.loginDialog != null)
		{
			session.loginDialog.showLogin(msg, Messages.source.getMessage("VMWARE_LOGIN_INFO_REQUEST", locale));

			if (session.loginDialog.getResult() == DialogResult.OK)
			{
				result = new String[] { session.loginDialog.getInput(), session.loginDialog.getPassword() };
			}
		}

		return result;
	}

	private String toMessage(Object result)
	{
		// A String is returned unchanged. Four RestoreResult statuses map to localized text, and
		// CreateEntity text is wrapped in a general message template. Anything else falls back to
		// toString, which throws for a null result.
		String msg = null;

		if (result instanceof String)
		{
			msg = (String) result;
		}
		else if (result instanceof RestoreResult)
		{
			RestoreResult   r      = (RestoreResult) result;
			ResultDetail    detail = r.getDetail();
			RestoreStatus   status = r.getStatus();

			if (status == RestoreStatus.SkipRestore)
			{
				msg = Messages.source.getMessage("VMWARE_RESTORE_SKIP", locale, new Object[] { detail.getName() });
			}
			else if (status == RestoreStatus.CreateEntity)
			{
				msg = Messages.source.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { Messages.source.getMessage("VMWARE_CREATE", locale, new Object[] { detail.getName() }) });
			}
			else if (status == RestoreStatus.HostLoginFail)
			{
				msg = Messages.source.getMessage("VMWARE_LOGIN_FAILED", locale, new Object[] { detail.getName() });
			}
			else if (status == RestoreStatus.NoHost)
			{
				msg = Messages.source.getMessage("VMWARE_RESTORE_NOHOST", locale, new Object[] { detail.getName() });
			}

		}

		if (msg == null)
		{
			msg = result.toString();
		}

		return msg;
	}
}
