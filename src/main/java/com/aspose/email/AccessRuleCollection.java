package com.aspose.email;

class AccessRuleCollection extends SortableRecord {
	// the second observance kind, as MailSettings looks them up (nameKey, then labelKey)
	static final String ruleDescriptor = labelKey;

	public AccessRuleCollection(){
		super(ruleDescriptor);
	}
	public AccessRuleCollection(HeaderList list){
		super(ruleDescriptor, list);
	}

}
