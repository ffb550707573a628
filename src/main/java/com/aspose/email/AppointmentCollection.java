package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a strongly typed list of objects of {@link Appointment}.
 */
public class AppointmentCollection extends Collection<Appointment> {
    public AppointmentCollection() {

    }

    /**
     * Copies the iterable into a list first, because the base collection is built from that list.
     */
    public AppointmentCollection(Iterable<Appointment> appointments) {
        super(IterableToList.toList(appointments));
    }

    /**
     * Converts through a temporary List, and null input gives null rather than an empty array.
     */
    public static Appointment[] to_(AppointmentCollection appointments) {
        if (appointments == null)
            return null;

        return new List<Appointment>(appointments).toArray(new Appointment[0]);
    }

    /**
     * Null gives null; otherwise the array becomes a generic list and is wrapped in a new
     * collection.
     */
    public static AppointmentCollection to_AppointmentCollection(Appointment[] appointments) {
        if (appointments == null)
            return null;

        return new AppointmentCollection(Array.toGenericList(appointments));
    }

    /**
     * Returns a new List holding the same appointments, and null stays null.
     */
    public static List<Appointment> to_List(AppointmentCollection appointments) {
        if (appointments == null)
            return null;

        return new List<Appointment>(appointments);
    }

    /**
     * Null gives null; otherwise the list is passed to the constructor and wrapped.
     */
    public static AppointmentCollection to_AppointmentCollection(List<Appointment> appointments) {
        if (appointments == null)
            return null;

        return new AppointmentCollection(appointments);
    }

}
