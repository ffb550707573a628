package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting a list of the thematized event colors using standard palette.
/// </summary>
class GetColorsTask extends GmailResponseReader {
    private ColorsInfo colorsInfo;

    /// <summary>
    /// Constructor. Initializes new instance of GetColorsTask with specified field values.
    /// </summary>
    /// <param name="client">Client.</param>
    public GetColorsTask(IBaseGmailClient client) {
        super(client);
        requestPath = StringDecoder.decodeString(new byte[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        ColorsInfo[] colorsInfoHolder = {colorsInfo};
        new ColorsReader().readColorsInfo(reader, colorsInfoHolder);
        colorsInfo = colorsInfoHolder[0];
    }

    /// <summary>
    /// Returns colors info.
    /// </summary>
    public ColorsInfo getColorsInfo() {
        return colorsInfo;
    }
}
