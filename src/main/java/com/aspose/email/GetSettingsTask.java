/*
 * Reads all user settings page by page into one dictionary. addParameters sends the page size and,
 * once a token is held, the continuation token. parseContent merges each page into values and
 * calls continueRequest while a token comes back, so getValues is complete only after the last
 * page.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting the user settings.
/// </summary>
class GetSettingsTask extends GmailResponseReader {
    /**
     * Accumulates across pages and is never cleared, so it holds every page read by this task.
     */
    private Dictionary<String, String> values = new Dictionary<String, String>();
    private String continuationToken = null;
    private String nextToken = null;
    /**
     * Page size sent with every request.
     */
    private int maxResults = 10000;

    /// <summary>
    /// Constructor. Creates a task using specified parameters.
    /// </summary>
    /// <param name="client">Client.</param>
    public GetSettingsTask(IBaseGmailClient client) {
        super(client);
        requestPath = StringDecoder.decodeString(new byte[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection nvc) {
        nvc.addValue(StringDecoder.decodeString(new byte[]{}), IntConverter.format(maxResults));
        // Null on the first request, so the first page is requested without a token.
        if (continuationToken != null) nvc.addValue(StringDecoder.decodeString(new byte[]{}), continuationToken);
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        Dictionary[] settingsHolder = new Dictionary[1];
        String[] continuationTokenHolder = {continuationToken};
        String[] nextTokenHolder = {nextToken};
        new MultipartReader().readParts(reader, settingsHolder,
                continuationTokenHolder, nextTokenHolder);
        continuationToken = continuationTokenHolder[0];
        // nextToken is stored but only continuationToken drives paging here.
        nextToken = nextTokenHolder[0];
        // Each page's settings are copied in before the next request starts.
        for (KeyValuePair<String, String> kvp : (Iterable<KeyValuePair<String, String>>) settingsHolder[0]) {
            values.addItem(kvp.getKey(), kvp.getValue());
        }
        // further pages remain to be read
        if (continuationToken != null) {
            continueRequest();
        }
    }

    /// <summary>
    /// Returns user settings and their values.
    /// </summary>
    public Dictionary<String, String> getValues() {
        return values;
    }
}
