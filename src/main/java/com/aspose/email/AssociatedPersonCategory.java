package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Represents associated person self defined category, example : <c>Spouse, Child, Mother, Father, Parent, Brother, Sister, Friend, Relative, Manager, Assistant, ReferredBy, Partner,
 * DomesticPartner</c>
 */

public class AssociatedPersonCategory
{
    public static final String SPOUSE_VALUE = StringDecoder.decode(new byte[] { });
    public static final String CHILD_VALUE = StringDecoder.decode(new byte[] { });
    public static final String MOTHER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String FATHER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String PARENT_VALUE = StringDecoder.decode(new byte[] { });
    public static final String BROTHER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String SISTER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String FRIEND_VALUE = StringDecoder.decode(new byte[] { });
    public static final String RELATIVE_VALUE = StringDecoder.decode(new byte[] { });
    public static final String MANAGER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[] { });
    public static final String REFERRED_BY_VALUE = StringDecoder.decode(new byte[] { });
    public static final String PARTNER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[] { });
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[] { });

    private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringFormatter.EMPTY);
    private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, StringFormatter.EMPTY);

    /**
     * Gets the spouse.
     * 
     * @return the spouse.
     */
    public static AssociatedPersonCategory getSpouse()
    { return spouse; }

    /**
     * Gets the child.
     * 
     * @return the child
     */
    public static AssociatedPersonCategory getChild()
    { return child; }

    /**
     * Gets the mother.
     * 
     * @return the mother
     */
    public static AssociatedPersonCategory getMother()
    { return mother; }

    /**
     * Gets the father.
     * 
     * @return the father
     */
    public static AssociatedPersonCategory getFather()
    { return father; }

    /**
     * Gets the parent.
     * 
     * @return the parent.
     */
    public static AssociatedPersonCategory getParent()
    { return parent; }

    /**
     * Gets the brother.
     * 
     * @return the brother
     */
    public static AssociatedPersonCategory getBrother()
    { return brother; }

    /**
     * Gets the sister.
     * 
     * @return the sister
     */
    public static AssociatedPersonCategory getSister()
    { return sister; }

    /**
     * Gets the friend.
     * 
     * @return the friend
     */
    public static AssociatedPersonCategory getFriend()
    { return friend; }

    /**
     * Gets the relative.
     * 
     * @return the relative
     */
    public static AssociatedPersonCategory getRelative()
    { return relative; }

    /**
     * Gets the manager.
     * 
     * @return the manager
     */
    public static AssociatedPersonCategory getManager()
    { return manager; }

    /**
     * Gets the assistant.
     * 
     * @return the assistant.
     */
    public static AssociatedPersonCategory getAssistant()
    { return assistant; }

    /**
     * Gets the referred by.
     * 
     * @return the referred by
     */
    public static AssociatedPersonCategory getReferredBy()
    { return referredBy; }

    /**
     * Gets the partner.
     * 
     * @return the partner
     */
    public static AssociatedPersonCategory getPartner()
    { return partner; }

    /**
     * Gets the domestic partner.
     * 
     * @return the domestic partner
     */
    public static AssociatedPersonCategory getDomesticPartner()
    { return domesticPartner; }

    /**
     * Gets the custom.
     * 
     * @return the custom
     */
    public static AssociatedPersonCategory getCustom()
    { return custom; }

    private final String value;
    private final String description;
    private final int hashValue;
    private final String text;

    AssociatedPersonCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value))
        {
            text = value;
        }
        else
        {
            text = StringFormatter.isNullOrEmpty(description) ? value : StringFormatter.format(StringDecoder.decode(new byte[] { }), new Object[] { CUSTOM_VALUE, description });
        }

        hashValue = text.hashCode();
    }

    /**
     * Initializes a new instance of the {@link AssociatedPersonCategory} class.
     * 
     * @param description
     *            The description.
     */
    public AssociatedPersonCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Returns a {@link String} that represents this instance.
     * 
     * @return A {@link String} that represents this instance.
     */
    @Override
    public String toString()
    {
        return text;
    }

    /**
     * Returns the hash code for this instance.
     * 
     * @return A hash code for the current {@link Object}.
     */
    @Override
    public int hashCode()
    {
        return hashValue;
    }

    /**
     * Determines whether the specified Object is equal to this instance.
     * 
     * @param obj
     *            An Object.
     * @return A value indicating whether the objects are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (!TypeConverter.isInstance(obj, AssociatedPersonCategory.class))
            return false;

        return StringFormatter.equalsValue(toString(), obj.toString());
    }

    /**
     * Compares two objects.
     * 
     * @param a
     *            An object of type {@link AssociatedPersonCategory}.
     * @param b
     *            An object of type {@link AssociatedPersonCategory}.
     * @return A boolean indicating if values are equal.
     */
  
    public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b)
    {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;

        return a.equals(b);
    }

    /**
     * Determines whether two specified objects have different values .
     * 
     * @param a
     *            An object of type {@link AssociatedPersonCategory}.
     * @param b
     *            An object of type {@link AssociatedPersonCategory}.
     * @return True if values are not equal.
     */
    public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b)
    {
        return !op_Equality(a, b);
    }

}
