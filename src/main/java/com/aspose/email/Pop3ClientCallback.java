package com.aspose.email;

/**
 * Forwards the captured argument of the enclosing operation to the Pop3Client.
 */
class Pop3ClientCallback extends Callback {
	final Pop3Client$1 owner;

	Pop3ClientCallback(Pop3Client$1 owner) {
		this.owner = owner;
	}

	@Override
	public void invoke() {
		Pop3Client.access$000(this.owner.outer, this.owner.captured[0]);
	}
}
