package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Class that represents associated person
 */
public class AssociatedPerson implements Comparable
{
    private AssociatedPersonCategory category;
    private String name;
    private boolean prefered;

    /**
     * Returne true if Associated Person is preferred
     * 
     * @return true if Associated Person is preferred, otherwise false.
     */
    public boolean getPrefered()
    {
        return prefered;
    }

    /**
     * set true to make Associated Person is preferred
     * 
     * @param value
     *            set true or false to make as preferred.
     */
    public void setPrefered(boolean value)
    {
        prefered = value;
    }

    /**
     * Return Associated Person Category of Contact.
     * 
     * @return the category
     */
    public AssociatedPersonCategory getCategory()
    {
        return category;
    }

    /**
     * Set Associated Person Category of Contact.
     * 
     * @param value
     *            Associated Person Category of Contact.
     */
    public void setCategory(AssociatedPersonCategory value)
    {
        category = value;
    }

    /**
     * Return Name of Associated Person
     * 
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name of Associated person
     * 
     * @param value
     *            Name of Associated person
     */
    public void setName(String value)
    {
        name = value;
    }

    /**
     * Returns a {@link String} that represents this instance.
     * 
     * @return A {@link String} that represents this instance.
     */
    @Override
    public String toString()
    {
        return StringFormatter.format(StringDecoder.decode(new byte[] { }), new Object[] { getCategory(), getName() });
    }

    /**
     * Serves as a hash function for a particular type.
     * 
     * @return A hash code for the current Object.
     */
    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    /**
     * Serves as a hash function for a particular type.
     * 
     * @param obj
     *            Should be {@link AssociatedPerson}
     * @return A hash code for the current Object.
     */

    public int hashCode(Object obj)
    {
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!TypeConverter.isInstance(obj, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter is not compatible");

        return obj.hashCode();
    }

    /**
     * Determines whether the specified Object is equal to the current Object.
     * 
     * @param obj
     *            The other Object to compare to.
     * @return A value indicating whether one Object is equal to another Object.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (!TypeConverter.isInstance(obj, AssociatedPerson.class))
            return false;

        return StringFormatter.equalsValue(toString(), obj.toString());
    }

    /**
     * Compares two objects.
     * 
     * @param a
     *            An object of type AssociatedPerson.
     * @param b
     *            An object of type AssociatedPerson.
     * @return A boolean indicating if values are equal.
     */
    public boolean equals(Object a, Object b)
    {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;

        if (!TypeConverter.isInstance(a, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter is not compatible");

        return a.equals(b);
    }

    /**
     * Compares two objects.
     * 
     * @param a
     *            An object of type {@link AssociatedPerson}.
     * @param b
     *            An object of type {@link AssociatedPerson}.
     * @return A boolean indicating if values are equal.
     */

    public static boolean op_Equality(AssociatedPerson a, AssociatedPerson b)
    {
    	if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        
        return a.equals(b);
    }

    /**
     * Determines whether two specified objects have different values
     * 
     * @param a
     *            An object of type {@link AssociatedPerson}.
     * @param b
     *            An object of type {@link AssociatedPerson}.
     * @return True if values are not equal.
     */
    public static boolean op_Inequality(AssociatedPerson a, AssociatedPerson b)
    {
        return !AssociatedPerson.op_Equality(a, b);
    }

    /**
     * Compares to objects
     * 
     * @param obj
     *            An Object.
     * @return An integer value indicating order.
     */
    @Override
    public int compareTo(Object obj)
    {
        if (obj == null)
            return 1;

        if (!TypeConverter.isInstance(obj, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter is not compatible");

        AssociatedPerson personB = (AssociatedPerson)obj;

        return StringFormatter.compareValues(toString(), personB.toString(), EncodingUtils.getSupportedVersion());
    }
}
