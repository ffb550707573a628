/*
 * Holds a contact's work, home and other postal addresses and converts them between MAPI and vCard
 * forms. Three constructors read them from a MapiMessage, from a raw MapiPropertyCollection or
 * from vCard address properties, and writeItems and writeToMessage write them back out as vCard
 * entries or message properties. Each input path also reads a numeric code where 1, 2 and 3 flag
 * the home, work and other address as the mailing address. writeToMessage turns those flags back
 * into the same code. The public no-arg constructor and the setters let callers build or replace
 * the three addresses directly.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.BitConverter;

public final class MapiContactPhysicalAddressPropertySet {

        
    /**
     * The three addresses each path fills; setters accept any value including null, which
     * writeItems skips but writeToMessage dereferences.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     * Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class.
     */
    public MapiContactPhysicalAddressPropertySet()
    {
        // Starts with three distinct empty addresses, none flagged as mailing, so the getters
        // return non-null objects until a setter replaces them.
        setHomeAddress( new MapiContactPhysicalAddress());
        setWorkAddress( new MapiContactPhysicalAddress());
        setOtherAddress( new MapiContactPhysicalAddress());

    }


    /**
     * Reads each field through tryGetPropertyString: work fields and every Address and CountryCode
     * through named-property ids resolved by getNamedPropertyTag, and the remaining home and other
     * fields through fixed tags.
     */
    MapiContactPhysicalAddressPropertySet(MapiMessage msg)
    {
        workAddress = new MapiContactPhysicalAddress();
        workAddress.setCity(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8046)));
        workAddress.setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x801B)));
        workAddress.setCountry(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8049)));
        workAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80DB)));
        workAddress.setPostalCode(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8048)));
        workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8047)));
        workAddress.setStreet(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8045)));

        homeAddress = new MapiContactPhysicalAddress();
        homeAddress.setCity(msg.tryGetPropertyString(0x3A59001EL));
        homeAddress.setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x801A)));
        homeAddress.setCountry(msg.tryGetPropertyString(0x3A5A001EL));
        homeAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80DA)));
        homeAddress.setPostalCode(msg.tryGetPropertyString(0x3A5B001EL));
        homeAddress.setStateOrProvince(msg.tryGetPropertyString(0x3A5C001EL));
        homeAddress.setStreet(msg.tryGetPropertyString(0x3A5D001EL));

        otherAddress = new MapiContactPhysicalAddress();
        otherAddress.setCity(msg.tryGetPropertyString(0x3A5F001EL));
        otherAddress.setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x801C)));
        otherAddress.setCountry(msg.tryGetPropertyString(0x3A60001EL));
        otherAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80DC)));
        otherAddress.setPostalCode(msg.tryGetPropertyString(0x3A61001EL));
        otherAddress.setStateOrProvince(msg.tryGetPropertyString(0x3A62001EL));
        otherAddress.setStreet(msg.tryGetPropertyString(0x3A63001EL));

        // The slot starts at 0, so if tryGetPropertyInt32 leaves it untouched no case matches and
        // no address is flagged; values 1, 2 and 3 flag home, work and other, the same mapping
        // writeToMessage produces.
        int[] mailingType = new int[1];
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8022), mailingType);
        switch (mailingType[0])
        {
            case 1: homeAddress.setMailingAddress(true); break;
            case 2: workAddress.setMailingAddress(true); break;
            case 3: otherAddress.setMailingAddress(true); break;
        }
    }

    /**
     * Initializes an instance of the Contact Address product property set using MAPI message property collection.
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
    {
        // Each field is set only when its exact key is present in the collection, so an absent key
        // leaves that field null rather than empty.
        workAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(0x8046001EL)) workAddress.setCity(properties.get_Item(0x8046001EL).toString());

        if (properties.containsKey(0x801B001EL)) workAddress.setAddress(properties.get_Item(0x801B001EL).toString());

        if (properties.containsKey(0x8049001EL)) workAddress.setCountry(properties.get_Item(0x8049001EL).toString());

        if (properties.containsKey(0x80DB001EL)) workAddress.setCountryCode(properties.get_Item(0x80DB001EL).toString());

        if (properties.containsKey(0x8048001EL)) workAddress.setPostalCode(properties.get_Item(0x8048001EL).toString());

        if (properties.containsKey(0x8047001EL)) workAddress.setStateOrProvince(properties.get_Item(0x8047001EL).toString());

        if (properties.containsKey(0x8045001EL)) workAddress.setStreet(properties.get_Item(0x8045001EL).toString());

        homeAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(0x3A59001EL)) homeAddress.setCity(properties.get_Item(0x3A59001EL).toString());

        if (properties.containsKey(0x801A001EL)) homeAddress.setAddress(properties.get_Item(0x801A001EL).toString());

        if (properties.containsKey(0x3A5A001EL))  homeAddress.setCountry(properties.get_Item(0x3A5A001EL).toString());

        if (properties.containsKey(0x80DA001EL)) homeAddress.setCountryCode(properties.get_Item(0x80DA001EL).toString());

        if (properties.containsKey(0x3A5B001EL)) homeAddress.setPostalCode(properties.get_Item(0x3A5B001EL).toString());

        if (properties.containsKey(0x3A5C001EL))  homeAddress.setStateOrProvince(properties.get_Item(0x3A5C001EL).toString());

        if (properties.containsKey(0x3A5D001EL)) homeAddress.setStreet(properties.get_Item(0x3A5D001EL).toString());

        otherAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(0x3A5F001EL))  otherAddress.setCity(properties.get_Item(0x3A5F001EL).toString());

        if (properties.containsKey(0x801C001EL))  otherAddress.setAddress(properties.get_Item(0x801C001EL).toString());

        if (properties.containsKey(0x3A60001EL))  otherAddress.setCountry(properties.get_Item(0x3A60001EL).toString());

        if (properties.containsKey(0x80DC001EL))  otherAddress.setCountryCode(properties.get_Item(0x80DC001EL).toString());

        if (properties.containsKey(0x3A61001EL)) otherAddress.setPostalCode(properties.get_Item(0x3A61001EL).toString());

        if (properties.containsKey(0x3A62001EL))  otherAddress.setStateOrProvince(properties.get_Item(0x3A62001EL).toString());

        if (properties.containsKey(0x3A63001EL)) otherAddress.setStreet(properties.get_Item(0x3A63001EL).toString());

        // The mailing code is read only when its key exists, and any value other than 1, 2 or 3
        // flags nothing.
        if (properties.containsKey(0x80220003L))
        {
            switch (properties.get_Item(0x80220003L).getInt32())
            {
                case 1: homeAddress.setMailingAddress(true); break;
                case 2: workAddress.setMailingAddress(true); break;
                case 3: otherAddress.setMailingAddress(true); break;
            }
        }
    }

    /**
     * All three addresses are created first so that a missing address property, or a null result
     * from getAllByName, still leaves non-null empty objects.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertyCollection properties)
    {
        this.workAddress = new MapiContactPhysicalAddress();
        homeAddress = new MapiContactPhysicalAddress();
        otherAddress = new MapiContactPhysicalAddress();
        VCardProperty[] items = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        if (items == null)
        {
            return;
        }

        for (VCardProperty p : items)
        {
            // Flags are reset for each property, so types found on one property never carry over
            // to the next.
            boolean isMailing = false;
            boolean isWork = false;
            boolean isHome = false;
            if (p.getParameters() != null)
            {
                for (String parameter : p.getParameters())
                {
                    if (StringFormatter.isNullOrEmpty(parameter))
                    {
                        continue;
                    }

                    // a prefixed parameter carries a comma-separated list of types
                    String[] args;
                    String types;
                    // A prefixed parameter holds its types after the separator as a comma list, so
                    // a tail of x,y yields args {x, y}; a bare parameter is treated as a single
                    // type.
                    if (StringFormatter.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        types = StringFormatter.substring(parameter, StringFormatter.indexOf(parameter, StringDecoder.decode(new byte[]{})) + 1);
                        args = StringFormatter.split(types, ',');
                    }
                    else
                    {
                        args = new String[] { parameter };
                    }

                    for (String arg : args)
                    {
                        // Matching ignores case because arg is lowercased first; index 0 marks
                        // mailing, 1 work and 2 home, following the key order in addressTypeKeys,
                        // and any other result is ignored.
                        switch (addressTypeKeys.getIndex(StringFormatter.toLowerInvariant(arg)))
                        {
                            case 2:
                                isHome = true;
                                break;
                            case 0:
                                isMailing = true;
                                break;
                            case 1:
                                isWork = true;
                                break;
                        }
                    }
                }
            }

            // When one property carries both work and home types, the same parsed object is stored
            // in both fields, so later edits through either getter show in both. A property with
            // neither type goes to the other slot, and a later property of the same kind replaces
            // an earlier one.
            MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(p.getValue());
            address.setMailingAddress(isMailing);
            if (isWork) this.setWorkAddress(address);
            if (isHome) this.setHomeAddress(address);
            if (isWork == false && isHome == false) this.setOtherAddress(address);
        }

        // A separate numeric property can add a mailing flag after the loop; it only sets a flag
        // to true, never clears one set from a property's types, and a value that does not parse
        // as an integer is ignored.
        if (properties.contains(StringDecoder.decode(new byte[]{})))
        {
            String value = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            int[] index = { 0 };
            if (IntConverter.tryParse(value, index))
            {
                switch (index[0])
                {
                    case 1:
                        homeAddress.setMailingAddress(true);
                        break;
                    case 2:
                        this.workAddress.setMailingAddress(true);
                        break;
                    case 3:
                        otherAddress.setMailingAddress(true);
                        break;
                }
            }
        }
    }


    /**
     * Lookup table for the vCard constructor; its three keys get indexes 0, 1 and 2 in the order
     * listed, and the switch there depends on that order.
     */
    private static final NameIndexMap addressTypeKeys = new NameIndexMap(StringDecoder.decode(new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}));

    /**
     * Gets the work address.
     * <returns>The work address.</returns>
     */
    public MapiContactPhysicalAddress getWorkAddress()   {
        return workAddress;
    }

    /**
     * Sets the work address.
     * <param name="value">The work address.</param>
     */
    public void setWorkAddress(MapiContactPhysicalAddress value) {
        workAddress = value;
    }

    /**
     * Gets the home address.
     * <returns>The home address.</returns>
     */
    public MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Sets the home address.
     * <param name="value">The home address.</param>
     */
    public void setHomeAddress(MapiContactPhysicalAddress value) {
        homeAddress = value ;
    }

    /**
     * Gets the other address.
     * <returns>The other address.</returns>
     */
    public MapiContactPhysicalAddress getOtherAddress()
    {
        return otherAddress;
    }

    /**
     * Sets the other address.
     * <param name="value">The other address.</param>
     */
    public void setOtherAddress(MapiContactPhysicalAddress value) {
        otherAddress = value ;
    }


    /**
     * Builds one vCard address entry: isUtf8 chooses the name, namePrefix becomes the single
     * parameter, and when isMailing a fixed suffix is appended to that parameter rather than added
     * as a second one. nameSuffix becomes the decoded value, trimmed first in the UTF-8 variant.
     */
    private VCardProperty createAddressEntry(String namePrefix, String nameSuffix, boolean isUtf8, boolean isMailing)
    {
        VCardProperty vcard = new VCardProperty();
        vcard.setName(isUtf8 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        vcard.setEncodingType(0);
        vcard.setParameters(new String[] { namePrefix });
        if (isMailing)
        {
            vcard.getParameters()[0] = StringFormatter.concat(vcard.getParameters()[0], StringDecoder.decode(new byte[]{}));
        }

        vcard.setDecodedValue(isUtf8 ? StringFormatter.trim(nameSuffix, new char[] { }) : nameSuffix);
        return vcard;
    }

    /**
     * Adds two entries for each non-null address whose formatAddress result is non-empty: a plain
     * one and a UTF-8 one with the same type and mailing flag. formatAddress joins post office
     * box, an empty slot, street, city, state, postal code and country, so a value set only
     * through setAddress is not written here.
     */
    void writeItems(VCardPropertyCollection headerCollection)
    {
        if (this.workAddress != null)
        {
            String address = this.workAddress.formatAddress();
            if (StringFormatter.isNullOrEmpty(address) == false)
            {
                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, false, this.workAddress.isMailingAddress()));

                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, true, this.workAddress.isMailingAddress()));
            }
        }

        if (this.homeAddress != null)
        {
            String address = this.homeAddress.formatAddress();
            if (StringFormatter.isNullOrEmpty(address) == false)
            {
                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, false, this.homeAddress.isMailingAddress()));

                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, true, this.homeAddress.isMailingAddress()));
            }
        }

        if (this.otherAddress != null)
        {
            String address = this.otherAddress.formatAddress();
            if (StringFormatter.isNullOrEmpty(address) == false)
            {
                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, false, this.otherAddress.isMailingAddress()));

                headerCollection.addItem(this.createAddressEntry(StringDecoder.decode(new byte[]{}), address, true, this.otherAddress.isMailingAddress()));
            }
        }
    }

    /**
     * Writes every field of all three addresses, so all three must be non-null. Work fields and
     * every address line and country code go to named properties in the ADDRESS set, while the
     * remaining home and other fields use fixed tags.
     */
    void writeToMessage(MapiMessage message)
    {
        setStringProperty(workAddress.getCity(), 0x8046, message);
        // When no explicit address is set, getAddress composes one from street, city, state,
        // postal code and country, so this property is written from those parts.
        setStringProperty(workAddress.getAddress(), 0x801B, message);
        setStringProperty(workAddress.getCountry(), 0x8049, message);
        setStringProperty(workAddress.getCountryCode(), 0x80DB, message);
        setStringProperty(workAddress.getPostalCode(), 0x8048, message);
        setStringProperty(workAddress.getStateOrProvince(), 0x8047, message);
        setStringProperty(workAddress.getStreet(), 0x8045, message);

        // switches the property type to its Unicode variant when the store supports it
        int add = message.isStoreUnicodeOk() ? 1 : 0;
        MapiPropertyWriter2.addMapiProperty(0x3A59001EL + add, homeAddress.getCity(), message);
        setStringProperty(homeAddress.getAddress(), 0x801A, message);
        MapiPropertyWriter2.addMapiProperty(0x3A5A001EL + add, homeAddress.getCountry(), message);
        setStringProperty(homeAddress.getCountryCode(), 0x80DA, message);
        MapiPropertyWriter2.addMapiProperty(0x3A5B001EL + add, homeAddress.getPostalCode(), message);
        MapiPropertyWriter2.addMapiProperty(0x3A5C001EL + add, homeAddress.getStateOrProvince(), message);
        MapiPropertyWriter2.addMapiProperty(0x3A5D001EL + add, homeAddress.getStreet(), message);


        MapiPropertyWriter2.addMapiProperty(0x3A5F001EL + add, otherAddress.getCity(), message);
        setStringProperty(otherAddress.getAddress(), 0x801C, message);
        MapiPropertyWriter2.addMapiProperty(0x3A60001EL + add, otherAddress.getCountry(), message);
        setStringProperty(otherAddress.getCountryCode(), 0x80DC, message);
        MapiPropertyWriter2.addMapiProperty(0x3A61001EL + add, otherAddress.getPostalCode(), message);
        MapiPropertyWriter2.addMapiProperty(0x3A62001EL + add, otherAddress.getStateOrProvince(), message);
        MapiPropertyWriter2.addMapiProperty(0x3A63001EL + add, otherAddress.getStreet(), message);

        // Later checks win when several flags are set, so other (3) beats work (2), which beats
        // home (1); for example, home and work both flagged writes 2. When no flag is set, nothing
        // is written.
        long mailing = 0;
        if (homeAddress.isMailingAddress()) mailing = 1;
        if (workAddress.isMailingAddress()) mailing = 2;
        if (otherAddress.isMailingAddress()) mailing = 3;

        if (mailing != 0)
            message.setLidProperty(3, BitConverter.getBytesInt64(mailing),
                        0x8022L/*dispidPostalAddressId*/,
                        KnownPropertySets.ADDRESS.copy());
    }

    /**
     * Used by writeToMessage for every named string property, keyed by id within the ADDRESS
     * property set.
     */
    private void setStringProperty(String value, int id, MapiMessage msg)
    {
        msg.setNamedStringProperty(value, id, KnownPropertySets.ADDRESS.copy());
    }

}
