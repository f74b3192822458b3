/*
 * Turns a scheduled task's info into a spec plus a description of the object the task runs on, and
 * writes both to a binary stream. The constructor copies the action, description, enabled flag,
 * name, notification and scheduler into a new ScheduledTaskSpec. As a side effect it resolves the
 * task object into a target type, with either a reference or a profile name. serialize() writes
 * the task spec, then the target type and the matching target data. Scheduler and action values
 * are dispatched by runtime type to writers that emit a type tag followed by their fields; an
 * unrecognised type raises a VmException that is rethrown unchecked.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.Action;
import com.vmware.vim25.AfterStartupTaskScheduler;
import com.vmware.vim25.ClusterConfigSpecEx;
import com.vmware.vim25.CreateTaskAction;
import com.vmware.vim25.DailyTaskScheduler;
import com.vmware.vim25.HostConnectSpec;
import com.vmware.vim25.HourlyTaskScheduler;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.MethodAction;
import com.vmware.vim25.MethodActionArgument;
import com.vmware.vim25.MonthlyByDayTaskScheduler;
import com.vmware.vim25.MonthlyByWeekdayTaskScheduler;
import com.vmware.vim25.MonthlyTaskScheduler;
import com.vmware.vim25.OnceTaskScheduler;
import com.vmware.vim25.RecurrentTaskScheduler;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.RunScriptAction;
import com.vmware.vim25.ScheduledTaskInfo;
import com.vmware.vim25.ScheduledTaskSpec;
import com.vmware.vim25.SendEmailAction;
import com.vmware.vim25.SendSNMPAction;
import com.vmware.vim25.StorageDrsConfigSpec;
import com.vmware.vim25.TaskScheduler;
import com.vmware.vim25.VirtualMachineCloneSpec;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineMovePriority;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.WeeklyTaskScheduler;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ManagedObject;
import com.vmware.vim25.mo.Profile;
import com.vmware.vim25.mo.StorageResourceManager;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataOutput;

public class ScheduleSpecConfig extends AbstractConfig {
	private ScheduledTaskSpec taskSpec;

	// Kind of object the task runs on, with its reference or profile name.
	private ScheduledTargetType targetType;
	private MorSpecConfig target;
	private String profileName;

	public ScheduleSpecConfig(VCenterContext context, ScheduledTaskInfo info) {
		super(context);
		// buildSpec also fills targetType, target and profileName, so those fields are set once
		// the constructor returns.
		taskSpec = this.buildSpec(info);
	}

	@Override
	protected String getTypeName() {
		return "ScheduleSpecConfig";
	}

	/**
	 * Writes this instance to the DataOutput stream.
	 */
	public void serialize(DataOutput out) {
		this.serializeTaskSpec(out, taskSpec);

		this.writeEnum(out, targetType);
		// Only a ManagedEntity target writes its reference and only a Profile target writes its
		// name; every other target type writes the type tag alone, so a reader must branch on that
		// tag.
		if (targetType == ScheduledTargetType.ManagedEntity) {
			if (this.writeIfPresent(out, target)) {
				target.writeTo(out);
			}
		}
		else if (targetType == ScheduledTargetType.Profile) {
			if (this.writeIfPresent(out, profileName))
				this.writeString(out, profileName);
		}
	}

	private ScheduledTaskSpec buildSpec(ScheduledTaskInfo info) {
		// With no info the spec is null and the target fields keep their defaults, so
		// serializeTaskSpec writes only what writeIfPresent emits for a missing value.
		if (info == null)
			return null;

		ScheduledTaskSpec spec = new ScheduledTaskSpec();
		spec.setAction(info.getAction());
		spec.setDescription(info.getDescription());
		spec.setEnabled(info.isEnabled());
		spec.setName(info.getName());
		spec.setNotification(info.getNotification());
		spec.setScheduler(info.getScheduler());

		// Configure targetObject.
		target = null;
		profileName = null;

		ManagedObject object = null;
		// Any exception while resolving the reference into a managed object is treated like a
		// missing object and yields the Unknown target type.
		try {
			object = MorUtil.createExactManagedObject(context.getServiceInstance().getServerConnection(), info.getTaskObject());
		} catch (Exception ex) {
			object = null;
		}
		if (object == null) {
			targetType = ScheduledTargetType.Unknown;
			if (this.isLogging())
				this.log("ScheduledTaskSpec NULL type");
		}
		else if (object instanceof ManagedEntity) {
			// The raw reference from the info is kept, wrapped as a MorSpecConfig, rather than the
			// resolved object.
			targetType = ScheduledTargetType.ManagedEntity;
			target = new MorSpecConfig(context, info.getTaskObject());
		}
		else if (object instanceof Profile) {
			targetType = ScheduledTargetType.Profile;
			// Only the profile's name is kept; the profile object itself is not stored.
			profileName = ((Profile) object).getName();
		}
		else if (object instanceof StorageResourceManager) {
			// This target records just the type; no reference or name is kept for it.
			targetType = ScheduledTargetType.StorageResourceManager;
		}
		else {
			targetType = ScheduledTargetType.Unknown;
			if (this.isLogging())
				this.log("ScheduledTaskSpec unknown type: " + object.getClass().getName());
		}

		return spec;
	}

	/**
	 * All fields read from com.vmware.vim25.ScheduledTaskInfo (and passed to constructor as a ScheduledTaskSpec)
	 */
	private void serializeTaskSpec(DataOutput out, ScheduledTaskSpec spec) {
		// After the presence marker, the fields go out as scheduler, notification, name, enabled
		// flag, description and action. This order differs from the copy order in buildSpec.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.serializeScheduler(out, spec.getScheduler());

		this.writeString(out, spec.getNotification());

		this.writeString(out, spec.getName());

		this.writeBoolean(out, spec.isEnabled());

		this.writeString(out, spec.getDescription());

		this.serializeAction(out, spec.getAction());
	}

	private void serializeScheduler(DataOutput out, TaskScheduler spec) {
		// The instanceof checks run from subclass to base class: MonthlyByDay and MonthlyByWeekday
		// before Monthly, Monthly and Weekly before Daily, Daily before Hourly, and all of them
		// before Recurrent. Reordering them would, for example, tag a MonthlyByDay scheduler as
		// Monthly and drop its day field.
		try {
			if (spec == null) {
				this.writeEnum(out, SchedulerType.Null);
			}
			else if (spec instanceof AfterStartupTaskScheduler) {
				this.writeEnum(out, SchedulerType.AfterStartup);
				this.serializeAfterStartup(out, (AfterStartupTaskScheduler) spec);
			}
			else if (spec instanceof MonthlyByDayTaskScheduler) {
				this.writeEnum(out, SchedulerType.MonthlyByDay);
				this.serializeMonthlyByDay(out, (MonthlyByDayTaskScheduler) spec);
			}
			else if (spec instanceof MonthlyByWeekdayTaskScheduler) {
				this.writeEnum(out, SchedulerType.MonthlyByWeekday);
				this.serializeMonthlyByWeekday(out, (MonthlyByWeekdayTaskScheduler) spec);
			}
			else if (spec instanceof MonthlyTaskScheduler) {
				this.writeEnum(out, SchedulerType.Monthly);
				this.serializeMonthly(out, (MonthlyTaskScheduler) spec);
			}
			else if (spec instanceof WeeklyTaskScheduler) {
				this.writeEnum(out, SchedulerType.Weekly);
				this.serializeWeekly(out, (WeeklyTaskScheduler) spec);
			}
			else if (spec instanceof DailyTaskScheduler) {
				this.writeEnum(out, SchedulerType.Daily);
				this.serializeDaily(out, (DailyTaskScheduler) spec);
			}
			else if (spec instanceof HourlyTaskScheduler) {
				this.writeEnum(out, SchedulerType.Hourly);
				this.serializeHourly(out, (HourlyTaskScheduler) spec);
			}
			else if (spec instanceof OnceTaskScheduler) {
				this.writeEnum(out, SchedulerType.Once);
				this.serializeOnce(out, (OnceTaskScheduler) spec);
			}
			else if (spec instanceof RecurrentTaskScheduler) {
				this.writeEnum(out, SchedulerType.Recurrent);
				this.serializeRecurrentFull(out, (RecurrentTaskScheduler) spec);
			}
			else {
				// Reached for scheduler subtypes not listed above. The VmException is caught below
				// and rethrown as is, without wrapping.
				throw new VmException("[" + this.getClass() + ".serialize] Unknown TaskSchedulerType=" + spec.toString());
			}
		} catch (Throwable ex) {
			// sneakyThrow lets checked exceptions such as VmException leave this method, which
			// declares none.
			throw sneakyThrow(ex);
		}
	}

	/**
	 * AfterStartup record: presence marker, minute value, active time, expire time.
	 */
	private void serializeAfterStartup(DataOutput out, AfterStartupTaskScheduler spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getMinute());

		this.serializeSchedulerTimes(out, spec);
	}

	private void serializeSchedulerTimes(DataOutput out, TaskScheduler spec) {
		// Shared tail of every scheduler record: the active and expire times, each written with
		// writeCalendar. It writes no marker of its own.
		if (spec == null)
			return;

		this.writeCalendar(out, spec.getActiveTime());
		this.writeCalendar(out, spec.getExpireTime());
	}

	/**
	 * Example of the chained layout for a daily schedule at 02:30: marker, hour 2, minute 30,
	 * interval 1, active time, expire time.
	 */
	private void serializeDaily(DataOutput out, DailyTaskScheduler spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getHour());

		this.serializeHourlyBase(out, spec);
	}

	private void serializeHourlyBase(DataOutput out, HourlyTaskScheduler spec) {
		// The Base helpers write no presence marker, because the writer for the concrete type has
		// already written one; the null check only guards direct calls.
		if (spec == null)
			return;

		this.writeIntObject(out, spec.getMinute());

		this.serializeRecurrent(out, spec);
	}

	private void serializeRecurrent(DataOutput out, RecurrentTaskScheduler spec) {
		if (spec == null)
			return;

		// Unlike serializeRecurrentFull this adds no marker, since it is only reached from inside
		// another scheduler's record.
		this.writeIntObject(out, spec.getInterval());

		this.serializeSchedulerTimes(out, spec);
	}

	private void serializeHourly(DataOutput out, HourlyTaskScheduler spec) {
		// Hourly record: marker, minute, interval, active time, expire time.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getMinute());

		this.serializeRecurrent(out, spec);
	}

	private void serializeMonthlyByDay(DataOutput out, MonthlyByDayTaskScheduler spec) {
		// Monthly-by-day record: marker, day of month, then the daily fields hour, minute,
		// interval and times.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getDay());

		this.serializeMonthlyBase(out, spec);
	}

	private void serializeMonthlyBase(DataOutput out, MonthlyTaskScheduler spec) {
		// MonthlyTaskScheduler adds no fields written here, so this forwards straight to the daily
		// fields.
		if (spec == null)
			return;

		this.serializeDailyBase(out, spec);
	}

	private void serializeDailyBase(DataOutput out, DailyTaskScheduler spec) {
		if (spec == null)
			return;

		// Writes the hour before the hourly fields, so every daily-derived record carries hour,
		// minute, interval and times in that order.
		this.writeIntObject(out, spec.getHour());

		this.serializeHourlyBase(out, spec);
	}

	private void serializeMonthlyByWeekday(DataOutput out, MonthlyByWeekdayTaskScheduler spec) {
		// Weekday and offset are written as two enum values before the shared monthly fields.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeEnum(out, spec.getWeekday());
		this.writeEnum(out, spec.getOffset());

		this.serializeMonthlyBase(out, spec);
	}

	private void serializeMonthly(DataOutput out, MonthlyTaskScheduler spec) {
		// A plain monthly record has the same body as a daily one; only the tag written before it
		// differs.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.serializeDailyBase(out, spec);
	}

	private void serializeOnce(DataOutput out, OnceTaskScheduler spec) {
		// Once record: marker, the run-at time, then active and expire times; no interval is
		// written.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeCalendar(out, spec.getRunAt());

		this.serializeSchedulerTimes(out, spec);
	}

	private void serializeRecurrentFull(DataOutput out, RecurrentTaskScheduler spec) {
		// Reached for recurrent schedulers that matched none of the more specific checks. It
		// writes its own marker, then the interval and times.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getInterval());

		this.serializeSchedulerTimes(out, spec);
	}

	private void serializeWeekly(DataOutput out, WeeklyTaskScheduler spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		// Seven booleans in order from Sunday to Saturday, then the hour, minute, interval, active
		// time and expire time.
		this.writeBoolean(out, spec.isSunday());
		this.writeBoolean(out, spec.isMonday());
		this.writeBoolean(out, spec.isTuesday());
		this.writeBoolean(out, spec.isWednesday());
		this.writeBoolean(out, spec.isThursday());
		this.writeBoolean(out, spec.isFriday());
		this.writeBoolean(out, spec.isSaturday());

		this.serializeDailyBase(out, spec);
	}

	private void serializeAction(DataOutput out, Action spec) {
		// Actions are tagged like schedulers; a null action writes only the Null tag and no
		// payload.
		try {
			if (spec == null) {
				this.writeEnum(out, ActionType.Null);
			}
			else if (spec instanceof CreateTaskAction) {
				this.writeEnum(out, ActionType.Create);
				this.serializeCreateTask(out, (CreateTaskAction) spec);
			}
			else if (spec instanceof MethodAction) {
				this.writeEnum(out, ActionType.Method);
				this.serializeMethodAction(out, (MethodAction) spec);
			}
			else if (spec instanceof RunScriptAction) {
				this.writeEnum(out, ActionType.RunScript);
				this.serializeRunScript(out, (RunScriptAction) spec);
			}
			else if (spec instanceof SendEmailAction) {
				this.writeEnum(out, ActionType.SendEmail);
				this.serializeSendEmail(out, (SendEmailAction) spec);
			}
			else if (spec instanceof SendSNMPAction) {
				this.writeEnum(out, ActionType.SendSNMP);
				this.serializeSendSnmp(out, (SendSNMPAction) spec);
			}
			else {
				// An action type outside the five listed ends serialization with a VmException,
				// rethrown unchecked below.
				throw new VmException("[" + this.getClass() + ".serialize] Unknown ActionType=" + spec.toString());
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	private void serializeCreateTask(DataOutput out, CreateTaskAction spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		// CreateTask record: marker, task type id, cancelable flag.
		this.writeString(out, spec.getTaskTypeId());
		this.writeBoolean(out, spec.isCancelable());

		this.serializeActionBase(out, spec);
	}

	private void serializeActionBase(DataOutput out, Action spec) {
		if (spec == null)
			return;

		// Action has no fields of its own to write.
	}

	private void serializeMethodAction(DataOutput out, MethodAction spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		// Method record: marker, method name, argument count, then each argument as a tagged
		// value; a null argument array counts as 0.
		this.writeString(out, spec.getName());

		MethodActionArgument[] array = spec.getArgument();
		if (array == null) {
			this.writeCount(out, 0);
		} else {
			this.writeCount(out, array.length);
			for (MethodActionArgument item : array) {
				this.serializeMethodArgument(out, item);
			}
		}

		this.serializeActionBase(out, spec);
	}

	private void serializeMethodArgument(DataOutput out, MethodActionArgument spec) {
		// Each argument is an ArgumentType tag followed by the payload of the matching writer. The
		// check order decides which tag an object gets, with ManagedObjectReference checked after
		// all the specs and anything else falling through to Base.
		if (this.writeIfPresent(out, spec) == false)
			return;

		// The value object has to be one of several possible types.
		if (spec.getValue() == null) {
			this.writeEnum(out, ArgumentType.Null);
		}
		else if (spec.getValue() instanceof ResourceConfigSpec) {
			this.writeEnum(out, ArgumentType.ResPool);
			ResourceConfigSpec item = (ResourceConfigSpec) spec.getValue();
			// Reuses the resource pool spec writer, so this payload has the same form
			// ResPoolConfig writes for a pool.
			new ResPoolSpecConfig2(context, item).serialize(out);
		}
		else if (spec.getValue() instanceof ClusterConfigSpecEx) {
			this.writeEnum(out, ArgumentType.Cluster);
			ClusterConfigSpecEx item = (ClusterConfigSpecEx) spec.getValue();
			new ClusterSpecConfigWriter(context, item).write(out);
		}
		else if (spec.getValue() instanceof VirtualMachineConfigSpec) {
			this.writeEnum(out, ArgumentType.VMConfig);
			VirtualMachineConfigSpec item = (VirtualMachineConfigSpec) spec.getValue();
			new VmSpecSerializer(context, item).writeTo(out);
		}
		else if (spec.getValue() instanceof VirtualMachineRelocateSpec) {
			this.writeEnum(out, ArgumentType.VMRelocate);
			VirtualMachineRelocateSpec item = (VirtualMachineRelocateSpec) spec.getValue();
			new VmRelocateSpecConfig(context, item).writeTo(out);
		}
		else if (spec.getValue() instanceof VirtualMachineCloneSpec) {
			this.writeEnum(out, ArgumentType.VMClone);
			VirtualMachineCloneSpec item = (VirtualMachineCloneSpec) spec.getValue();
			new VmCloneSpecConfig(context, item).serialize(out);
		}
		else if (spec.getValue() instanceof VirtualMachineMovePriority) {
			// A move priority is written as Null.
			this.writeEnum(out, ArgumentType.Null);
		}
		else if (spec.getValue() instanceof com.vmware.vim25.HostConnectSpec) {
			this.writeEnum(out, ArgumentType.Host);
			HostConnectSpec item = (HostConnectSpec) spec.getValue();
			new HostConnectSpecConfig(context, item).writeTo(out);
		}
		else if (spec.getValue() instanceof StorageDrsConfigSpec) {
			this.writeEnum(out, ArgumentType.StoragePod);
			StorageDrsConfigSpec item = (StorageDrsConfigSpec) spec.getValue();
			new StoragePodSpecConfig(context, item).writeTo(out);
		}
		else if (spec.getValue() instanceof ManagedObjectReference) {
			this.writeEnum(out, ArgumentType.MOR);

			ManagedObjectReference mor = (ManagedObjectReference) spec.getValue();
			// References are written in the same form as a ManagedEntity target of the scheduled
			// task.
			new MorSpecConfig(context, mor).writeTo(out);
		}
		else {
			this.writeEnum(out, ArgumentType.Base);

			// Any other value is written as a plain object.
			this.writeObject(out, spec.getValue());
		}
	}

	private void serializeRunScript(DataOutput out, RunScriptAction spec) {
		// RunScript record: marker and script text.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeString(out, spec.getScript());

		this.serializeActionBase(out, spec);
	}

	private void serializeSendEmail(DataOutput out, SendEmailAction spec) {
		// SendEmail record: marker, then the to, cc, subject and body strings in that order.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeString(out, spec.getToList());
		this.writeString(out, spec.getCcList());
		this.writeString(out, spec.getSubject());
		this.writeString(out, spec.getBody());

		this.serializeActionBase(out, spec);
	}

	private void serializeSendSnmp(DataOutput out, SendSNMPAction spec) {
		// An SNMP action carries no fields here, so its record is the marker alone.
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.serializeActionBase(out, spec);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is erased, the cast is unchecked and the original throwable is thrown as is.
		// Callers write throw sneakyThrow(ex) so the compiler sees the branch end, though the
		// method never returns.
		throw (T) thrown;
	}

}
