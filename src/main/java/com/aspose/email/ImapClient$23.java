/*
 * Runs a folder monitor as a work item. It opens one connection, selects the folder and takes a
 * snapshot of its messages, then loops, putting the session into IDLE with a fetch command that
 * reports changes to the callback. Each pass registers its fetch command under keys[0] in the
 * client's monitors map, so it can be stopped from elsewhere, and hands the previous message list
 * to the next pass. The loop ends only when the fetch command reports it is stopped, which sets
 * the folder name as the result. The finally block disposes the connection however the method
 * leaves.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.EventHandle;

class ImapClient$23 extends ItemHandler {
	/* synthetic */ final String folderName;
	/* synthetic */ final String[] keys;
	/* synthetic */ final ImapMonitoringEventHandler callback;
	/* synthetic */ final EventHandle[] descriptors;
	/* synthetic */ final ImapClient client;

	ImapClient$23(ImapClient vClient, String vFolderName, String[] vKeys,
			ImapMonitoringEventHandler vCallback, EventHandle[] vDescriptors) {
		this.client = vClient;
		this.folderName = vFolderName;
		this.keys = vKeys;
		this.callback = vCallback;
		this.descriptors = vDescriptors;
	}

	@Override
	public void handle(WorkItem operation) {
		IConnection connection = this.client.createConnection();
		try {
			ImapSession firstSession = (ImapSession) this.client.getSessionFactory().createSession(connection);
			new ImapSelectCommand(firstSession, this.folderName).execute();
			ImapMessageInfoCollection oldList = ImapClient.access$900(this.client, firstSession);
			// each pass re-selects the folder and restarts monitoring until the monitor is stopped
			while (true) {
				ImapSession session = (ImapSession) this.client.getSessionFactory().createSession(connection);
				new ImapSelectCommand(session, folderName).execute();
				ImapFetchCommand3 fetchCommand = new ImapFetchCommand3(session, this.folderName, this.callback,
						new MonitorCompletionListener(this), new Object());
				// Replacing under monitorLock keeps at most one monitor per key, so the map holds
				// the command of the current pass.
				synchronized (this.client.monitorLock) {
					if (this.client.monitors.containsKey(this.keys[0])) {
						this.client.monitors.removeItemByKey(this.keys[0]);
					}
					this.client.monitors.addItem(this.keys[0], fetchCommand);
				}
				fetchCommand.setMessages(oldList);
				try {
					ImapIdleStateCommand idle = new ImapIdleStateCommand(session, fetchCommand, "", 20);
					idle.beginExecute();
					idle.waitForState();
				} catch (RuntimeException exception) {
					if (!fetchCommand.isStopped()) {
						throw exception;
					}
				}
				if (fetchCommand.isStopped()) {
					operation.setResult(this.folderName);
					return;
				}
				// Carrying the fetched list forward lets the next pass start from what this pass
				// saw.
				oldList = fetchCommand.getMessages();
			}
		} finally {
			if (connection != null) {
				connection.dispose();
			}
		}
	}
}
