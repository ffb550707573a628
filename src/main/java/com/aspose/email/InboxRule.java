package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 <p>InboxRule class represents a mailbox rule.
 The properties of the class correspond to the properties of the rule.</p>
*/
public final class InboxRule
{
    /**
    	<p>The identifier of the rule.</p>
    */
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String value) {
        ruleId = value;
    }

    private String ruleId;

    /**
    	<p>The name of the rule.</p>
    */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    private String displayName;

    /**
    	<p>The priority of the rule.</p>
    */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        priority = value;
    }

    private int priority = 1;

    /**
    	<p>Indicates if the rule is enabled</p>
    */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    private boolean enabled = true;

	/**
	 	Indicates if the rule can’t be evaluated on the client. For example, it can use properties that can’t be modified by a rule.
	*/
	public boolean isNotSupported()
	{
		return this.notSupported;
	}
	
	void setNotSupported(boolean value)
	{
		this.notSupported = value;
	}
	private boolean notSupported;
	
	/**
	 	Indicates if the rule has a problem.
	*/
	public boolean isInError()
	{
		return this.inError;
	}
	
	void setInError(boolean value)
	{
		this.inError = value;
	}
	private boolean inError;
	
    /**
     * <p>Specifies the conditions that should be true for the rule to be applied.</p>
     */
    public RulePredicates getConditions() {
        return conditions;
    }

    public void setConditions(RulePredicates value) {
        conditions = value;
    }

    private RulePredicates conditions;

    /**
    	Specifies the exceptions to the rule conditions for the rule to be applied.
    */
    public RulePredicates getExceptions() {
        return exceptions;
    }

    public void setExceptions(RulePredicates value) {
        exceptions = value;
    }

    private RulePredicates exceptions;

    /**
    	Determines what actions should the rule perform when mail meets the corresponding conditions.
    */
    public RuleActions getActions() {
        return actions;
    }

    public void setActions(RuleActions value) {
        actions = value;
    }

    private RuleActions actions;

	/**
    	Creates mail rule which moves all the mail from the sender into the destination folder.
    */
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringFormatter.isNullOrEmpty(destinationFolderId))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});

		return rule;


	}

	/**
    	Creates mail rule which deletes all the mail from the sender.
    */
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});

		return rule;


	}

	/**
    	Creates mail rule which moves all the mail containing any of corresponding filter's keywords.
    */
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
	{
		if (filter == null || filter.length <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		if (StringFormatter.isNullOrEmpty(destinationFolderId))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		StringAccumulator accumulator = new StringAccumulator();
		for (String s : filter)
			accumulator.append(s);
		rule.displayName = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{accumulator.toString()});

		return rule;


	}

	/**
    	Creates mail rule which deletes all mail containing any of corresponding filter's keywords.
    */
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if (filter == null || filter.length <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		StringAccumulator accumulator = new StringAccumulator();
		for (String s : filter)
			accumulator.append(s);
		rule.displayName = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{accumulator.toString()});

		return rule;


	}
}
