package com.aspose.email;

/// <summary>
/// Element names of the Atom feeds the contact requests read.
/// </summary>
class AtomElements
{
	// CreateContactTask.readResponse moves to EncodedStrings.constant04 where the single-contact request
	// reads to ENTRY, before loading that entry
	static final String ENTRY = EncodedStrings.constant04;
	static final String FEED = StringDecoder.decode(new byte[] {});
}
