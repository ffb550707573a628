/*
 * Reports the PowerPoint presentation format to the OLE body-extraction base class.
 */
package com.aspose.email;

class PowerPointFormat extends OleBodyExtractor
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
