/*
 * Holds a set of string constants, each produced once by StringDecoder.decodeString when the class
 * is initialized, in declaration order.
 */
package com.aspose.email;

/**
 * The class is package-private and its fields are public static final, so code in com.aspose.email
 * reads them directly and none can be reassigned.
 */
class EncodedStrings
{
    /**
     * Every value is fixed during class initialization; an exception thrown by decodeString there
     * surfaces as ExceptionInInitializerError and leaves the class unusable.
     */
    public static final String constant01 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant02 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant03 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant04 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant05 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant06 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant07 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant08 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant09 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant10 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant11 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant12 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant13 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant14 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant15 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant16 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant17 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant18 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant19 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant20 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant21 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant22 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant23 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant24 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant25 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant26 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant27 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant28 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant29 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant30 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant31 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant32 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant33 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant34 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant35 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant36 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant37 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant38 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant39 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant40 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant41 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant42 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant43 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant44 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant45 = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String constant46 = StringDecoder.decodeString(
            new byte[]{}
    );
    /**
     * The fields from here on follow the same pattern; only their names differ.
     */
    public static final String idNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String nameNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String namePrefixNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String givenNameNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String familyNameNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String middleNameNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String fullNameNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String nameSuffixNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String organizationNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String jobTitleNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String departmentNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String companyNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String professionNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String notesNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String emailAddressNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String postalAddressNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String streetNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String postOfficeBoxNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String cityNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String regionNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String postalCodeNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String countryNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String formattedAddressNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String phoneNumberNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String urlNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String birthdayNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String eventNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String eventDateNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String instantMessengerNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String associatedPersonNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String photoNode = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String groupIdPath = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String groupUpdatedPath = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String groupTitlePath = StringDecoder.decodeString(
            new byte[]{}
    );
    public static final String groupContentPath = StringDecoder.decodeString(
            new byte[]{}
    );
}
