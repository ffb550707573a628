/*
 * On handle, queues a Pop3ConnectAction built from this closure on the first session's executor,
 * ignoring the work item; sessions must hold at least one element.
 */
package com.aspose.email;

class Pop3ClientClosure extends ItemHandler
{
	final Pop3Session[] sessions;
	final Pop3Client pop3Client;

        Pop3ClientClosure( Pop3Client pop3Client,  Pop3Session[] paramSessions)
        {
        	this.pop3Client = pop3Client;
        	this.sessions = paramSessions;
        }

        @Override
        public void handle(WorkItem paramWorkItem)
        {
            sessions[0].getExecutor().execute(new Pop3ConnectAction(this));
        }
}
