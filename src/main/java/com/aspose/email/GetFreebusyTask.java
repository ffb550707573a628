package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting freebusy info for the specified query.
/// </summary>
class GetFreebusyTask extends GmailResponseReader {
    private FreebusyResponse freebusyResponse;
    private FreebusyQuery freebusyQuery;

    /// <summary>
    /// Constructor. Initializes new instance of GetFreebusyTask with specified field values.
    /// </summary>
    /// <param name="client">Client.</param>
    /// <param name="query">Query.</param>
    public GetFreebusyTask(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        requestPath = StringDecoder.decodeString(new byte[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});

        freebusyQuery = query;
    }

    @Override
    protected byte[] getRequestBody() {
        String query = new FreebusyQueryWriter().buildQuery(freebusyQuery);
        return TextEncoding.getUTF8().getBytes(query);
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        FreebusyResponse[] freebusyResponseHolder = {freebusyResponse};
        new FreebusyResponseReader().readResponse(reader, freebusyResponseHolder);
        freebusyResponse = freebusyResponseHolder[0];
    }

    /// <summary>
    /// Returns freebusy response.
    /// </summary>
    public FreebusyResponse getFreebusyResponse() {
        return freebusyResponse;
    }
}
