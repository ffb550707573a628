/*
 * Holds one IMAP quota root of a mailbox with its ImapQuota entries; package code fills the
 * internal list through getQuotaList, and callers read it as a java.util.List via getQuotas.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 	Represents IMAP quota root details.
*/
public class ImapQuotaRoot 
{
	private String quotaRootName;
	private String mailboxName;
	/**
	 * Starts empty, so getQuotas has a list to convert even when no quotas were passed in.
	 */
	private List<ImapQuota> quotas = new List<ImapQuota>();

	/**
	 	Returns the quota root name.
	*/
	public String getQuotaRootName()
	{
		return this.quotaRootName;
	}

	/**
	 	Returns the mailbox name.
	*/
	public String getMailboxName()
	{
		return this.mailboxName;
	}

	List<ImapQuota> getQuotaList() {
		return this.quotas;
	}
	/**
	 	Returns the quota information.
	*/
	public java.util.List<ImapQuota> getQuotas()
	{
		return List.toJava(getQuotaList());
	}

	/**
	 * The mailbox name is the first argument, ahead of the quota root name.
	 */
	ImapQuotaRoot(String mailboxName, String quotaRootName)
	{
		super();
		this.quotaRootName = quotaRootName;
		this.mailboxName = mailboxName;
	}
	
	ImapQuotaRoot(String mailboxName, String quotaRootName, IGenericEnumerable<ImapQuota> quotas)
	{
		super();
		this.quotaRootName = quotaRootName;
		this.mailboxName = mailboxName;
		this.quotas.addRange(quotas);
	}
}
