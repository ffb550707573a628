/*
 * Extends MailAddress with a category, a routing type and a preferred flag, all stored as plain
 * values, and adds equality, hashing and ordering on top of the address. equals compares the
 * toString text, which joins the category with the base class's string. hashCode and compareTo
 * look only at getAddress(). equals, compareTo and hashCode(Object) throw AsposeArgumentException
 * when given a non-null object of another type.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

public class EmailAddress extends MailAddress implements Comparable
{
    //#region fields
    private EmailAddressCategory category;
    private String routingType;
    private boolean prefered;
    //#endregion

    //#region ctors
    public EmailAddress()
    {
    }

    public EmailAddress(String address)
    {
        super(address);
    }

    EmailAddress(String address, String displayName)
    {
        super(address, displayName, true);
    }

    //#endregion

    //#region properties
    public boolean getPrefered()
    {
        return prefered;
    }

    public void setPrefered(boolean value)
    {
        prefered = value;
    }

    public EmailAddressCategory getCategory()
    {
        return category;
    }

    public void setCategory(EmailAddressCategory value)
    {
        category = value;
    }

    public String getRoutingType()
    {
        return routingType;
    }

    public void setRoutingType(String value)
    {
        routingType = value;
    }

    //#endregion

    //#region overrides
    @Override
    public String toString()
    {
        // The category is formatted together with the base text, so two addresses that differ only
        // in category give different strings and so are not equal.
        String s = super.toString();
        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), s});
    }

    @Override
    public int hashCode()
    {
        // Uses the address string's hash, or the base hash when the address is null, so equal
        // addresses with different categories still share a hash.
        return getAddress() == null ? super.hashCode() : getAddress().hashCode();
    }

    /**
     * Rejects null and non-EmailAddress arguments, then returns the argument's own hashCode, not
     * this object's.
     */
    public int hashCode(Object obj)
    {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!TypeConverter.isInstanceOf(obj, EmailAddress.class)) {
            throw new AsposeArgumentException("Parameter is not compatible");
        }

        return obj.hashCode();
    }

    /**
     * Null gives false; a non-EmailAddress throws instead of returning false. Otherwise the full
     * toString texts are compared, category included.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (TypeConverter.isInstanceOf(obj, EmailAddress.class)) {
            return StringFormatter.areEqual(this.toString(), obj.toString());
        }

        throw new AsposeArgumentException("Parameter is not compatible");
    }

    //#endregion

    //#region operators equality
    public boolean equals(Object in1, Object in2)
    {
        // Two nulls are equal and a single null is not. Otherwise in1 must be an EmailAddress and
        // its equals decides, so a non-EmailAddress in2 makes equals throw.
        if (in1 == null && in2 == null) {
            return true;
        }
        if (in1 == null || in2 == null) {
            return false;
        }
        if (TypeConverter.isInstanceOf(in1, EmailAddress.class)) {
            return in1.equals(in2);
        }
        throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Handles nulls first, then defers to equals, so category counts here too.
     */
    public static boolean op_Equality(EmailAddress in1, EmailAddress in2)
    {

        if (in1 == null && in2 == null) {
            return true;
        }
        if (in1 == null || in2 == null) {
            return false;
        }
        return in1.equals(in2);
    }

    /**
     * Always the negation of op_Equality, nulls included.
     */
    public static boolean op_Inequality(EmailAddress in1, EmailAddress in2)
    {
        return !op_Equality(in1, in2);
    }

    //#endregion

    //#region IComparable

    @Override
    public int compareTo(Object obj)
    {
        // A null argument sorts before this instance.
        if (obj == null) {
            return 1;
        }

        if (!TypeConverter.isInstanceOf(obj, EmailAddress.class)) {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
        EmailAddress address = (EmailAddress) obj;
        // Only the addresses are compared, so compareTo can return 0 for two objects that equals
        // treats as different because their categories differ.
        return StringFormatter.compare(getAddress(), address.getAddress(), EncodingUtils.getSupportedVersion());
    }

    //#endregion
}
