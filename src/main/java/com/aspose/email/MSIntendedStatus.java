/*
 * Holds intended-status codes as int constants from -1 to 3 and registers the same five values
 * with the enum support under an Integer base type.
 */
package com.aspose.email;

public final class MSIntendedStatus extends com.aspose.email.system.Enum
{

    static
    {
        register(new SimpleEnum(MSIntendedStatus.class, Integer.class)
        {
        	{
        		
        		// Each registered value here must stay aligned with its matching int field below.
        		addConstant(StringDecoder.decodeString(new byte[]{}) , -1L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 0L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 1L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 2L);
        		addConstant(StringDecoder.decodeString(new byte[]{}) , 3L);
        	}
        });
    }

    private MSIntendedStatus()
    {
    }

    public static final int NotDefined = -1;

    public static final int Free = 0;

    public static final int Tentative = 1;

    public static final int Busy = 2;

    public static final int Oof = 3;
}
