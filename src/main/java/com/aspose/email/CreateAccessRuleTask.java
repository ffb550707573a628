/*
 * Request task that sends an access-control rule to the calendar identified by calendarId. The
 * body is the rule serialized to text and encoded with the default text encoding. parseContent
 * reads the response into currentRule, which getCurrentRule returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CreateAccessRuleTask extends GmailResponseReader {
    protected AccessControlRule currentRule;
    protected AccessControlRule rule;

    /**
     * Leaves the request path, method and rule unset.
     */
    CreateAccessRuleTask(IBaseGmailClient client) {
        super(client);
    }

    public CreateAccessRuleTask(IBaseGmailClient client, String calendarId, AccessControlRule rule) {
        super(client);

        this.requestPath = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarId});
        this.httpMethod = StringDecoder.decode(new byte[]{});

        this.rule = rule;
    }

    @Override
    protected byte[] getRequestBody() {
        String result = new AccessControlRuleSerializer().serialize(this.rule);

        return TextEncoding.getDefault().getBytes(result);
    }

    @Override
    protected void parseContent(StreamReader stream, StringAccumulator result) {
        // readRule fills a one-element array as an out parameter, starting from the current value
        // of currentRule.
        AccessControlRule[] currentRuleBox = {this.currentRule};
        new CapabilityIndex().readRule(stream, currentRuleBox);
        this.currentRule = currentRuleBox[0];
    }

    public AccessControlRule getCurrentRule() {
        return this.currentRule;
    }
}
