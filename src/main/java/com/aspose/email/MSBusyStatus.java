/*
 * Defines busy-status codes as int constants from -1 to 3 and registers them with the shared enum
 * support, so they can be handled as a named enum backed by Integer.
 */
package com.aspose.email;

public final class MSBusyStatus extends com.aspose.email.system.Enum
{

    static
    {
        // The five registered values match the int fields below one for one, so a new status needs
        // both.
        register(new SimpleEnum(MSBusyStatus.class, Integer.class)
        {
        	{
        		
        		addConstant(StringDecoder.decodeString(new byte[]{}) , -1L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 0L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 1L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 2L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 3L);
        	}	
            
        });
    }

    /**
     * Private constructor: only the constants are used.
     */
    private MSBusyStatus()
    {
    }

    /**
     * Busy status hasn't been defined
     *
     */
    public static final int NotDefined = -1;

    /**
     * Free busy status
     *
     */
    public static final int Free = 0;

    /**
     * Tentative busy status
     *
     */
    public static final int Tentative = 1;

    /**
     * Busy busy status
     *
     */
    public static final int Busy = 2;

    /**
     * OOF busy status
     *
     */
    public static final int Oof = 3;
}
