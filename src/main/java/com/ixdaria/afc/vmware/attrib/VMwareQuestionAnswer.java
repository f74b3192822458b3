// A pending virtual machine question handed to the restore logger (007 VMHostVCenter asks it, 007 VmRestoreLogger shows it and sets the answer); written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question a virtual machine waits on: the item it is about (an {@link OverwritePrompt}), the
 * question text, its choices and the VM's default choice key. The logger that asks the user sets
 * the chosen key with {@link #setAnswer(String)}; an unanswered question has no selected key.
 */
public class VMwareQuestionAnswer implements ILoggerObject
{
	private final Object target;
	private final String question;
	private final List<VMwareChoice> choices;
	private final String defaultKey;
	private String answer;

	public VMwareQuestionAnswer(Object target, String question, List<VMwareChoice> choices, String defaultKey)
	{
		this.target = target;
		this.question = question;
		this.choices = choices == null ? Collections.<VMwareChoice>emptyList() : new ArrayList<VMwareChoice>(choices);
		this.defaultKey = defaultKey;
	}

	public Object getTarget()
	{
		return target;
	}

	public String getQuestion()
	{
		return question;
	}

	public List<VMwareChoice> getChoices()
	{
		return Collections.unmodifiableList(choices);
	}

	public String getDefaultKey()
	{
		return defaultKey;
	}

	/** The key of the choice the user picked. */
	public void setAnswer(String key)
	{
		this.answer = key;
	}

	/** The picked choice key, or null while the question is unanswered. */
	public String getSelectedKey()
	{
		return answer;
	}

	public boolean isAnswered()
	{
		return answer != null;
	}
}
