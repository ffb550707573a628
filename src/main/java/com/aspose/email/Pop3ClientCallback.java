package com.aspose.email;

/**
 * Forwards the captured argument of the enclosing operation to the Pop3Client.
 */
class Pop3ClientCallback extends Callback {
	final Pop3Client outer;
	final Pop3Session[] captured;

	Pop3ClientCallback(Pop3Client outer, Pop3Session[] captured) {
		this.outer = outer;
		this.captured = captured;
	}

	@Override
	public void invoke() {
		Pop3Client.access$000(this.outer, this.captured[0]);
	}
}
