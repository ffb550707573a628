package com.aspose.email;

/// <summary>
/// Names in the feed the contact update reads back.
/// </summary>
class FeedNames
{
	// UpdateContactTask.readResponse reads to this where its twin CreateContactTask.readResponse moves
	// to EncodedStrings.constant04
	static final String ELEMENT = EncodedStrings.constant04;
}
