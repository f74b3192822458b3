/*
 * Captures vCenter scheduled tasks and recreates them during a restore. loadCustomFields reads
 * every task from the ScheduledTaskManager, sorts them by name and wraps each one's info in a
 * ScheduledTaskItem. serialize writes a count followed by each item, and deserialize reads them
 * back and recovers ownerPath from the full path. configure refreshes each stored item and looks
 * for a server task with the same name. Depending on the answers to the context's prompts, it then
 * skips the item, deletes the existing task, renames the new one, or reports a skip. Remaining
 * tasks are created on an entity, a profile object or the storage resource manager, and failures
 * are combined into one exception.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ScheduledTaskInfo;
import com.vmware.vim25.ScheduledTaskSpec;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ManagedObject;
import com.vmware.vim25.mo.ScheduledTask;
import com.vmware.vim25.mo.ScheduledTaskManager;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.StorageResourceManager;
import com.vmware.vim25.mo.util.MorUtil;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VCenterScheduledTasks extends ManagedEntityConfig {
	private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterScheduledTasks;
	
	/**
	 * Null when nothing was loaded or the stream held no tasks; configure then restores nothing
	 * and serialize writes a count of zero.
	 */
	private ScheduledTaskItem[] taskItems = null;
	private String ownerPath;
	
	private VCenterScheduledTasks(ServiceContext context, AttribOptions options, String ownerPath) {
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.ownerPath = ownerPath;
		this.initFromContext(options);
	}
	
	VCenterScheduledTasks(ServiceContext context, short type, int id, int extentId, String name, byte[] attribBytes) {
		super(context, type, id, extentId, name, attribBytes);
	}

	/**
	 * Stand alone entry point to create the configuration object
	 */
	public static VCenterScheduledTasks create(ServiceContext context, AttribOptions options, String ownerPath) {
		if(context == null || options == null) return null;
		return new VCenterScheduledTasks(context, options, ownerPath);
	}


	@Override
	public ClassType getStreamHelper() { return classType; }
	
	@Override
	public String getResourceName() {
		return Type.VCenterScheduledTasks.toString();
	}

	@Override
	public String getLookupName() { return ""; }

	public ManagedEntity ensureLoaded() { 
		return null;
	}
	
	@Override
	public ManagedEntity getEntity2() { return ensureLoaded(); }

	@Override
	public ManagedEntity findEntity() {
		ServiceInstance serverInstance = context.getServiceInstance();
		return serverInstance.getRootFolder();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity) {
		AttribOptions options = AttribOptions.createDefault();
		saveToContext(options);
		return this.equals(create(context, options, ownerPath));
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean filterConfigured) { return null; }

	@Override
	protected void buildEntity() { return; }

	@SneakyThrows
	@SuppressWarnings("deprecation")
	@Override
	protected void configure(ManagedEntity entity, boolean configuredOnly, boolean hasConfigs) {
		if(configuredOnly) {
			ArrayList<String> errors = new ArrayList<String>();
			
			// restore scheduled tasks
			ServiceInstance serverInstance = context.getServiceInstance();
			
			ScheduledTaskManager scheduledTaskManager = serverInstance.getScheduledTaskManager();
			if(scheduledTaskManager != null && taskItems != null) {
				for(ScheduledTaskItem item : taskItems) {
					// Get all the required information
					try {
						// refresh must succeed before the item's type, spec or target are used; on
						// failure the error is recorded and the item is skipped.
						item.refresh();
					} catch(Exception e) {
						errors.add(ServiceContext.newError("Fail to config \"" + item.getSpec().getName() + "\"", e));
						continue;
					}
					
					IConfigUtils.SchedulerObjectType configuredType = item.getType();
					// Unknown items are dropped without adding anything to errors.
					if(configuredType == IConfigUtils.SchedulerObjectType.Unknown) continue;	// skip if unknown type
					
					boolean needToRestore = true;

					// check existing scheduled tasks
					ScheduledTaskSpec taskSpec = item.getSpec();
					try {
						// The server's task list is fetched again for each item, so a task removed
						// while handling an earlier item is no longer seen.
						ScheduledTask[] scheduledTasks = scheduledTaskManager.getScheduledTasks();
						for(int i=0; i<scheduledTasks.length; i++) {
							String specName = taskSpec.getName();
							String encodedSpecName = ServiceContext.encodeName(specName);
							
							ScheduledTaskInfo taskInfo = scheduledTasks[i].getInfo();
							// Only a server task with exactly the same name is a candidate, and
							// the break below means at most the first such task is handled.
							if(!taskInfo.getName().equals(specName)) continue;
							
							// An existing task whose settings match the stored item makes creation
							// unnecessary.
							if(item.matches(new ScheduledTaskItem(context, taskInfo))) {
								needToRestore = false;
								break;	// identical task existed no need to restore
							}
							
							String description = context.describe("Scheduled Tasks", specName);
							String newName = context.getRestoreHandler().makeUniqueName(specName); // getOptions().toUniqueName: the restore handler's unique name, as ManagedEntityConfig renames alarms
							String novelName = ServiceContext.encodeName(newName);
							ExistingAlarmCheck askDelete = new ExistingAlarmCheck(description);
							RenameAttribPrompt askRename = new RenameAttribPrompt(description, encodedSpecName, novelName);
							
							// The delete prompt is asked first, and the rename prompt only if that
							// is declined. If both are declined, a SKIP_RESTORE event is reported
							// and nothing is created. Example: declining delete and accepting
							// rename sets the spec to the unique name and creates the task under
							// it.
							if(context.ask(askDelete) && askDelete.shouldRemove()) {
								scheduledTasks[i].removeScheduledTask();
							} else if(context.ask(askRename) && askRename.shouldRename()) {
								taskSpec.setName(newName);				// Rename
							} else {
								context.report(new RestoreEvent("SKIP_RESTORE", description, encodedSpecName));
								needToRestore = false;
							}
							break;
						}
						
						// restore if required
						if(needToRestore) {
							// The stored type picks the call. ManagedEntity targets use
							// createScheduledTask, while Profile and StorageResourceManager
							// targets use createObjectScheduledTask. A null target creates nothing
							// and records no error.
							if(configuredType == IConfigUtils.SchedulerObjectType.ManagedEntity) {
								ManagedEntity entity2 = item.getEntity();
								if(entity2 != null) {
									scheduledTaskManager.createScheduledTask(entity2, taskSpec);
								}
							} else if(configuredType == IConfigUtils.SchedulerObjectType.Profile) {
								ManagedObject object = item.getObject();
								if(object != null) {
									scheduledTaskManager.createObjectScheduledTask(object, taskSpec);
								}
							} else if(configuredType == IConfigUtils.SchedulerObjectType.StorageResourceManager) {
								StorageResourceManager srm = null;
								// The storage resource manager is looked up from the live service
								// content rather than from the stored item.
								ManagedObjectReference srmRef = serverInstance.getServiceContent().getStorageResourceManager();
								if(srmRef != null) {
									srm = (StorageResourceManager)MorUtil.createExactManagedObject(serverInstance.getServerConnection(), srmRef);
									if(srm != null) {
										scheduledTaskManager.createObjectScheduledTask(srm, item.getSpec()); 
									}
								}
							}
						}
					} catch(Exception e) {
						// Any failure while checking or creating is recorded under the spec's
						// name, and the next item continues.
						errors.add(ServiceContext.newError("Fail to config \"" + item.getSpec().getName() + "\"", e));
					}
				}
			}
			
			// Example: one failure gives "Fail to restore scheduler setting ,err1". Throwing here
			// skips super.reapply.
			if(errors.size() > 0) {
				String s = "Fail to restore scheduler setting";
				for(String err : errors) {
					s += " ," + err; 
				}
				throw new Exception(s);
			}
		}
		
        // default behavior
		super.reapply(hasConfigs);
	}

	@Override
	protected boolean isConfigured() { return true; }

	@Override
	public void loadCustomFields() {
		super.loadCustomFields();
		// Cleared first so that a missing manager or task list leaves null rather than tasks from
		// an earlier load.
		taskItems = null;
		
		ServiceInstance serverInstance = context.getServiceInstance();
		ScheduledTaskManager manager = serverInstance.getScheduledTaskManager();
		if(manager == null) return;
		
		ScheduledTask[] scheduledTasks = manager.getScheduledTasks();
		if(scheduledTasks == null) return;

		ArrayList<ScheduledTask> list = new ArrayList<ScheduledTask>();
		for(ScheduledTask scheduledTask : scheduledTasks) list.add(scheduledTask);

		// sort the tasks
		sortAlarms(list);
		taskItems = new ScheduledTaskItem[list.size()];
		for(int i=0; i<list.size(); i++) {
			taskItems[i] = new ScheduledTaskItem(context, list.get(i).getInfo());
		}
	}

	@Override
	public void serialize(DataOutput out) {
		super.serialize(out);
		
		if(taskItems == null) {
			// A null array is written as a count of zero, which deserialize reads back as no
			// tasks.
			writeCount(out, 0);
		} else {
			writeCount(out, taskItems.length);
			for(ScheduledTaskItem attrib : taskItems) {
				attrib.serialize(out);
			}
		}
	}

	@Override
	public void deserialize(DataInput in) {
		super.deserialize(in);
		
		// readLength returns a short; a count of zero or less creates no array and leaves
		// taskItems as it was.
		short cnt = readLength(in);
		if(cnt > 0) {
			taskItems = new ScheduledTaskItem[cnt];
			for(int i=0; i<cnt; i++) { 
				// The cast to ScheduledTaskInfo selects that constructor overload for a null
				// argument; the item is then filled from the stream.
				taskItems[i] = new ScheduledTaskItem(context, (ScheduledTaskInfo)null);
				taskItems[i].deserialize(in);
			}
		}
		
		String fullPath = getFullPath();
		
		// fails when the path is null or has no "/"
		try {
			ownerPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		} catch(Exception e) {
			ownerPath = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean same = ( obj instanceof VCenterScheduledTasks );
		if(same) {
			VCenterScheduledTasks that = (VCenterScheduledTasks)obj;
			same &= this.getChecksum() == that.getChecksum();
		}
		return same;
	}

	@Override
	protected String computePath() {
		if(ownerPath != null) {
			return ownerPath + "/" + getName2();
		} else {
			return getName2();
		}
	}

	private void sortAlarms(ArrayList<ScheduledTask> list) {
		// Compares by task name; tasks that are not ScheduledTask instances, or whose info cannot
		// be read, compare as equal.
		Collections.sort(list, new Comparator() {
			public int compare(Object obj1, Object obj2) {
				try {
					String str1 = "";
					String str2 = "";

					if(    !(obj1 instanceof ScheduledTask) 
						|| !(obj2 instanceof ScheduledTask)
					) return 0;

					str1 = ((ScheduledTask)obj1).getInfo().getName();
					str2 = ((ScheduledTask)obj2).getInfo().getName();
					return str1.compareTo(str2);
				} catch(Exception e){}
				return 0;
			}
		});
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}
