// Written for this build, in no file: the alarm record of the 010 entity configs (ManagedEntityConfig keeps one per alarm
// defined on the entity and restores them). The stored form is that of its flattened twin (003 sharepoint AlarmSpecConfig,
// write side only: identifier as JSON {name, systemName} or the plain name, description, enabled flag, expression tree,
// reporting frequency, tolerance range, action tree, action frequency); the read side mirrors it. The tags of the expression
// and action kinds are this build's own (declaration order of the twin's if-chains). getSettings is the twin's identifier-form
// flag (its 3-argument constructor), matches = the same serialized record (BaseConfig.isEquivalentTo). Faults leave unwrapped
// (@SneakyThrows), as the twin's rethrow does.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.sharepoint.VimEnumValues;
import com.vmware.vim25.Action;
import com.vmware.vim25.AlarmAction;
import com.vmware.vim25.AlarmExpression;
import com.vmware.vim25.AlarmInfo;
import com.vmware.vim25.AlarmSetting;
import com.vmware.vim25.AlarmSpec;
import com.vmware.vim25.AlarmTriggeringAction;
import com.vmware.vim25.AlarmTriggeringActionTransitionSpec;
import com.vmware.vim25.AndAlarmExpression;
import com.vmware.vim25.CreateTaskAction;
import com.vmware.vim25.EventAlarmExpression;
import com.vmware.vim25.EventAlarmExpressionComparison;
import com.vmware.vim25.GroupAlarmAction;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.MethodAction;
import com.vmware.vim25.MethodActionArgument;
import com.vmware.vim25.MetricAlarmExpression;
import com.vmware.vim25.MetricAlarmOperator;
import com.vmware.vim25.OrAlarmExpression;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.RunScriptAction;
import com.vmware.vim25.SendEmailAction;
import com.vmware.vim25.SendSNMPAction;
import com.vmware.vim25.StateAlarmExpression;
import com.vmware.vim25.StateAlarmOperator;

import lombok.SneakyThrows;
import org.codehaus.jettison.json.JSONObject;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One vCenter alarm spec kept as a config record.
 */
public class AlarmEntry extends BaseConfig
{
	/** Stored tag of an alarm expression node. */
	private enum ExpressionKind { And, Or, Event, Metric, State }

	/** Stored tag of an alarm action node (NoAlarmAction: a null action, tag alone). */
	private enum AlarmActionKind { NoAlarmAction, GroupAlarmAction, AlarmTriggeringAction }

	/** Stored tag of the task action of a triggering action. */
	private enum TaskActionKind { Create, Method, RunScript, SendEmail, SendSNMP }

	/** Stored tag of a method action argument's value type (Null: the tag alone). */
	private enum ArgumentKind { Null, Boolean, String, Byte, Short, Integer, Long, Float }

	private AlarmSpec spec;

	// When set, the alarm is identified by a JSON object of name and system name, else by its name alone
	private boolean jsonFormat = true;

	/** The alarm's info copied into a spec (a null info gives a null spec: a record about to be read). */
	public AlarmEntry(ServiceContext context, AlarmInfo info)
	{
		this(context, info, true);
	}

	/** As above, identified in the given form (see {@link #getSettings()}). */
	public AlarmEntry(ServiceContext context, AlarmInfo info, boolean jsonFormat)
	{
		super(context);
		this.spec = fromAlarmInfo(info);
		this.jsonFormat = jsonFormat;
	}

	public AlarmSpec getSpec()
	{
		return spec;
	}

	/** The spec a new alarm is created with: the one given (the overwrite branch sends the same spec to reconfigureAlarm as it is). */
	public AlarmSpec prepareSpec(AlarmSpec spec)
	{
		return spec;
	}

	/** The identifier form of this record: true for the JSON {name, systemName} form, false for the name alone. */
	public boolean getSettings()
	{
		return jsonFormat;
	}

	/** Whether the other record holds the same alarm (the same serialized record). */
	public boolean matches(AlarmEntry other)
	{
		return other != null && isEquivalentTo(other);
	}

	private static AlarmSpec fromAlarmInfo(AlarmInfo info)
	{
		if (info == null) return null;

		AlarmSpec spec = new AlarmSpec();
		spec.setSystemName(info.getSystemName());
		spec.setName(info.getName());
		spec.setDescription(info.getDescription());
		spec.setEnabled(info.isEnabled());
		spec.setExpression(info.getExpression());
		spec.setSetting(info.getSetting());
		spec.setAction(info.getAction());
		spec.setActionFrequency(info.getActionFrequency());
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		serialize(out);
	}

	/**
	 * Layout: identifier, description, enabled flag, expression tree, reporting frequency, tolerance
	 * range, action tree, action frequency.
	 */
	@SneakyThrows
	public void serialize(DataOutput out)
	{
		String name = spec.getName();
		// A missing system name is written as an empty string, so the JSON identifier always carries
		// a systemName entry.
		String systemName = (spec.getSystemName() != null ? spec.getSystemName() : "");
		String identifier;
		if (jsonFormat)
		{
			try
			{
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("name", name);
				jsonObj.put("systemName", systemName);
				identifier = jsonObj.toString();
			}
			catch (Throwable e)
			{
				throw new VMException("[AlarmEntry.serialize] Fail to serialize", e);
			}
		}
		else
		{
			identifier = name;
		}

		writeString(out, identifier);
		writeString(out, spec.getDescription());
		writeBoolean(out, spec.isEnabled());
		writeExpression(out, spec.getExpression());

		AlarmSetting setting = spec.getSetting();
		writeInt(out, setting.getReportingFrequency());
		writeInt(out, setting.getToleranceRange());

		writeAction(out, spec.getAction());
		writeInt(out, spec.getActionFrequency());
	}

	/** Reads what {@link #serialize} wrote (either identifier form). */
	@SneakyThrows
	public void deserialize(DataInput in)
	{
		AlarmSpec s = new AlarmSpec();
		String identifier = readString(in, null);
		jsonFormat = identifier != null && identifier.startsWith("{");
		if (jsonFormat)
		{
			try
			{
				JSONObject jsonObj = new JSONObject(identifier);
				s.setName(jsonObj.optString("name", null));
				String systemName = jsonObj.optString("systemName", "");
				// The empty string the writer puts for a missing system name reads back as none.
				s.setSystemName("".equals(systemName) ? null : systemName);
			}
			catch (Throwable e)
			{
				throw new VMException("[AlarmEntry.deserialize] Fail to deserialize", e);
			}
		}
		else
		{
			s.setName(identifier);
		}
		s.setDescription(readString(in, null));
		s.setEnabled(readBoolean(in, false));
		s.setExpression(readExpression(in));

		AlarmSetting setting = new AlarmSetting();
		setting.setReportingFrequency(readInt(in, 0));
		setting.setToleranceRange(readInt(in, 0));
		s.setSetting(setting);

		s.setAction(readAction(in));
		s.setActionFrequency(readInt(in, 0));
		spec = s;
	}

	private static <T> T byOrdinal(T[] values, short code)
	{
		// -1 is the stored null.
		return code >= 0 && code < values.length ? values[code] : null;
	}

	// ---------------------------------------------------------------- expressions

	@SneakyThrows
	private void writeExpression(DataOutput out, AlarmExpression expression)
	{
		if (expression instanceof AndAlarmExpression)
		{
			writeEnum(out, ExpressionKind.And);
			writeExpressions(out, ((AndAlarmExpression) expression).getExpression());
		}
		else if (expression instanceof OrAlarmExpression)
		{
			writeEnum(out, ExpressionKind.Or);
			writeExpressions(out, ((OrAlarmExpression) expression).getExpression());
		}
		else if (expression instanceof EventAlarmExpression)
		{
			writeEnum(out, ExpressionKind.Event);
			writeEventExpression(out, (EventAlarmExpression) expression);
		}
		else if (expression instanceof MetricAlarmExpression)
		{
			writeEnum(out, ExpressionKind.Metric);
			writeMetricExpression(out, (MetricAlarmExpression) expression);
		}
		else if (expression instanceof StateAlarmExpression)
		{
			writeEnum(out, ExpressionKind.State);
			writeStateExpression(out, (StateAlarmExpression) expression);
		}
		else
		{
			throw new VMException("[AlarmEntry.serialize] Unknown AlarmExpression=" + expression);
		}
	}

	@SneakyThrows
	private AlarmExpression readExpression(DataInput in)
	{
		ExpressionKind kind = byOrdinal(ExpressionKind.values(), readSelector(in));
		if (kind == null)
			throw new VMException("[AlarmEntry.deserialize] Unknown AlarmExpression");
		switch (kind)
		{
			case And:
			{
				AndAlarmExpression e = new AndAlarmExpression();
				e.setExpression(readExpressions(in));
				return e;
			}
			case Or:
			{
				OrAlarmExpression e = new OrAlarmExpression();
				e.setExpression(readExpressions(in));
				return e;
			}
			case Event:
				return readEventExpression(in);
			case Metric:
				return readMetricExpression(in);
			default:
				return readStateExpression(in);
		}
	}

	/** A null child array is written as count 0, the same as an empty array. */
	private void writeExpressions(DataOutput out, AlarmExpression[] exps)
	{
		if (exps == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, exps.length);
		for (AlarmExpression e : exps)
			writeExpression(out, e);
	}

	private AlarmExpression[] readExpressions(DataInput in)
	{
		short count = readKind(in);
		AlarmExpression[] exps = new AlarmExpression[count > 0 ? count : 0];
		for (int i = 0; i < exps.length; i++)
			exps[i] = readExpression(in);
		return exps;
	}

	private void writeEventExpression(DataOutput out, EventAlarmExpression expression)
	{
		writeString(out, expression.getEventType());
		writeString(out, expression.getEventTypeId());
		writeString(out, expression.getObjectType());
		writeEnum(out, expression.getStatus());

		// The comparisons come after the fixed fields, each one as three strings.
		EventAlarmExpressionComparison[] comparisons = expression.getComparisons();
		if (comparisons == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, comparisons.length);
		for (EventAlarmExpressionComparison comparison : comparisons)
		{
			writeString(out, comparison.getAttributeName());
			writeString(out, comparison.getOperator());
			writeString(out, comparison.getValue());
		}
	}

	private EventAlarmExpression readEventExpression(DataInput in)
	{
		EventAlarmExpression e = new EventAlarmExpression();
		e.setEventType(readString(in, null));
		e.setEventTypeId(readString(in, null));
		e.setObjectType(readString(in, null));
		e.setStatus(byOrdinal(VimEnumValues.managedEntityStatuses, readSelector(in)));

		short count = readKind(in);
		if (count > 0)
		{
			EventAlarmExpressionComparison[] comparisons = new EventAlarmExpressionComparison[count];
			for (int i = 0; i < count; i++)
			{
				EventAlarmExpressionComparison c = new EventAlarmExpressionComparison();
				c.setAttributeName(readString(in, null));
				c.setOperator(readString(in, null));
				c.setValue(readString(in, null));
				comparisons[i] = c;
			}
			e.setComparisons(comparisons);
		}
		return e;
	}

	private void writeMetricExpression(DataOutput out, MetricAlarmExpression expression)
	{
		writeString(out, expression.getType());
		// The red and yellow thresholds are Integer objects; the intervals are written as ints.
		writeIntObject(out, expression.getRed());
		writeInt(out, expression.getRedInterval());
		writeIntObject(out, expression.getYellow());
		writeInt(out, expression.getYellowInterval());
		writeEnum(out, expression.getOperator());

		PerfMetricId metric = expression.getMetric();
		writeInt(out, metric.getCounterId());
		writeString(out, metric.getInstance());
	}

	private MetricAlarmExpression readMetricExpression(DataInput in)
	{
		MetricAlarmExpression e = new MetricAlarmExpression();
		e.setType(readString(in, null));
		e.setRed(readIntObject(in, null));
		e.setRedInterval(readInt(in, 0));
		e.setYellow(readIntObject(in, null));
		e.setYellowInterval(readInt(in, 0));
		e.setOperator(byOrdinal(VimEnumValues.metricAlarmOperators, readSelector(in)));

		PerfMetricId metric = new PerfMetricId();
		metric.setCounterId(readInt(in, 0));
		metric.setInstance(readString(in, null));
		e.setMetric(metric);
		return e;
	}

	private void writeStateExpression(DataOutput out, StateAlarmExpression expression)
	{
		writeString(out, expression.getRed());
		writeString(out, expression.getType());
		writeString(out, expression.getYellow());
		writeString(out, expression.getStatePath());
		writeEnum(out, expression.getOperator());
	}

	private StateAlarmExpression readStateExpression(DataInput in)
	{
		StateAlarmExpression e = new StateAlarmExpression();
		e.setRed(readString(in, null));
		e.setType(readString(in, null));
		e.setYellow(readString(in, null));
		e.setStatePath(readString(in, null));
		e.setOperator(byOrdinal(VimEnumValues.stateAlarmOperators, readSelector(in)));
		return e;
	}

	// ---------------------------------------------------------------- actions

	/**
	 * A null action gets its own tag with no body. A group tags itself, writes its member count,
	 * then each member recursively.
	 */
	@SneakyThrows
	private void writeAction(DataOutput out, AlarmAction action)
	{
		if (action == null)
		{
			writeEnum(out, AlarmActionKind.NoAlarmAction);
		}
		else if (action instanceof GroupAlarmAction)
		{
			writeEnum(out, AlarmActionKind.GroupAlarmAction);
			AlarmAction[] actions = ((GroupAlarmAction) action).getAction();
			if (actions == null)
			{
				writeCount(out, 0);
				return;
			}
			writeCount(out, actions.length);
			for (AlarmAction a : actions)
				writeAction(out, a);
		}
		else if (action instanceof AlarmTriggeringAction)
		{
			writeEnum(out, AlarmActionKind.AlarmTriggeringAction);
			writeTriggeringAction(out, (AlarmTriggeringAction) action);
		}
		else
		{
			throw new VMException("[AlarmEntry.serialize] Unknown AlarmAction=" + action);
		}
	}

	@SneakyThrows
	private AlarmAction readAction(DataInput in)
	{
		AlarmActionKind kind = byOrdinal(AlarmActionKind.values(), readSelector(in));
		if (kind == null)
			throw new VMException("[AlarmEntry.deserialize] Unknown AlarmAction");
		switch (kind)
		{
			case NoAlarmAction:
				return null;
			case GroupAlarmAction:
			{
				GroupAlarmAction group = new GroupAlarmAction();
				short count = readKind(in);
				AlarmAction[] actions = new AlarmAction[count > 0 ? count : 0];
				for (int i = 0; i < actions.length; i++)
					actions[i] = readAction(in);
				group.setAction(actions);
				return group;
			}
			default:
				return readTriggeringAction(in);
		}
	}

	private void writeTriggeringAction(DataOutput out, AlarmTriggeringAction action)
	{
		// The four transition flags in this order, then the task action, then the transition specs.
		writeBoolean(out, action.isGreen2yellow());
		writeBoolean(out, action.isRed2yellow());
		writeBoolean(out, action.isYellow2green());
		writeBoolean(out, action.isYellow2red());

		writeTaskAction(out, action.getAction());

		AlarmTriggeringActionTransitionSpec[] transitionSpecs = action.getTransitionSpecs();
		if (transitionSpecs == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, transitionSpecs.length);
		for (AlarmTriggeringActionTransitionSpec transitionSpec : transitionSpecs)
		{
			writeBoolean(out, transitionSpec.isRepeats());
			writeEnum(out, transitionSpec.getStartState());
			writeEnum(out, transitionSpec.getFinalState());
		}
	}

	private AlarmTriggeringAction readTriggeringAction(DataInput in)
	{
		AlarmTriggeringAction action = new AlarmTriggeringAction();
		action.setGreen2yellow(readBoolean(in, false));
		action.setRed2yellow(readBoolean(in, false));
		action.setYellow2green(readBoolean(in, false));
		action.setYellow2red(readBoolean(in, false));

		action.setAction(readTaskAction(in));

		short count = readKind(in);
		if (count > 0)
		{
			AlarmTriggeringActionTransitionSpec[] transitionSpecs = new AlarmTriggeringActionTransitionSpec[count];
			for (int i = 0; i < count; i++)
			{
				AlarmTriggeringActionTransitionSpec t = new AlarmTriggeringActionTransitionSpec();
				t.setRepeats(readBoolean(in, false));
				t.setStartState(byOrdinal(VimEnumValues.managedEntityStatuses, readSelector(in)));
				t.setFinalState(byOrdinal(VimEnumValues.managedEntityStatuses, readSelector(in)));
				transitionSpecs[i] = t;
			}
			action.setTransitionSpecs(transitionSpecs);
		}
		return action;
	}

	/** A tag, then the action body. */
	@SneakyThrows
	private void writeTaskAction(DataOutput out, Action action)
	{
		if (action instanceof CreateTaskAction)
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
			throw new VMException("[AlarmEntry.serialize] Unknown Action=" + action);
		}
	}

	@SneakyThrows
	private Action readTaskAction(DataInput in)
	{
		TaskActionKind kind = byOrdinal(TaskActionKind.values(), readSelector(in));
		if (kind == null)
			throw new VMException("[AlarmEntry.deserialize] Unknown Action");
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

	/**
	 * The method name, then each argument as a type tag followed by the value's text (Null: the tag
	 * alone), e.g. Integer 5 as tag Integer and "5".
	 */
	@SneakyThrows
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
				continue;
			}
			if (value instanceof Boolean) writeEnum(out, ArgumentKind.Boolean);
			else if (value instanceof String) writeEnum(out, ArgumentKind.String);
			else if (value instanceof Byte) writeEnum(out, ArgumentKind.Byte);
			else if (value instanceof Short) writeEnum(out, ArgumentKind.Short);
			else if (value instanceof Integer) writeEnum(out, ArgumentKind.Integer);
			else if (value instanceof Long) writeEnum(out, ArgumentKind.Long);
			else if (value instanceof Float) writeEnum(out, ArgumentKind.Float);
			else throw new VMException("[AlarmEntry.serialize] Unknown method argument type '" + value + "'");
			writeString(out, value.toString());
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
				if (kind != null && kind != ArgumentKind.Null)
				{
					String text = readString(in, null);
					switch (kind)
					{
						case Boolean: argument.setValue(java.lang.Boolean.valueOf(text)); break;
						case Byte: argument.setValue(java.lang.Byte.valueOf(text)); break;
						case Short: argument.setValue(java.lang.Short.valueOf(text)); break;
						case Integer: argument.setValue(java.lang.Integer.valueOf(text)); break;
						case Long: argument.setValue(java.lang.Long.valueOf(text)); break;
						case Float: argument.setValue(java.lang.Float.valueOf(text)); break;
						default: argument.setValue(text); break;
					}
				}
				arguments[i] = argument;
			}
			action.setArgument(arguments);
		}
		return action;
	}
}
