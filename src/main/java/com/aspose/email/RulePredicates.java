package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/**  Represents the conditions of a rule. */
public final class RulePredicates {
	/**
	 * Gets rule source categories. A message must be uncategorized or have at
	 * least one of the categories listed
	 */
	private StringCollection categories = new StringCollection();

	public StringCollection getCategories() {
		return categories;
	}

	public void setCategories(StringCollection value) {
		categories = value;
	}

	/** Gets message body strings. */
	private StringCollection bodyStrings = new StringCollection();

	public StringCollection containsBodyStrings() {
		return bodyStrings;
	}

	public void containsBodyStrings(StringCollection value) {
		bodyStrings = value;
	}

	/** Gets message header strings. */
	private StringCollection headerStrings = new StringCollection();

	public StringCollection containsHeaderStrings() {
		return headerStrings;
	}

	public void containsHeaderStrings(StringCollection value) {
		headerStrings = value;
	}

	/** Gets recipient strings. */
	private StringCollection recipientStrings = new StringCollection();

	public StringCollection containsRecipientStrings() {
		return recipientStrings;
	}

	public void containsRecipientStrings(StringCollection value) {
		recipientStrings = value;
	}

	/**  Gets message sender strings. */
	private StringCollection senderStrings = new StringCollection();

	public StringCollection containsSenderStrings() {
		return senderStrings;
	}

	public void containsSenderStrings(StringCollection value) {
		senderStrings = value;
	}

	/** Gets strings in the subject or body of the message. */
	private StringCollection subjectOrBodyStrings = new StringCollection();

	public StringCollection containsSubjectOrBodyStrings() {
		return subjectOrBodyStrings;
	}

	public void containsSubjectOrBodyStrings(StringCollection value) {
		subjectOrBodyStrings = value;
	}

	/**  Gets strings in the message subject. */
	private StringCollection subjectStrings = new StringCollection();

	public StringCollection containsSubjectStrings() {
		return subjectStrings;
	}

	public void containsSubjectStrings(StringCollection value) {
		subjectStrings = value;
	}

	/** Gets if message is flagged for action. */
	private int flaggedForAction = -1;

	public int getFlaggedForAction() {
		return flaggedForAction;
	}

	public void setFlaggedForAction(int value) {
		flaggedForAction = value;
	}

	/**  Gets the addresses from which mails have been received. */
	private MailAddressCollection fromAddresses = new MailAddressCollection();

	public MailAddressCollection getFromAddresses() {
		return fromAddresses;
	}

	public void setFromAddresses(MailAddressCollection value) {
		fromAddresses = value;
	}

	/** Gets value that represents "From" connected accounts. */
	private StringCollection fromConnectedAccounts = new StringCollection();

	public StringCollection getFromConnectedAccounts() {
		return fromConnectedAccounts;
	}

	public void setFromConnectedAccounts(StringCollection value) {
		fromConnectedAccounts = value;
	}

	/** Gets the importance of the mail message. */
	private int importance = -1;

	public int getImportance() {
		return importance;
	}

	public void setImportance(int value) {
		importance = value;
	}

	/** Gets the ItemClass. */
	private StringCollection itemClasses = new StringCollection();

	public StringCollection getItemClasses() {
		return itemClasses;
	}

	public void setItemClasses(StringCollection value) {
		itemClasses = value;
	}

	/** Gets the message classification. */
	private StringCollection messageClassifications = new StringCollection();

	public StringCollection getMessageClassifications() {
		return messageClassifications;
	}

	public void setMessageClassifications(StringCollection value) {
		messageClassifications = value;
	}

	/** Gets the addresses to which mail messages have been sent. */
	private MailAddressCollection sentToAddresses = new MailAddressCollection();

	public MailAddressCollection getSentToAddresses() {
		return sentToAddresses;
	}

	public void setSentToAddresses(MailAddressCollection value) {
		sentToAddresses = value;
	}

	/** Gets the sensitivity of the mail message. */
	private int sensitivity = -1;

	public int getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(int value) {
		sensitivity = value;
	}

	/** Gets the date range within which the message must have been received. */
	private DateRange withinDateRange;

	public DateRange getWithinDateRange() {
		return withinDateRange;
	}

	public void setWithinDateRange(DateRange value) {
		withinDateRange = value;
	}

	/** Gets or sets the size of the mail message. */
	private SizeRange withinSizeRange;

	public SizeRange getWithinSizeRange() {
		return withinSizeRange;
	}

	public void setWithinSizeRange(SizeRange value) {
		withinSizeRange = value;
	}

	/** Gets the rule predicate flags. */
	private int rulePredicateFlags;

	public int getRulePredicateFlags() {
		return rulePredicateFlags;
	}

	public void setRulePredicateFlags(int value) {
		rulePredicateFlags = value;
	}
}
