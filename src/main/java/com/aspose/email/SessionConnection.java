/*
 * Wraps an SMTP session as an IConnection whose dispose closes the session through its owning
 * pool, then removes it from that pool.
 */
package com.aspose.email;

class SessionConnection implements IConnection {
   private volatile SmtpSessionBase session;

   public SessionConnection(SmtpSessionBase session) {
      this.session = session;
   }

   SmtpSessionBase getSession() {
      return this.session;
   }

   @Override
   public void dispose() {
      ProtocolBase pool = this.session.getPool();
      pool.closeConnection(this.session);
      pool.removeConnection(this.session);
   }
}
