package com.aspose.email;

/**
 * Receives notifications from a reader or writer of a document (for instance the encoding it
 * has detected), each as a message code and an argument.
 */
interface Notifiable
{
	void dispatch(int message, Object arg);
}
