/*
 * Holds package-private static final String fields, stringConstant1 to stringConstant14 and then a
 * longer list of named entries such as Before, EQUAL and orOperator, each filled by
 * StringDecoder.decode. The class has no methods, and other code reads the fields directly. The
 * values come from a method call rather than from literals, so they are not compile-time
 * constants. The compiler therefore does not copy them into readers, and they cannot be used as
 * switch case labels.
 */
package com.aspose.email;

class DateComparisonOperator
{
    /**
     * All fields are computed in declaration order when the class is first initialized. If any
     * decode call throws, initialization fails with ExceptionInInitializerError, and later uses of
     * the class get NoClassDefFoundError.
     */
    static final String stringConstant1 = StringDecoder.decode(new byte[] {});

    static final String stringConstant2 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant3 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant4 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant5 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant6 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant7 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant8 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant9 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant10 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant11 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant12 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant13 = StringDecoder.decode(new byte[]
                {});

    static final String stringConstant14 = StringDecoder.decode(new byte[]
                {});

    // the operator names the query builders read; hidden like the rest, and no class shows which of the
    // constants above each one is
    static final String Before = StringDecoder.decode(new byte[] {});
    /**
     * Compare caller text with these fields through equals: nothing here interns the decoded
     * strings, so equal values may be distinct objects.
     */
    static final String BeforeOrEqual = StringDecoder.decode(new byte[] {});
    static final String CONJUNCTION = StringDecoder.decode(new byte[] {});
    static final String EQUAL = StringDecoder.decode(new byte[] {});
    static final String EQUALS = StringDecoder.decode(new byte[] {});
    static final String EXCLUDE_TOKEN = StringDecoder.decode(new byte[] {});
    static final String GREATER = StringDecoder.decode(new byte[] {});
    static final String GREATER_OR_EQUAL = StringDecoder.decode(new byte[] {});
    /**
     * Greater and GREATER differ only in case; Java names are case-sensitive, so they are two
     * separate fields with separate decode calls.
     */
    static final String Greater = StringDecoder.decode(new byte[] {});
    static final String INCLUDE_TOKEN = StringDecoder.decode(new byte[] {});
    static final String JOIN_TOKEN = StringDecoder.decode(new byte[] {});
    static final String LESS = StringDecoder.decode(new byte[] {});
    static final String LESS_OR_EQUAL = StringDecoder.decode(new byte[] {});
    static final String NOT_EQUAL = StringDecoder.decode(new byte[] {});
    static final String NOT_EQUALS = StringDecoder.decode(new byte[] {});
    static final String NotOn = StringDecoder.decode(new byte[] {});
    static final String On = StringDecoder.decode(new byte[] {});
    static final String Since = StringDecoder.decode(new byte[] {});
    static final String TERM_SUFFIX = StringDecoder.decode(new byte[] {});
    /**
     * Each field has its own decode call, so changing the bytes for one field leaves every other
     * field as it was.
     */
    static final String alternateMatchOperator = StringDecoder.decode(new byte[] {});
    static final String andOperator = StringDecoder.decode(new byte[] {});
    static final String emptyValueOperator = StringDecoder.decode(new byte[] {});
    static final String equalOperator = StringDecoder.decode(new byte[] {});
    static final String greaterOperator = StringDecoder.decode(new byte[] {});
    static final String greaterOrEqualOperator = StringDecoder.decode(new byte[] {});
    static final String joinOperator = StringDecoder.decode(new byte[] {});
    static final String lessOperator = StringDecoder.decode(new byte[] {});
    static final String lessOrEqualOperator = StringDecoder.decode(new byte[] {});
    static final String lowerBoundOperator = StringDecoder.decode(new byte[] {});
    static final String matchOperator = StringDecoder.decode(new byte[] {});
    static final String negation = StringDecoder.decode(new byte[] {});
    static final String notEqualOperator = StringDecoder.decode(new byte[] {});
    static final String orOperator = StringDecoder.decode(new byte[] {});
    static final String suffixOperator = StringDecoder.decode(new byte[] {});
    static final String upperBoundOperator = StringDecoder.decode(new byte[] {});
    /**
     * A field added below this one is initialized after all the others, since static initializers
     * run from top to bottom.
     */
    static final String valueOperator = StringDecoder.decode(new byte[] {});
}
