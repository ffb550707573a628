package com.aspose.email;

class AccessRuleCollection extends SortableRecord {

	public AccessRuleCollection(){
		super(ruleDescriptor);
	}
	public AccessRuleCollection(HeaderList list){
		super(ruleDescriptor, list);
	}

}
