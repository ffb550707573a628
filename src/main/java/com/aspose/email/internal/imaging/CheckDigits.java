/*
 * Pads a long up to the next multiple of four by adding four minus its remainder. For 10 the
 * remainder is 2, so 2 is added and the result is 12. For 8 the pad works out to four, so 8 is
 * returned unchanged.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.conversion.TypeConverter;

public class CheckDigits {
    // Rounds the value up to a multiple of four.
    public static long computeCheckDigit(long bankAccountNumber)
    {
        long bankCode = bankAccountNumber;
        long _digit = (4 - TypeConverter.convert(TypeConverter.convert(bankCode, 10) % 4, 10));
        if (TypeConverter.convert(Long.valueOf(_digit), 10) != 4)
        {
            bankCode = TypeConverter.convert(TypeConverter.convert(bankCode, 10) + TypeConverter.convert(_digit, 10), 10);
        }
        return bankCode;
    }

}
