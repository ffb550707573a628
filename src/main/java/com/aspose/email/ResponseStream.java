package com.aspose.email;

class ResponseStream {
	private ResponseReader reader;
    void setCommand(String value) {
        command = value;
    }
    private String command;

	/// Constructor for ResponseStream.
	///
	/// @param reader ResponseReader that owns this instance.
    ResponseStream(ResponseReader reader)
    {
        this.reader = reader;
	}

	public void close()
    {
        reader.release(this);
	}
}
