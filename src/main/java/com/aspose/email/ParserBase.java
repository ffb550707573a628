package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * A tokenizer of a document: nextToken() reads the next token and tells its kind, getReader()
 * gives the token just read, and the listener is the stage told when it must start over.
 */
abstract class ParserBase implements IDisposable
{
	abstract void setListener(ITokenListener listener);

	/**
	 * Each call moves past one token, so getReader() changes after every call.
	 */
	abstract byte nextToken();

	abstract RecordTable getReader();
}
