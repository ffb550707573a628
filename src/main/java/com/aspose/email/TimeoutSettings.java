/*
 * Applies a timeout value as a socket option on the underlying client. With no client, it does
 * nothing.
 */
package com.aspose.email;

class TimeoutSettings extends com.aspose.email.internal.net.TcpClient {

    private int timeout = 3000;

	void setTimeout(int value) {
		if (getClient() != null) {
			// socket-level (0xFFFF) option 0x1006
			super.getClient().setSocketOption(65535, 4102, value);
		}
	}
}
