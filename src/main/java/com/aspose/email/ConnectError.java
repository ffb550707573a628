/*
 * Defines an enum-like type that is never instantiated. All of its named constants are registered
 * with the shared Enum registry. The static block registers a SimpleEnum for ConnectError with
 * Integer as the underlying type. It adds 21 constants in order, with values 0 through 20.
 */
package com.aspose.email;

final class ConnectError extends com.aspose.email.system.Enum
{
    
    /**
     * With only a private constructor, the constants registered below are the sole way this type
     * is used.
     */
    private ConnectError()
    {
        
    }
    
    
    /**
     * Runs once, when the class is first initialized, so the registration happens before any code
     * in this class can use the constants.
     */
    static
    {
        register(new SimpleEnum(ConnectError.class, Integer.class)
        {
            {
                // Each added constant takes the next value up, from 0 here to 20 in the last call,
                // so the order of these calls fixes each constant's value.
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(0));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(1));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(2));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(3));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(4));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(5));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(6));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(7));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(8));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(9));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(10));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(11));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(12));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(13));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(14));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(15));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(16));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(17));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(18));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(19));
                addConstant(StringDecoder.decodeString(new byte[]{}), Long.valueOf(20));
            }
        });
    }
}
