/*
 * Parses up to two texts, a primary one in name and an alternate one in value, through one shared
 * TokenStreamReader. handle picks the source and runs the reader until poll reports completion.
 * The inherited done flag stops the primary text from being parsed twice, and the active flag does
 * the same for the alternate text. Disposal releases both readers and resets inherited state
 * before the base cleanup.
 */
package com.aspose.email;

class DualSourceLoader extends DisposableState
{
	private DocumentReader auxiliary;
	
	protected TokenStreamReader reader;
	
	/**
	 * Stores both texts in inherited fields and zeroes the inherited count.
	 */
	public DualSourceLoader(String name, String altName)
	{
		this.name = name;
		this.value = altName;
		this.count = 0;
	}
	
	@Override
	protected void disposeResources(boolean disposing)
	{
		if (this.reader != null)
		{
			this.reader.dispose();
			this.reader = null;
		}
		
		if(this.auxiliary != null)
		{
		     auxiliary.dispose();
		     auxiliary = null;
		}
		// Inherited state is reset before the base disposal runs.
		super.reset();
		super.disposeResources(disposing);
	}
	
	@Override
	void handle(boolean primary, ContentProcessor scanner)
	{
		if (primary)
		{
			if (this.name == null || this.done)
				return;
			
			// The reader is created on first use and reset with new text afterwards, so one
			// instance serves both sources.
			if (this.reader == null)
			{
				TextTokenizer parser = new TextTokenizer(new OutputWindow(this.name), false, false, 64);
			    this.reader = new TokenStreamReader(parser, scanner, null, true, false);
			}
			else
			    this.reader.reset(this.name);
			
			// spin until the reader reports it has ended
			while (!this.reader.poll());
			this.done = true;
			
			// The reader is kept only while an alternate text still remains to be parsed.
			if (this.value == null)
			{
			    this.reader.dispose();
			    this.reader = null;
			}
		}
		else
		{
			// Handling the alternate source marks the primary one done, so a later primary call
			// returns at once.
			if (this.name != null && !this.done)
				this.done = true;
			
			if (this.value == null || this.active)
				return;
			
			if (this.reader == null)
			{
				TextTokenizer parser = new TextTokenizer(new OutputWindow(this.value), false, false, 64);
			    this.reader = new TokenStreamReader(parser, scanner, null, true, false);
			}
			else
			    this.reader.reset(this.value);
			
			while (!this.reader.poll())
			    ;
			this.reader.dispose();
			this.reader = null;
			this.active = true;
		}
	}
}
