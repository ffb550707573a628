/*
 * Tracks whether pipelining is in use by combining two lock-guarded values: the client's requested
 * mode (a PipeliningMode constant) and whether the server advertised support. to_Boolean resolves
 * them: Auto defers to server support, Enabled always means on, and any other mode value means
 * off. The static to_ helpers build instances from a boolean or a mode, or unwrap them, and reject
 * null with AsposeArgumentNullException.
 */
package com.aspose.email;

/**
 * Specifies state of the pipelining mode in current pipelining session.
 */
public class PipeliningStatus
{
    private int clientMode;
    private boolean supportedByServer;
    /**
     * Every getter and setter synchronizes on this private object, so updates made on one thread
     * are visible to readers on another.
     */
    private Object lock = new Object();

    PipeliningStatus()
    {
        // Server support starts as false, and mode 0 is PipeliningMode.Auto, so a default instance
        // reports pipelining as off until setSupportedByServer(true) is called.
        this(false, 0);
    }
    
    PipeliningStatus(boolean supportedByServer)
    {this(supportedByServer, 0);}
    
    PipeliningStatus(int clientMode)
    {this(false, clientMode);}
    
    PipeliningStatus(boolean supportedByServer, int clientMode)
    {
        this.clientMode = clientMode;
        this.supportedByServer = supportedByServer;
    }

    /**
     * Pipelining mode is supported by the server.
     */
    public boolean getSupportedByServer()
    {
        synchronized(lock)
        {
            return supportedByServer;
        }
    }
    
    void setSupportedByServer(boolean value)
    {
        synchronized(lock)
        {
            this.supportedByServer = value;
        }
    }

    /**
     * Gets mode currently used by client to send pipelined commands to the server.
     */
    public int getClientMode()
    {
        synchronized(lock)
        {
            return this.clientMode;
        }
    }
    
    public void setClientMode(int value)
    {
        synchronized(lock)
        {
            this.clientMode = value;
        }
    }

    /**
     * Indicates if pipelining mode is currently enabled.
     */
    public boolean getPipeliningEnabled()
    {return this.to_Boolean();}

    /**
     * The boolean picks Enabled or Disabled, and server support stays false, so the result ignores
     * the server. For example, false gives Disabled and to_Boolean then returns false.
     */
    public static PipeliningStatus to_PipeliningStatus(boolean value)
    {return new PipeliningStatus( value ? PipeliningMode.Enabled : PipeliningMode.Disabled);}
    
    public static PipeliningStatus to_PipeliningStatus(int value)
    {return new PipeliningStatus(value);}
    
    public static boolean to_Boolean(PipeliningStatus value)
    {
        if (value == null)
            throw new AsposeArgumentNullException();
        // Mode and server support are read under separate lock acquisitions, so together they are
        // not one atomic snapshot. For example, Auto with server support true gives true, while a
        // mode of 7 falls to the default and gives false.
        switch (value.getClientMode())
        {
            case (PipeliningMode.Auto):
                return value.getSupportedByServer();
            case (PipeliningMode.Enabled):
                return true;
            default:
                return false;
            
        }
    }
    
    public boolean to_Boolean()
    {return to_Boolean(this);}
    
    public static int to_PipeliningMode(PipeliningStatus value)
    {
        if (value == null)
            throw new AsposeArgumentNullException();
        return value.getClientMode();
    }

    @Override
    public String toString()
    { return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), 
            new Object[] {   com.aspose.email.internal.conversion.TypeConverter.toObject(getSupportedByServer())
                            ,com.aspose.email.internal.conversion.TypeConverter.toObject(getClientMode())});
    }
}
