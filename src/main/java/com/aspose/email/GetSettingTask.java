package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting a user setting.
/// </summary>
class GetSettingTask extends GmailResponseReader {
    private String value;

    /// <summary>
    /// Constructor. Creates a task using specified parameters.
    /// </summary>
    /// <param name="client">Client.</param>
    /// <param name="setting">Setting name.</param>
    public GetSettingTask(IBaseGmailClient client, String setting) {
        super(client);
        requestPath = StringFormatter.concat(new String[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        String[] nameHolder = {null};
        String[] valueHolder = {value};
        new MultipartReader().readFirstPart(reader, nameHolder, valueHolder);
        String name = nameHolder[0];
        value = valueHolder[0];
    }

    /// <summary>
    /// Returns user setting value.
    /// </summary>
    public String getValue() {
        return value;
    }
}
