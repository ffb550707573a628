/*
 * Action that, on each invoke, reads one rule from the owner's source through the owner's outer
 * parser and adds it to the first target when the read gives a non-null rule.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class RuleAddingAction extends Action {
	final AccessControlRuleParser$3 owner;

	RuleAddingAction(AccessControlRuleParser$3 ref) {
		super();
		this.owner = ref;
	}

	public void addRule(Integer value) {
		AccessControlRule[] ruleTemp = new AccessControlRule[1];
		this.owner.outer.readRule(this.owner.ruleSource, ruleTemp);
		if (ruleTemp[0] != null) {
			this.owner.ruleTargets[0].addItem(ruleTemp[0]);
		}
	}

	public void invoke(Object obj) {
		addRule((Integer) obj);
	}
}
