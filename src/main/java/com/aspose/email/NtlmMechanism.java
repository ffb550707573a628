/*
 * Empty subclass of NtlmAuthenticator. MailSession enables it on authFlags bit 2 and sets its host
 * before each step.
 */
package com.aspose.email;

class NtlmMechanism extends NtlmAuthenticator
{
}
