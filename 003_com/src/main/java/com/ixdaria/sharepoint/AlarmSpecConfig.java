/*
 * Serializes a vSphere alarm specification into a DataOutput as one flat, ordered stream: an
 * identifying string, the description, the enabled flag, the expression tree, the two setting
 * integers, the action tree and finally the action frequency. Each polymorphic node is written as
 * an enum tag followed by its own fields, and each array as a count followed by its elements, so a
 * reader must consume the fields in exactly this order. Expressions and actions are written
 * recursively, depth first. Failures from the inherited write helpers propagate unchanged through
 * rethrow, and only a failure while building the JSON identity is wrapped in a VmException.
 */
package com.ixdaria.sharepoint;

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
import com.vmware.vim25.MethodAction;
import com.vmware.vim25.MethodActionArgument;
import com.vmware.vim25.MetricAlarmExpression;
import com.vmware.vim25.OrAlarmExpression;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.RunScriptAction;
import com.vmware.vim25.SendEmailAction;
import com.vmware.vim25.SendSNMPAction;
import com.vmware.vim25.StateAlarmExpression;

import java.io.DataOutput;

import org.codehaus.jettison.json.JSONObject;

public class AlarmSpecConfig extends AbstractConfig
{
  /**
   * Spec written by serialize; the AlarmInfo constructor leaves it null when the info passed in is
   * null.
   */
  private AlarmSpec spec;
  
  // When set, the alarm is identified by a JSON object of name and system name
  private boolean jsonFormat = true;
    
  /**
   * Copies the AlarmInfo into a new AlarmSpec, and the identity is written in JSON form.
   */
  public AlarmSpecConfig(VCenterContext context, AlarmInfo info)
  {
    this(context, fromAlarmInfo(info));
  }
  
  public AlarmSpecConfig(VCenterContext context, AlarmSpec spec)
  {
    // Uses the JSON identity by default.
    this(context, spec, true);
  }

  public AlarmSpecConfig(VCenterContext context, AlarmSpec spec, boolean jsonFormat)
  {
    super(context);
    this.spec = spec;
    
    this.jsonFormat = jsonFormat;
  }
  
  @Override
  protected String getTypeName() { return "AlarmSpecConfig"; }
  
  /**
   * Returns the held spec object itself, so changes a caller makes to it show up in what serialize
   * writes later.
   */
  public AlarmSpec getWriter()
  {
    return spec;
  }
  
  public void serialize(DataOutput out)
  {
    writeSpec(out, spec);
  }

  /**
   * Copies the eight fields an AlarmSpec carries from the info and returns null for null info.
   */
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

  private void writeSpec(DataOutput out, AlarmSpec spec)
  {
    try
    {
      String name = spec.getName();

      // A missing system name becomes "" so the JSON identity always has a systemName entry. For
      // example, name "HostCPU" with a null system name gives an object with name "HostCPU" and
      // systemName "". The name itself is not defaulted.
      String systemName = (spec.getSystemName() != null ? spec.getSystemName() : "");
      String alarmRepresentativeStringValue;

      if (this.jsonFormat)
      {
        try
        {
          JSONObject jsonObj = new JSONObject();
          jsonObj.put("name", name);
          jsonObj.put("systemName", systemName);

          alarmRepresentativeStringValue = jsonObj.toString();
        }
        catch (Throwable e)
        {
          // Only JSON building failures are wrapped with this message, and the outer catch then
          // rethrows the VmException unchanged.
          throw new VmException("[AlarmSpecConfig.serialize] Fail to serialize", e);
        }
      }
      else
      {
        // In plain mode the name is the whole identity and the system name is not written at all.
        alarmRepresentativeStringValue = name;
      }

      writeString(out, alarmRepresentativeStringValue);
      writeString(out, spec.getDescription());
      writeBoolean(out, spec.isEnabled());
      writeExpression(out, spec.getExpression());
      
      // The setting is required, because both of its integers are written with no null marker
      // ahead of them.
      AlarmSetting setting = spec.getSetting();
      writeInt(out, setting.getReportingFrequency());
      writeInt(out, setting.getToleranceRange());
      
      writeAction(out, spec.getAction());
      writeInt(out, spec.getActionFrequency());
    }
    catch (Throwable ex)
    {
      // rethrow never returns normally, so the throw only satisfies the compiler, and the original
      // throwable, checked or not, reaches the caller unchanged.
      throw rethrow(ex);
    }
  }
  
  /**
   * Writes a type tag and then the body for that subtype. For example, And(Event, Or(Metric,
   * State)) is written as And tag, count 2, Event tag and fields, Or tag, count 2, Metric tag and
   * fields, State tag and fields.
   */
  private void writeExpression(DataOutput out, AlarmExpression expression)
  {
    try
    {
      if (expression instanceof AndAlarmExpression)
      {
        writeEnum(out, ExpressionType.And);
        writeAndExpression(out, (AndAlarmExpression)expression);
      }
      else if (expression instanceof OrAlarmExpression)
      {
        writeEnum(out, ExpressionType.Or);
        writeOrExpression(out, (OrAlarmExpression)expression);
      }
      else if (expression instanceof EventAlarmExpression)
      {
        writeEnum(out, ExpressionType.Event);
        writeEventExpression(out, (EventAlarmExpression)expression);
      }
      else if (expression instanceof MetricAlarmExpression)
      {
        writeEnum(out, ExpressionType.Metric);
        writeMetricExpression(out, (MetricAlarmExpression)expression);
      }
      else if (expression instanceof StateAlarmExpression)
      {
        writeEnum(out, ExpressionType.State);
        writeStateExpression(out, (StateAlarmExpression)expression);
      }
      else
      {
        // Any subtype not listed above stops serialization, because the reader would have no tag
        // to dispatch on.
        throw new VmException("[AlarmSpecConfig.serialize] Unknown AlarmExpression=" + expression.toString());
      }
    }
    catch (Throwable ex)
    {
      throw rethrow(ex);
    }
  }
  
  private void writeAndExpression(DataOutput out, AndAlarmExpression expression)
  {
    AlarmExpression[] exps = expression.getExpression();
    // A null array is written as count 0, so on read a null array and an empty one come out the
    // same.
    if (exps == null)
    {
      writeCount(out, 0);
      return;
    }
    
    writeCount(out, exps.length);
    for (AlarmExpression e : exps)
    {
      writeExpression(out, e);
    }
  }
  
  private void writeOrExpression(DataOutput out, OrAlarmExpression expression)
  {
    AlarmExpression[] exps = expression.getExpression();
    if (exps == null)
    {
      writeCount(out, 0);
      return;
    }
    
    writeCount(out, exps.length);
    for (AlarmExpression e : exps)
    {
      writeExpression(out, e);
    }
  }
  
  private void writeEventExpression(DataOutput out, EventAlarmExpression expression)
  {
    // Writes the three strings and the status tag first, then the comparisons as a count and one
    // attribute, operator and value triple per comparison.
    writeString(out, expression.getEventType());
    writeString(out, expression.getEventTypeId());
    writeString(out, expression.getObjectType());
    writeEnum(out, expression.getStatus());
    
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
  
  private void writeMetricExpression(DataOutput out, MetricAlarmExpression expression)
  {
    writeString(out, expression.getType());
    // The thresholds go through writeIntObject and the intervals through writeInt, so the reader
    // must use the matching read for each slot.
    writeIntObject(out, expression.getRed());
    writeInt(out, expression.getRedInterval());
    writeIntObject(out, expression.getYellow());
    writeInt(out, expression.getYellowInterval());
    writeEnum(out, expression.getOperator());
    
    // The metric id is required, and its counter id and instance are written after the operator.
    PerfMetricId metric = expression.getMetric();
    writeInt(out, metric.getCounterId());
    writeString(out, metric.getInstance());
  }
  
  private void writeStateExpression(DataOutput out, StateAlarmExpression expression)
  {
    // The order here is red, type, yellow, state path and then operator, which is not the metric
    // expression's order, so each reader must follow its own layout.
    writeString(out, expression.getRed());
    writeString(out, expression.getType());
    writeString(out, expression.getYellow());
    writeString(out, expression.getStatePath());
    writeEnum(out, expression.getOperator());
  }
  
  /**
   * Unlike expressions, a null action has its own NoAlarmAction tag, so a missing action can be
   * written. Group actions write a count and then recurse into each member, so groups can nest.
   */
  private void writeAction(DataOutput out, AlarmAction action)
  {
    try
    {
      if (action == null)
      {
        writeEnum(out, ActionType2.NoAlarmAction);
      }
      else if (action instanceof GroupAlarmAction)
      {
        writeEnum(out, ActionType2.GroupAlarmAction);
        
        AlarmAction[] actions = ((GroupAlarmAction)action).getAction();
        if (actions == null)
        {
          writeCount(out, 0);
          return;
        }
        
        writeCount(out, actions.length);
        for (AlarmAction a : actions)
        {
          writeAction(out, a);
        }
      }
      else if (action instanceof AlarmTriggeringAction)
      {
        writeEnum(out, ActionType2.AlarmTriggeringAction);
        writeTriggeringAction(out, (AlarmTriggeringAction)action);
      }
      else
      {
        // Any action type other than a group or a triggering action stops serialization.
        throw new VmException("[AlarmSpecConfig.serialize] Unknown AlarmAction=" + action.toString());
      }
    }
    catch (Throwable ex)
    {
      throw rethrow(ex);
    }
  }
  
  private void writeTriggeringAction(DataOutput out, AlarmTriggeringAction action)
  {
    // The four transition flags are written in a fixed order: green to yellow, red to yellow,
    // yellow to green, yellow to red.
    writeBoolean(out, action.isGreen2yellow());
    writeBoolean(out, action.isRed2yellow());
    writeBoolean(out, action.isYellow2green());
    writeBoolean(out, action.isYellow2red());
    
    // The nested task action is written before the transition specs, so the reader reads it
    // between the flags and the count.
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
      // Each transition spec is written as its repeats flag followed by the start and final state
      // tags.
      writeBoolean(out, transitionSpec.isRepeats());
      writeEnum(out, transitionSpec.getStartState());
      writeEnum(out, transitionSpec.getFinalState());
    }
  }
  
  /**
   * Writes one of five task tags and then that task's own fields.
   */
  private void writeTaskAction(DataOutput out, Action action)
  {
    try
    {
      if (action instanceof CreateTaskAction)
      {
        writeEnum(out, TaskActionType.Create);
        writeCreateTask(out, (CreateTaskAction)action);
      }
      else if (action instanceof MethodAction)
      {
        writeEnum(out, TaskActionType.Method);
        writeMethod(out, (MethodAction)action);
      }
      else if (action instanceof RunScriptAction)
      {
        writeEnum(out, TaskActionType.RunScript);
        writeRunScript(out, (RunScriptAction)action);
      }
      else if (action instanceof SendEmailAction)
      {
        writeEnum(out, TaskActionType.SendEmail);
        writeSendEmail(out, (SendEmailAction)action);
      }
      else if (action instanceof SendSNMPAction)
      {
        writeEnum(out, TaskActionType.SendSNMP);
        writeSendSnmp(out, (SendSNMPAction)action);
      }
      else
      {
        throw new VmException("[AlarmSpecConfig.serialize] Unknown Action=" + action.toString());
      }
    }
    catch (Throwable ex)
    {
      throw rethrow(ex);
    }
  }
  
  private void writeCreateTask(DataOutput out, CreateTaskAction action)
  {
    // Writes the task type id and then the cancelable flag.
    writeString(out, action.getTaskTypeId());
    writeBoolean(out, action.isCancelable());
  }
  
  private void writeMethod(DataOutput out, MethodAction action)
  {
    try
    {
      // Writes the method name, then the argument count, then a type tag for each argument,
      // followed by its text form when the value is not null.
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
          // A null argument is written as the Null tag alone with no value string, so the reader
          // must not read a value after it.
          writeEnum(out, ArgumentType2.Null);
        }
        else
        {
          if (value instanceof Boolean)
          {
            writeEnum(out, ArgumentType2.Boolean);
          }
          else if (value instanceof String)
          {
            writeEnum(out, ArgumentType2.String);
          }
          else if (value instanceof Byte)
          {
            writeEnum(out, ArgumentType2.Byte);
          }
          else if (value instanceof Short)
          {
            writeEnum(out, ArgumentType2.Short);
          }
          else if (value instanceof Integer)
          {
            writeEnum(out, ArgumentType2.Integer);
          }
          else if (value instanceof Long)
          {
            writeEnum(out, ArgumentType2.Long);
          }
          else if (value instanceof Float)
          {
            writeEnum(out, ArgumentType2.Float);
          }
          else
          {
            // Only Boolean, String, Byte, Short, Integer and Long values are accepted, so a Double
            // argument, for example, stops serialization here.
            String msg = "[AlarmSpecConfig.serialize] Unknown method argument type '" + value + "'";
            throw new VmException(msg);
          }
          // All accepted types share the toString form, so an Integer 5 is written as the Integer
          // tag followed by "5", and the reader parses the text back by tag.
          writeString(out, value.toString());
        }
      }
    }
    catch (Throwable ex)
    {
      throw rethrow(ex);
    }
  }
  
  private void writeRunScript(DataOutput out, RunScriptAction action)
  {
    writeString(out, action.getScript());
  }
  
  private void writeSendEmail(DataOutput out, SendEmailAction action)
  {
    // Writes the to list, cc list, subject and body in that order.
    writeString(out, action.getToList());
    writeString(out, action.getCcList());
    writeString(out, action.getSubject());
    writeString(out, action.getBody());
  }
  
  /**
   * An SNMP action is written as its tag alone, with no body fields.
   */
  private void writeSendSnmp(DataOutput out, SendSNMPAction action)
  {
  }
  
  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // T is erased at run time, so this cast never fails and checked throwables pass without a
    // throws clause. The RuntimeException return type lets callers write throw rethrow(ex).
    throw (T) thrown;
  }
}
