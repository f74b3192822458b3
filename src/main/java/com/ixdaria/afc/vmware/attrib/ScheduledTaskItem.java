// Written for this build, in no file: the scheduled-task record of VCenterScheduledTasks (one per vCenter scheduled
// task; members from that caller: ctor(context, info), serialize/deserialize, refresh, getSpec, getType, getEntity,
// getObject, matches). The kept fields are those of its flattened twin (003 sharepoint ScheduleSpecConfig, write side
// only: the task spec - scheduler, notification, name, enabled flag, description, action - and the object the task
// runs on as a type with its reference or profile name); the read side mirrors the write side. The tags are this
// build's own (declaration order of the twin's if-chains), as AlarmEntry's. Method arguments are kept as AlarmEntry
// keeps them (plain values) plus object references; any other argument type is refused as AttribIo refuses it.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMException;
import com.vmware.vim25.Action;
import com.vmware.vim25.AfterStartupTaskScheduler;
import com.vmware.vim25.CreateTaskAction;
import com.vmware.vim25.DailyTaskScheduler;
import com.vmware.vim25.DayOfWeek;
import com.vmware.vim25.HourlyTaskScheduler;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.MethodAction;
import com.vmware.vim25.MethodActionArgument;
import com.vmware.vim25.MonthlyByDayTaskScheduler;
import com.vmware.vim25.MonthlyByWeekdayTaskScheduler;
import com.vmware.vim25.MonthlyTaskScheduler;
import com.vmware.vim25.OnceTaskScheduler;
import com.vmware.vim25.RecurrentTaskScheduler;
import com.vmware.vim25.RunScriptAction;
import com.vmware.vim25.ScheduledTaskInfo;
import com.vmware.vim25.ScheduledTaskSpec;
import com.vmware.vim25.SendEmailAction;
import com.vmware.vim25.SendSNMPAction;
import com.vmware.vim25.TaskScheduler;
import com.vmware.vim25.WeekOfMonth;
import com.vmware.vim25.WeeklyTaskScheduler;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ManagedObject;
import com.vmware.vim25.mo.Profile;
import com.vmware.vim25.mo.ProfileManager;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.StorageResourceManager;
import com.vmware.vim25.mo.util.MorUtil;

import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One vCenter scheduled task kept as a config record: its spec and the object it runs on.
 */
public class ScheduledTaskItem extends BaseConfig
{
	/** Stored tag of a task scheduler (subclasses before their bases, as the twin tests them). */
	private enum SchedulerKind { Null, AfterStartup, MonthlyByDay, MonthlyByWeekday, Monthly, Weekly, Daily, Hourly, Once, Recurrent }

	/** Stored tag of the task's action. */
	private enum TaskActionKind { Null, Create, Method, RunScript, SendEmail, SendSNMP }

	/** Stored tag of a method action argument (Value: a plain value as AttribIo writes it). */
	private enum ArgumentKind { Null, Reference, Value }

	private ScheduledTaskSpec spec;

	// Kind of object the task runs on, with its reference (entity) or profile name.
	private IConfigUtils.SchedulerObjectType type = IConfigUtils.SchedulerObjectType.Unknown;
	private DatastoreInfo target;
	private String profileName;

	// The object the task runs on, looked up on the server by refresh.
	private ManagedEntity entity;
	private ManagedObject object;

	/** The task's info copied into a spec (a null info gives a null spec: a record about to be read). */
	public ScheduledTaskItem(ServiceContext context, ScheduledTaskInfo info)
	{
		super(context);
		this.target = new DatastoreInfo(context, (ManagedObjectReference) null);
		this.spec = buildSpec(info);
	}

	public ScheduledTaskSpec getSpec()
	{
		return spec;
	}

	public IConfigUtils.SchedulerObjectType getType()
	{
		return type;
	}

	/** The entity the task runs on (ManagedEntity type), as refresh found it; null before. */
	public ManagedEntity getEntity()
	{
		return entity;
	}

	/** The profile the task runs on (Profile type), as refresh found it; null before. */
	public ManagedObject getObject()
	{
		return object;
	}

	/** Whether the other record holds the same task (the same serialized record). */
	public boolean matches(ScheduledTaskItem other)
	{
		return other != null && isEquivalentTo(other);
	}

	/**
	 * Looks up the object the task runs on, on the connected server: the entity by its reference,
	 * the profile by its name among the host and cluster profiles. Fails when it is not there.
	 */
	@SneakyThrows
	public void refresh()
	{
		entity = null;
		object = null;
		refreshChildren();
		if (type == IConfigUtils.SchedulerObjectType.ManagedEntity)
		{
			entity = target.getEntity();
			if (entity == null)
				throw new VMException("[ScheduledTaskItem.refresh] Entity of scheduled task '" + spec.getName() + "' not found");
		}
		else if (type == IConfigUtils.SchedulerObjectType.Profile)
		{
			ServiceInstance si = context.getServiceInstance();
			object = findProfile(si.getHostProfileManager(), profileName);
			if (object == null)
				object = findProfile(si.getClusterProfileManager(), profileName);
			if (object == null)
				throw new VMException("[ScheduledTaskItem.refresh] Profile '" + profileName + "' of scheduled task '" + spec.getName() + "' not found");
		}
	}

	private static Profile findProfile(ProfileManager manager, String name)
	{
		if (manager == null || name == null)
			return null;
		Profile[] profiles = manager.getProfile();
		if (profiles == null)
			return null;
		for (Profile profile : profiles)
		{
			if (name.equals(profile.getName()))
				return profile;
		}
		return null;
	}

	private ScheduledTaskSpec buildSpec(ScheduledTaskInfo info)
	{
		if (info == null)
			return null;

		ScheduledTaskSpec s = new ScheduledTaskSpec();
		s.setAction(info.getAction());
		s.setDescription(info.getDescription());
		s.setEnabled(info.isEnabled());
		s.setName(info.getName());
		s.setNotification(info.getNotification());
		s.setScheduler(info.getScheduler());

		// The task object is not part of the spec: it is kept as its type plus a reference or a
		// profile name. Any failure resolving it is an unknown type (the twin's rule).
		ManagedObject mo;
		try
		{
			mo = MorUtil.createExactManagedObject(context.getServiceInstance().getServerConnection(), info.getTaskObject());
		}
		catch (Exception e)
		{
			mo = null;
		}
		if (mo instanceof ManagedEntity)
		{
			type = IConfigUtils.SchedulerObjectType.ManagedEntity;
			target = new DatastoreInfo(context, info.getTaskObject());
		}
		else if (mo instanceof Profile)
		{
			type = IConfigUtils.SchedulerObjectType.Profile;
			profileName = ((Profile) mo).getName();
		}
		else if (mo instanceof StorageResourceManager)
		{
			type = IConfigUtils.SchedulerObjectType.StorageResourceManager;
		}
		else
		{
			type = IConfigUtils.SchedulerObjectType.Unknown;
		}
		return s;
	}

	private static <T> T byOrdinal(T[] values, short code)
	{
		// -1 is the stored null.
		return code >= 0 && code < values.length ? values[code] : null;
	}

	/**
	 * Layout: presence of the spec, scheduler, notification, name, enabled flag, description,
	 * action; then the target type and, for an entity its reference, for a profile its name.
	 */
	public void serialize(DataOutput out)
	{
		if (writeIfPresent(out, spec))
		{
			writeScheduler(out, spec.getScheduler());
			writeString(out, spec.getNotification());
			writeString(out, spec.getName());
			writeBoolean(out, spec.isEnabled());
			writeString(out, spec.getDescription());
			writeAction(out, spec.getAction());
		}

		writeEnum(out, type);
		if (type == IConfigUtils.SchedulerObjectType.ManagedEntity)
			target.write(out);
		else if (type == IConfigUtils.SchedulerObjectType.Profile)
			writeString(out, profileName);
	}

	@Override
	public void write(DataOutput out)
	{
		serialize(out);
	}

	/** Reads what {@link #serialize} wrote. */
	public void deserialize(DataInput in)
	{
		spec = null;
		if (readIfPresent(in))
		{
			ScheduledTaskSpec s = new ScheduledTaskSpec();
			s.setScheduler(readScheduler(in));
			s.setNotification(readString(in, null));
			s.setName(readString(in, null));
			s.setEnabled(readBoolean(in, false));
			s.setDescription(readString(in, null));
			s.setAction(readAction(in));
			spec = s;
		}

		IConfigUtils.SchedulerObjectType t = byOrdinal(IConfigUtils.SchedulerObjectType.values(), readSelector(in));
		type = t != null ? t : IConfigUtils.SchedulerObjectType.Unknown;
		target = new DatastoreInfo(context, (ManagedObjectReference) null);
		profileName = null;
		if (type == IConfigUtils.SchedulerObjectType.ManagedEntity)
		{
			target.read(in);
			children.add(target);
		}
		else if (type == IConfigUtils.SchedulerObjectType.Profile)
		{
			profileName = readString(in, null);
		}
	}

	// ---------------------------------------------------------------- scheduler

	/** A tag, then the active and expire times, then the fields of that scheduler kind. */
	@SneakyThrows
	private void writeScheduler(DataOutput out, TaskScheduler scheduler)
	{
		SchedulerKind kind;
		if (scheduler == null) kind = SchedulerKind.Null;
		else if (scheduler instanceof AfterStartupTaskScheduler) kind = SchedulerKind.AfterStartup;
		else if (scheduler instanceof MonthlyByDayTaskScheduler) kind = SchedulerKind.MonthlyByDay;
		else if (scheduler instanceof MonthlyByWeekdayTaskScheduler) kind = SchedulerKind.MonthlyByWeekday;
		else if (scheduler instanceof MonthlyTaskScheduler) kind = SchedulerKind.Monthly;
		else if (scheduler instanceof WeeklyTaskScheduler) kind = SchedulerKind.Weekly;
		else if (scheduler instanceof DailyTaskScheduler) kind = SchedulerKind.Daily;
		else if (scheduler instanceof HourlyTaskScheduler) kind = SchedulerKind.Hourly;
		else if (scheduler instanceof OnceTaskScheduler) kind = SchedulerKind.Once;
		else if (scheduler instanceof RecurrentTaskScheduler) kind = SchedulerKind.Recurrent;
		else throw new VMException("[ScheduledTaskItem.serialize] Unknown TaskSchedulerType=" + scheduler);

		writeEnum(out, kind);
		if (scheduler == null)
			return;

		writeCalendar(out, scheduler.getActiveTime());
		writeCalendar(out, scheduler.getExpireTime());

		if (scheduler instanceof AfterStartupTaskScheduler)
		{
			writeInt(out, ((AfterStartupTaskScheduler) scheduler).getMinute());
		}
		else if (scheduler instanceof OnceTaskScheduler)
		{
			writeCalendar(out, ((OnceTaskScheduler) scheduler).getRunAt());
		}
		else
		{
			// Recurrent and its subclasses: interval, then minute (hourly), hour (daily), then the
			// weekly days or the monthly day / weekday and offset.
			writeInt(out, ((RecurrentTaskScheduler) scheduler).getInterval());
			if (scheduler instanceof HourlyTaskScheduler)
				writeInt(out, ((HourlyTaskScheduler) scheduler).getMinute());
			if (scheduler instanceof DailyTaskScheduler)
				writeInt(out, ((DailyTaskScheduler) scheduler).getHour());
			if (scheduler instanceof WeeklyTaskScheduler)
			{
				WeeklyTaskScheduler w = (WeeklyTaskScheduler) scheduler;
				writeBoolean(out, w.isSunday());
				writeBoolean(out, w.isMonday());
				writeBoolean(out, w.isTuesday());
				writeBoolean(out, w.isWednesday());
				writeBoolean(out, w.isThursday());
				writeBoolean(out, w.isFriday());
				writeBoolean(out, w.isSaturday());
			}
			else if (scheduler instanceof MonthlyByDayTaskScheduler)
			{
				writeInt(out, ((MonthlyByDayTaskScheduler) scheduler).getDay());
			}
			else if (scheduler instanceof MonthlyByWeekdayTaskScheduler)
			{
				writeEnum(out, ((MonthlyByWeekdayTaskScheduler) scheduler).getWeekday());
				writeEnum(out, ((MonthlyByWeekdayTaskScheduler) scheduler).getOffset());
			}
		}
	}

	private TaskScheduler readScheduler(DataInput in)
	{
		SchedulerKind kind = byOrdinal(SchedulerKind.values(), readSelector(in));
		if (kind == null || kind == SchedulerKind.Null)
			return null;

		TaskScheduler scheduler;
		switch (kind)
		{
			case AfterStartup: scheduler = new AfterStartupTaskScheduler(); break;
			case Once: scheduler = new OnceTaskScheduler(); break;
			case MonthlyByDay: scheduler = new MonthlyByDayTaskScheduler(); break;
			case MonthlyByWeekday: scheduler = new MonthlyByWeekdayTaskScheduler(); break;
			case Monthly: scheduler = new MonthlyTaskScheduler(); break;
			case Weekly: scheduler = new WeeklyTaskScheduler(); break;
			case Daily: scheduler = new DailyTaskScheduler(); break;
			case Hourly: scheduler = new HourlyTaskScheduler(); break;
			default: scheduler = new RecurrentTaskScheduler(); break;
		}

		scheduler.setActiveTime(readCalendar(in, null));
		scheduler.setExpireTime(readCalendar(in, null));

		if (scheduler instanceof AfterStartupTaskScheduler)
		{
			((AfterStartupTaskScheduler) scheduler).setMinute(readInt(in, 0));
		}
		else if (scheduler instanceof OnceTaskScheduler)
		{
			((OnceTaskScheduler) scheduler).setRunAt(readCalendar(in, null));
		}
		else
		{
			((RecurrentTaskScheduler) scheduler).setInterval(readInt(in, 0));
			if (scheduler instanceof HourlyTaskScheduler)
				((HourlyTaskScheduler) scheduler).setMinute(readInt(in, 0));
			if (scheduler instanceof DailyTaskScheduler)
				((DailyTaskScheduler) scheduler).setHour(readInt(in, 0));
			if (scheduler instanceof WeeklyTaskScheduler)
			{
				WeeklyTaskScheduler w = (WeeklyTaskScheduler) scheduler;
				w.setSunday(readBoolean(in, false));
				w.setMonday(readBoolean(in, false));
				w.setTuesday(readBoolean(in, false));
				w.setWednesday(readBoolean(in, false));
				w.setThursday(readBoolean(in, false));
				w.setFriday(readBoolean(in, false));
				w.setSaturday(readBoolean(in, false));
			}
			else if (scheduler instanceof MonthlyByDayTaskScheduler)
			{
				((MonthlyByDayTaskScheduler) scheduler).setDay(readInt(in, 0));
			}
			else if (scheduler instanceof MonthlyByWeekdayTaskScheduler)
			{
				((MonthlyByWeekdayTaskScheduler) scheduler).setWeekday(byOrdinal(DayOfWeek.values(), readSelector(in)));
				((MonthlyByWeekdayTaskScheduler) scheduler).setOffset(byOrdinal(WeekOfMonth.values(), readSelector(in)));
			}
		}
		return scheduler;
	}

	// ---------------------------------------------------------------- action

	/** A tag, then the action body. */
	@SneakyThrows
	private void writeAction(DataOutput out, Action action)
	{
		if (action == null)
		{
			writeEnum(out, TaskActionKind.Null);
		}
		else if (action instanceof CreateTaskAction)
		{
			writeEnum(out, TaskActionKind.Create);
			writeString(out, ((CreateTaskAction) action).getTaskTypeId());
			writeBoolean(out, ((CreateTaskAction) action).isCancelable());
		}
		else if (action instanceof MethodAction)
		{
			writeEnum(out, TaskActionKind.Method);
			writeMethod(out, (MethodAction) action);
		}
		else if (action instanceof RunScriptAction)
		{
			writeEnum(out, TaskActionKind.RunScript);
			writeString(out, ((RunScriptAction) action).getScript());
		}
		else if (action instanceof SendEmailAction)
		{
			writeEnum(out, TaskActionKind.SendEmail);
			SendEmailAction mail = (SendEmailAction) action;
			writeString(out, mail.getToList());
			writeString(out, mail.getCcList());
			writeString(out, mail.getSubject());
			writeString(out, mail.getBody());
		}
		else if (action instanceof SendSNMPAction)
		{
			// Recorded by its tag alone.
			writeEnum(out, TaskActionKind.SendSNMP);
		}
		else
		{
			throw new VMException("[ScheduledTaskItem.serialize] Unknown ActionType=" + action);
		}
	}

	private Action readAction(DataInput in)
	{
		TaskActionKind kind = byOrdinal(TaskActionKind.values(), readSelector(in));
		if (kind == null || kind == TaskActionKind.Null)
			return null;
		switch (kind)
		{
			case Create:
			{
				CreateTaskAction a = new CreateTaskAction();
				a.setTaskTypeId(readString(in, null));
				a.setCancelable(readBoolean(in, false));
				return a;
			}
			case Method:
				return readMethod(in);
			case RunScript:
			{
				RunScriptAction a = new RunScriptAction();
				a.setScript(readString(in, null));
				return a;
			}
			case SendEmail:
			{
				SendEmailAction a = new SendEmailAction();
				a.setToList(readString(in, null));
				a.setCcList(readString(in, null));
				a.setSubject(readString(in, null));
				a.setBody(readString(in, null));
				return a;
			}
			default:
				return new SendSNMPAction();
		}
	}

	/** The method name, then each argument as a tag followed by its reference or plain value. */
	private void writeMethod(DataOutput out, MethodAction action)
	{
		writeString(out, action.getName());

		MethodActionArgument[] arguments = action.getArgument();
		if (arguments == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, arguments.length);
		for (MethodActionArgument argument : arguments)
		{
			Object value = argument.getValue();
			if (value == null)
			{
				writeEnum(out, ArgumentKind.Null);
			}
			else if (value instanceof ManagedObjectReference)
			{
				writeEnum(out, ArgumentKind.Reference);
				writeReference(out, (ManagedObjectReference) value);
			}
			else
			{
				writeEnum(out, ArgumentKind.Value);
				writeObject(out, value);
			}
		}
	}

	private MethodAction readMethod(DataInput in)
	{
		MethodAction action = new MethodAction();
		action.setName(readString(in, null));

		short count = readKind(in);
		if (count > 0)
		{
			MethodActionArgument[] arguments = new MethodActionArgument[count];
			for (int i = 0; i < count; i++)
			{
				MethodActionArgument argument = new MethodActionArgument();
				ArgumentKind kind = byOrdinal(ArgumentKind.values(), readSelector(in));
				if (kind == ArgumentKind.Reference)
					argument.setValue(readReference(in, null));
				else if (kind == ArgumentKind.Value)
					argument.setValue(readObject(in, null));
				arguments[i] = argument;
			}
			action.setArgument(arguments);
		}
		return action;
	}
}
