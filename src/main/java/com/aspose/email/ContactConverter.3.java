package com.aspose.email;

import com.aspose.email.internal.b.IntConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ContactConverter extends CalendarConverterBase
{
    private static final Hashtable propertyTable = new Hashtable();
    private static final com.aspose.email.internal.eh.NameIndexMap nameIndexMap;

    private Contact parseContact(Iterable<ContactField> contacts)
    {
        Contact contact = new Contact();
        PostalAddress homeAddress = null;
        PostalAddress workAddress = null;
        PostalAddress otherAddress = null;
        DateTime dateTime = DateTime.MinValue.Clone();
        int contactIndex = 0;

        for (ContactField contactField : contacts)
        {
            String value = ContactFieldHelper.getValue(contactField.getType());
            switch (nameIndexMap.indexOf(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getName())))
            {
                case 18:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getValue())))
                    {
                        case 21:
                        {
                            contact.getId().setValue(value);
                            break;
                        }
                        case 22:
                        {
                            if (!bcx.a(new byte[]{}).equals(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getType())) && !bcx.a(new byte[]{}).equals(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getType())))
                            {
                                throw new InvalidOperationException(bcx.a(new byte[]{}));
                            }

                            break;
                        }
                    }

                    break;
                }
                case 19:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getValue())))
                    {
                        case 23:
                        {
                            contact.setNotes(value);
                            break;
                        }
                    }

                    break;
                }
                case 20:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.b.StringFormatter.normalize(contactField.getValue())))
                    {
                        case 24:
                        case 25:
                        case 26:
                        {
                            MailAddressCollection mailAddressCollection = new MailAddressCollection();
                            mailAddressCollection.addAddresses(value);
                            if (mailAddressCollection.size() == 0)
                            {
                                break;
                            }

                            MailAddress mailAddress = mailAddressCollection.get_Item(0);
                            EmailAddress emailAddress = new EmailAddress(mailAddress.getAddress(), mailAddress.getDisplayName());
                            // the sixth character of the field selects the e-mail slot
                            switch (contactField.getValue().charAt(5))
                            {
                                case '1':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress);
                                    break;
                                }
                                case '2':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress);
                                    break;
                                }
                                case '3':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress);
                                    break;
                                }
                            }

                            break;
                        }
                        case 27:
                        {
                            contact.setFileAs(value);
                            break;
                        }
                        case 28:
                        {
                            int[] tmpParam0 = new int[]{0};
                            boolean tmpResult0 = IntConverter.tryParse(value, tmpParam0);
                            int num = tmpParam0[0];
                            if (!tmpResult0)
                            {
                                break;
                            }

                            long mapping = 4294967295L;
                            switch (num)
                            {
                                case 1:
                                {
                                    mapping = 32791L;
                                    break;
                                }
                                case 2:
                                {
                                    mapping = 32823L;
                                    break;
                                }
                                case 3:
                                {
                                    mapping = 14870L;
                                    break;
                                }
                                case 4:
                                {
                                    mapping = 32793L;
                                    break;
                                }
                                case 5:
                                {
                                    mapping = 32792L;
                                    break;
                                }
                            }

                            contact.setFileAsMapping(mapping);
                            break;
                        }
                        case 29:
                        {
                            contact.setAccount(value);
                            break;
                        }
                        case 30:
                        {
                            contact.getUrls().setBusinessHomePage(value);
                            break;
                        }
                        case 31:
                        {
                            contact.setDisplayName(value);
                            break;
                        }
                        case 32:
                        {
                            contact.setCustomerId(value);
                            break;
                        }
                        case 33:
                        {
                            contact.setDepartmentName(value);
                            break;
                        }
                        case 34:
                        {
                            contact.getUrls().setFtp(value);
                            break;
                        }
                        case 35:
                        {
                            contact.setGender(com.aspose.email.internal.b.IntParser.parse(value));
                            break;
                        }
                        case 36:
                        {
                            contact.setGivenName(value);
                            break;
                        }
                        case 37:
                        {
                            contact.setGovernmentIdNumber(value);
                            break;
                        }
                        case 38:
                        {
                            contact.setHobbies(value);
                            break;
                        }
                        case 39:
                        {
                            contact.setInitials(value);
                            break;
                        }
                        case 40:
                        {
                            contact.setLanguage(value);
                            break;
                        }
                        case 41:
                        {
                            contact.setLocation(value);
                            break;
                        }
                        case 42:
                        {
                            contact.getAssociatedPersons().setManager(value);
                            break;
                        }
                        case 43:
                        {
                            contact.getUrls().setProfile(value);
                            break;
                        }
                        case 44:
                        {
                            contact.setMiddleName(value);
                            break;
                        }
                        case 45:
                        {
                            contact.setSuffix(value);
                            break;
                        }
                        case 46:
                        {
                            contact.setNickname(value);
                            break;
                        }
                        case 47:
                        {
                            contact.setCompanyName(value);
                            break;
                        }
                        case 48:
                        {
                            contact.getUrls().setHomePage(value);
                            break;
                        }
                        case 49:
                        {
                            contact.setPrefix(value);
                            break;
                        }
                        case 50:
                        {
                            contact.setProfession(value);
                            break;
                        }
                        case 51:
                        {
                            contact.getAssociatedPersons().setReferredBy(value);
                            break;
                        }
                        case 52:
                        {
                            contact.setOfficeLocation(value);
                            break;
                        }
                        case 53:
                        {
                            contact.getAssociatedPersons().setAssistant(value);
                            break;
                        }
                        case 54:
                        {
                            contact.setSurname(value);
                            break;
                        }
                        case 55:
                        {
                            contact.getAssociatedPersons().setSpouse(value);
                            break;
                        }
                        case 56:
                        {
                            contact.setJobTitle(value);
                            break;
                        }
                        case 57:
                        {
                            DateTime[] tmpParam1 = new DateTime[]{dateTime};
                            boolean tmpResult1 = DateTime.tryParse(value, tmpParam1);
                            if (tmpResult1)
                            {
                                tmpParam1[0].toUniversalTime().CloneTo(dateTime);
                                contact.getEvents().setPrimaryDate(dateTime);
                            }
                            else
                            {
                                contact.getEvents().setPrimaryDate((DateTime)null);
                            }

                            break;
                        }
                        case 58:
                        {
                            DateTime[] tmpParam2 = new DateTime[]{dateTime};
                            boolean tmpResult2 = DateTime.tryParse(value, tmpParam2);
                            if (tmpResult2)
                            {
                                tmpParam2[0].toUniversalTime().CloneTo(dateTime);
                                contact.getEvents().setSecondaryDate(dateTime);
                            }
                            else
                            {
                                contact.getEvents().setSecondaryDate((DateTime)null);
                            }

                            break;
                        }
                        case 59:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setAddress(value);
                            break;
                        }
                        case 60:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCountryCode(value);
                            break;
                        }
                        case 61:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCountry(value);
                            break;
                        }
                        case 62:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCity(value);
                            break;
                        }
                        case 63:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setPostalCode(value);
                            break;
                        }
                        case 64:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 65:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setStateOrProvince(value);
                            break;
                        }
                        case 66:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setStreet(value);
                            break;
                        }
                        case 67:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setCity(value);
                            break;
                        }
                        case 68:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setCountry(value);
                            break;
                        }
                        case 69:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setAddress(value);
                            break;
                        }
                        case 70:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setPostalCode(value);
                            break;
                        }
                        case 71:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 72:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setStateOrProvince(value);
                            break;
                        }
                        case 73:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setStreet(value);
                            break;
                        }
                        case 74:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCountryCode(value);
                            break;
                        }
                        case 75:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCity(value);
                            break;
                        }
                        case 76:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCountry(value);
                            break;
                        }
                        case 77:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setAddress(value);
                            break;
                        }
                        case 78:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setPostalCode(value);
                            break;
                        }
                        case 79:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 80:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setStateOrProvince(value);
                            break;
                        }
                        case 81:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setStreet(value);
                            break;
                        }
                        case 82:
                        {
                            contact.getPhoneNumbers().setCustom(value);
                            break;
                        }
                        case 83:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.LOCALITY, value);
                            break;
                        }
                        case 84:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.COUNTRY, value);
                            break;
                        }
                        case 85:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            break;
                        }
                        case 86:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_CODE, value);
                            break;
                        }
                        case 87:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            break;
                        }
                        case 88:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            break;
                        }
                        case 89:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            break;
                        }
                        case 90:
                        {
                            contactIndex = com.aspose.email.internal.b.IntParser.parse(value);
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, com.aspose.email.internal.eh.TypeConverter.toValue(Integer.valueOf(contactIndex)));
                            break;
                        }
                        case 91:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            break;
                        }
                        case 92:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            break;
                        }
                        case 93:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.BILLING, value);
                            break;
                        }
                        case 94:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            break;
                        }
                        case 95:
                        {
                            contact.setOrganizationalIdNumber(value);
                            contact.getPropertyMap().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            break;
                        }
                        case 96:
                        {
                            long[] tmpParam3 = new long[]{0L};
                            boolean tmpResult3 = com.aspose.email.internal.b.LongConverter.tryParse(value, tmpParam3);
                            long longInvariant = tmpParam3[0];
                            if (tmpResult3)
                            {
                                contact.getPropertyMap().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.eh.TypeConverter.toValue(Long.valueOf(longInvariant)));
                            }

                            break;
                        }
                        case 97:
                        {
                            long[] tmpParam4 = new long[]{0L};
                            boolean tmpResult4 = com.aspose.email.internal.b.LongConverter.tryParse(value, tmpParam4);
                            long longInvariant = tmpParam4[0];
                            if (tmpResult4)
                            {
                                contact.getPropertyMap().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.eh.TypeConverter.toValue(Long.valueOf(longInvariant)));
                            }

                            break;
                        }
                        case 105:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            break;
                        }
                        case 109:
                        {
                            contact.getPhoneNumbers().setCallback(value);
                            break;
                        }
                        case 110:
                        {
                            contact.getPhoneNumbers().setWorkFax(value);
                            break;
                        }
                        case 111:
                        {
                            contact.getPhoneNumbers().setHomeFax(value);
                            break;
                        }
                        case 112:
                        {
                            contact.getPhoneNumbers().setHome(value);
                            break;
                        }
                        case 113:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getHome());
                            phoneNumber.setPrefered(false);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 114:
                        {
                            contact.getPhoneNumbers().setIsdn(value);
                            break;
                        }
                        case 115:
                        {
                            contact.getPhoneNumbers().setMobile(value);
                            break;
                        }
                        case 116:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getOffice());
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 117:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getOffice());
                            phoneNumber.setPrefered(true);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 118:
                        {
                            contact.getPhoneNumbers().setCompany(value);
                            break;
                        }
                        case 119:
                        {
                            contact.getPhoneNumbers().setFax(value);
                            break;
                        }
                        case 120:
                        {
                            contact.getPhoneNumbers().setCar(value);
                            break;
                        }
                        case 121:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setCategory(PhoneNumberCategory.getPager());
                            phoneNumber.setNumber(value);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 122:
                        {
                            contact.getPhoneNumbers().setPager(value);
                            break;
                        }
                        case 123:
                        {
                            contact.getPhoneNumbers().setAssistant(value);
                            break;
                        }
                        case 124:
                        {
                            contact.getPhoneNumbers().setWork(value);
                            break;
                        }
                        case 125:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setCategory(PhoneNumberCategory.getWork());
                            phoneNumber.setNumber(value);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 126:
                        {
                            contact.getPhoneNumbers().setTelex(value);
                            break;
                        }
                        case 127:
                        {
                            contact.getPhoneNumbers().setTtyTdd(value);
                            break;
                        }
                    }

                    break;
                }
            }
        }

        // the postal address id picks which address is the mailing address
        PostalAddress selectedPostalAddress = null;
        switch (contactIndex)
        {
            case 1:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getHomeAddress();
                break;
            }
            case 2:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getWorkAddress();
                break;
            }
            case 3:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getOtherAddress();
                break;
            }
        }

        if (selectedPostalAddress != null)
        {
            selectedPostalAddress.setMailingAddress(true);
        }

        return contact;
    }
}
