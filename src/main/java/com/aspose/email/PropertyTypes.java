package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypes {
    public static int typeFromTag(long value) {
        return (int) (value & 0xFFFF);
    }

    public static int baseType(int value) {
        return value & 0x0FFF;
    }

    /**
     * Size in bytes of a value of the given MAPI property type; 0x1000 marks
     * the multi-valued form of a type.
     */
    public static int sizeOf(int propertyType) {
        int retval;

        switch (propertyType) {
            case 2: // PtypInteger16
            case 4098:
                retval = 2;
                break;
            case 3: // PtypInteger32
            case 4: // PtypFloating32
            case 10: // PtypErrorCode
            case 13: // PtypObject
            case 4099:
            case 4100:
                retval = 4;
                break;
            case 5: // PtypFloating64
            case 6: // PtypCurrency
            case 7: // PtypFloatingTime
            case 20: // PtypInteger64
            case 64: // PtypTime
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
                retval = 8;
                break;
            case 11: // PtypBoolean
                retval = 1;
                break;
            case 30: // PtypString8
            case 31: // PtypString
            case 258: // PtypBinary
            case 4126:
            case 4127:
                retval = 4;
                break;
            case 72: // PtypGuid
            case 4168:
                retval = 16;
                break;
            case 4354: // PtypMultipleBinary
                retval = 8;
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}),
                        StringDecoder.decodeString(new byte[] {}));
        }

        return retval;
    }
}
