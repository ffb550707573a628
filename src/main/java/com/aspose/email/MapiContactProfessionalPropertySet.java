package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.StringSplitter;

/**
* Represents the set of professional properties of an Outlook Contact.
* This class relates to properties that are normally set in the Professional tab of the Outlook user interface.
*/
public final class MapiContactProfessionalPropertySet {
	/**
	* Gets the user's organizational title.
	* This property corresponds to the MAPI property {@code PR_TITLE}.
	*/
	private String title;
	/**
	* Gets the company's mailing name associated with the user.
	* This property corresponds to the MAPI property {@code PR_COMPANY_NAME}.
	*/
	private String companyName;
	/**
	* Gets the department name where the user works.
	* This property corresponds to the MAPI property {@code PR_DEPARTMENT_NAME}.
	*/
	private String departmentName;
	/**
	* Gets the location of the user's office.
	* This property corresponds to the MAPI property {@code PR_OFFICE_LOCATION}.
	*/
	private String officeLocation;
	/**
	* Gets the name of the user's manager.
	* This property corresponds to the MAPI property {@code PR_MANAGER_NAME}.
	*/
	private String managerName;
	/**
	* Gets the name of the user's assistant.
	* This property corresponds to the MAPI property {@code PR_ASSISTANT}.
	*/
	private String assistant;

	/**
	* Gets or sets profession of contact.
	* This property corresponds to the MAPI property {@code PR_PROFESSION}.
	*/
	private String profession;

	public MapiContactProfessionalPropertySet() {

	}


	/**
	* Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class.
	* 
	* @param companyName Name of the company.
	* @param title The title.
	*/
	public MapiContactProfessionalPropertySet(String companyName, String title) {
		this.companyName = companyName;
		this.title = title;
	}

	MapiContactProfessionalPropertySet(MapiMessage message) {
		title = message.tryGetPropertyString(974585886L);
		companyName = message.tryGetPropertyString(974520350L);
		departmentName = message.tryGetPropertyString(974651422L);
		officeLocation = message.tryGetPropertyString(974716958L);
		managerName = message.tryGetPropertyString(978190366L);
		assistant = message.tryGetPropertyString(976224286L);
		profession = message.tryGetPropertyString(977666078L);
	}

	public MapiContactProfessionalPropertySet(MapiPropertyCollection properties) {
		if (properties.containsKey(974585886L)) {
			title = properties.get_Item(974585886L).toString();
		}
		if (properties.containsKey(974520350L)) {
			companyName = properties.get_Item(974520350L).toString();
		}
		if (properties.containsKey(974651422L)) {
			departmentName = properties.get_Item(974651422L).toString();
		}
		if (properties.containsKey(974716958L)) {
			officeLocation = properties.get_Item(974716958L).toString();
		}
		if (properties.containsKey(978190366L)) {
			managerName = properties.get_Item(978190366L).toString();
		}
		if (properties.containsKey(976224286L)) {
			assistant = properties.get_Item(976224286L).toString();
		}
		if (properties.containsKey(977666078L)) {
			profession = properties.get_Item(977666078L).toString();
		}
	}

	MapiContactProfessionalPropertySet(VCardPropertyCollection properties) {
		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setTitle(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			String[] parts = VCardProperty.splitTrimmed(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (parts.length > 0) {
				setCompanyName(parts[0]);

				if (parts.length > 1) {
					setDepartmentName(parts[1]);
				}
			}
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[]{}))) {
			setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
	}

	MapiContactProfessionalPropertySet(String company, String department, String office, String title, String managerName, String assistant, String profession) {
		this.companyName = company;
		this.departmentName = department;
		this.officeLocation = office;
		this.title = title;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}

	/**
	* Gets or sets the user's organizational title.
	* This property corresponds to the MAPI property {@code PR_TITLE}.
	*/
	public String getTitle() {
		return this.title;
	}

	public void setTitle(String value) {
		this.title = value;
	}


	/**
	* Gets or sets the company's mailing name associated with the user.
	* This property corresponds to the MAPI property {@code PR_COMPANY_NAME}.
	*/
	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String value) {
		this.companyName = value;
	}


	/**
	* Gets or sets the department name where the user works.
	* This property corresponds to the MAPI property {@code PR_DEPARTMENT_NAME}.
	*/
	public String getDepartmentName() {
		return this.departmentName;
	}

	public void setDepartmentName(String value) {
		this.departmentName = value;
	}


	/**
	* Gets or sets the location of the user's office.
	* This property corresponds to the MAPI property {@code PR_OFFICE_LOCATION}.
	*/
	public String getOfficeLocation() {
		return this.officeLocation;
	}

	public void setOfficeLocation(String value) {
		this.officeLocation = value;
	}


	/**
	* Gets or sets the name of the user's manager.
	* This property corresponds to the MAPI property {@code PR_MANAGER_NAME}.
	*/
	public String getManagerName() {
		return this.managerName;
	}

	public void setManagerName(String value) {
		this.managerName = value;
	}


	/**
	* Gets or sets the name of the user's assistant.
	* This property corresponds to the MAPI property {@code PR_ASSISTANT}.
	*/
	public String getAssistant() {
		return this.assistant;
	}

	public void setAssistant(String value) {
		this.assistant = value;
	}


	/**
	* Gets or sets profession of contact.
	* This property corresponds to the MAPI property {@code PR_PROFESSION}.
	*/
	public String getProfession() {
		return this.profession;
	}

	public void setProfession(String value) {
		this.profession = value;
	}

	void addToPropertyList(VCardPropertyCollection collection) {
		if (!StringFormatter.isNullOrEmpty(title)) {
			VCardProperty vcp = new VCardProperty();
			vcp.setName(StringDecoder.decode(new byte[]{}));
			vcp.setDecodedValue(title);
			collection.addItem(vcp);
		}
		if (!StringFormatter.isNullOrEmpty(getProfession())) {
			VCardProperty vcp = new VCardProperty();
			vcp.setName(StringDecoder.decode(new byte[]{}));
			vcp.setDecodedValue(getProfession());
			collection.addItem(vcp);
		}
		String companyName = StringSplitter.trim(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{getCompanyName(), getDepartmentName()}), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
		if (!StringFormatter.isNullOrEmpty(companyName)) {
			VCardProperty vcp = new VCardProperty();
			vcp.setName(StringDecoder.decode(new byte[]{}));
			vcp.setDecodedValue(companyName);
			collection.addItem(vcp);
		}
		if (!StringFormatter.isNullOrEmpty(getManagerName())) {
			VCardProperty vcp = new VCardProperty();
			vcp.setName(StringDecoder.decode(new byte[]{}));
			vcp.setParameters(new String[]{});
			vcp.setDecodedValue(getManagerName());
			collection.addItem(vcp);
		}
		if (!StringFormatter.isNullOrEmpty(getAssistant())) {
			VCardProperty vcp = new VCardProperty();
			vcp.setName(StringDecoder.decode(new byte[]{}));
			vcp.setParameters(new String[]{});
			vcp.setDecodedValue(getAssistant());
			collection.addItem(vcp);
		}
	}

	void saveToMessage(MapiMessage msg) {
		// 1 turns the ANSI string tags into their Unicode variants
		int strType = msg.isStoreUnicodeOk() ? 1 : 0;

		MapiPropertyWriter2.addMapiProperty(974585886L + strType, title, msg);
		MapiPropertyWriter2.addMapiProperty(974520350L + strType, companyName, msg);
		MapiPropertyWriter2.addMapiProperty(974651422L + strType, departmentName, msg);
		MapiPropertyWriter2.addMapiProperty(974716958L + strType, officeLocation, msg);
		MapiPropertyWriter2.addMapiProperty(978190366L + strType, managerName, msg);
		MapiPropertyWriter2.addMapiProperty(976224286L + strType, assistant, msg);
		MapiPropertyWriter2.addMapiProperty(977666078L + strType, profession, msg);
	}

}
