/*
 * Decides whether a mail message is a delivery failure notice and fills a BounceResult with the
 * bounce state, an action code, the recipient, status, reason and possibly the original message.
 * parse runs its checks in a fixed order: a parameter check on a header read as a ContentType,
 * then attachment inspection if that check marked a bounce, then a header check, then a body scan
 * against XML templates loaded from an embedded resource. Each later check runs only while the
 * result is still not bounced. The shared statusCodes map serves two lookups: parseDeliveryStatus
 * uses its positions 0 to 3 as field keys, and applyStatusCode uses positions 4 to 8 as template
 * status values.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.reflection.ResourceLoader;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Handles parsing of bounce notifications.
 */
class BounceParser {
    /**
     * Name of the embedded XML template resource that loadTemplates reads on every body scan.
     */
    static final String resourceName = StringDecoder.decode(new byte[]{});

    /**
     * Parses a bounce notification from a MAPI message.
     *
     * @param msg source MAPI message
     * @return parsed bounce result
     */
    public BounceResult parseMapi(MapiMessage msg) {
        // The converter is chosen by message class, so MAPI input goes through the same parse path
        // as a plain MailMessage.
        return parse(MessageConverter.getInstance().findProvider(msg.getMessageClass()).toMailMessage(msg));
    }

    /**
     * Parses a bounce notification from a standard mail message.
     *
     * @param message source mail message
     * @return parsed bounce result
     */
    public BounceResult parse(MailMessage message) {
        // Every field keeps its default unless a check sets it; scanBody treats an action of 0 as
        // not yet found.
        BounceResult result = new BounceResult();
        // This check can only set bounced to true, so the attachment branch below runs only when
        // it matched.
        checkContentType(message, result);

        if (result.isBounced() && message.getAttachments().size() > 0) {
            // A first attachment with this exact name is read as a delivery-status report; its
            // stream is passed through tryCast to MemoryStream.
            if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getName())) {
                parseDeliveryStatus(TypeConverter.tryCast(message.getAttachments().get_Item(0).getStream(), MemoryStream.class), result);
            } else {
                // Otherwise the first attachment is loaded as the original message when its media
                // type matches, and the body is scanned either way.
                if (message.getAttachments().get_Item(0).getContentType() != null)
                    if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType())) {
                        result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(0).getStream()));
                    }

                scanBody(message, result);
            }

            // The second attachment gets the same media-type test; when it matches, it replaces
            // any original message taken from the first attachment.
            if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).getContentType() != null) {

                if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType())) {
                    result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(1).getStream()));
                }
            }
        }

        // Fallback used only when neither the header parameter nor the attachments marked a
        // bounce.
        if (!result.isBounced()) {
            checkStatusHeader(message, result);
        }

        // Body scan is the last resort, run only when no earlier check found a bounce.
        if (!result.isBounced()) {
            scanBody(message, result);
        }

        return result;
    }

    /**
     * Any non-empty value of this header marks the message bounced with action 4, and the raw
     * header value becomes the recipient.
     */
    private void checkStatusHeader(MailMessage message, BounceResult result) {
        String status = (String) message.getHeaders().getFirstValue(StringDecoder.decode(new byte[]{}));
        if (!StringFormatter.isNullOrEmpty(status)) {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(status);
        }
    }

    /**
     * Leaves the result untouched unless the header exists, carries the parameter, and that
     * parameter equals the expected constant.
     */
    private void checkContentType(MailMessage message, BounceResult result) {
        ContentType contentType = (ContentType) message.getHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{}));
        if (contentType != null) {
            if (contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}).equals(contentType.getParameters()
                        .get_Item(StringDecoder.decode(new byte[]{})))) {
                    result.setBounced(true);
                }
            }
        }
    }

    /**
     * Decodes the whole stream with the default text encoding and handles it line by line; only
     * lines that split into exactly two pieces are used.
     */
    private void parseDeliveryStatus(MemoryStream stream, BounceResult result) {
        String content = TextEncoding.getDefaultEncoding().getString(stream.toArray());
        String[] lines = StringFormatter.split(content, new String[] { StringDecoder.decode(new byte[]{}) }, 1);
        for (String line : lines) {
            String[] pair = StringFormatter.splitByChars(line, new char[] {}, (short) 1);
            if (pair.length == 2) {
                // Keys map to positions 0 to 3 of statusCodes: recipient (a constant substring is
                // removed, then trimmed), action (4 or 1 for two known values, otherwise
                // unchanged), status, and reason. Any other key falls to the default case and is
                // ignored.
                switch (statusCodes.indexOf(pair[0])) {
                    case 0:
                        String temp = StringFormatter.replace(StringFormatter.trim(pair[1]), StringDecoder.decode(new byte[]{}),
                                StringFormatter.EMPTY);
                        result.setRecipient(StringFormatter.trim(temp));
                        break;
                    case 1:
                        if (StringDecoder.decode(new byte[]{}).equals(StringFormatter.trim(pair[1])))
                            result.setAction(4);
                        else if (StringDecoder.decode(new byte[]{})
                                .equals(StringFormatter.trim(pair[1]))) {
                            result.setAction(1);
                        }
                        break;
                    case 2:
                        result.setStatus(StringFormatter.trim(pair[1]));
                        break;
                    case 3:
                        result.setReason(StringFormatter.trim(pair[1]));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Scores each template node by how many of its from, subject and body attributes occur in the
     * message, using comparison mode 5. A body hit also applies the node's status code. At the
     * start of each node, maxMatches takes the previous node's count, and a lower count is raised
     * to it. For example, if node A scores 2 and node B scores 0, B is raised to 2, so B also runs
     * the recipient regex.
     */
    private void scanBody(MailMessage message, BounceResult result) {
        XmlDocument xml = loadTemplates();
        int count;
        int maxMatches = count = 0;
        Iterable<XmlElement> nodes = (Iterable<XmlElement>) xml.selectNodes(StringDecoder.decode(new byte[]{}));
        for (XmlElement node : nodes) {
            maxMatches = count;
            count = 0;

            if (!StringDecoder.decode(new byte[0])
                    .equals(StringFormatter.trim(node.getAttribute(StringDecoder.decode(new byte[]{})))))
                if (message.getFrom() != null && !StringFormatter.isNullOrEmpty(message.getFrom().getAddress())) {
                    int i = StringFormatter.indexOf(message.getFrom().getAddress(),
                            node.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5);
                    if (i != -1) {
                        count++;
                    }
                }

            if (message.getSubject() != null && !StringDecoder.decode(new byte[0])
                    .equals(StringFormatter.trim(node.getAttribute(StringDecoder.decode(new byte[]{}))))) {
                int i = StringFormatter.indexOf(message.getSubject(), node.getAttribute(StringDecoder.decode(new byte[]{})),
                        (short) 5);
                if (i != -1) {
                    count++;
                }
            }

            if (!StringDecoder.decode(new byte[0])
                    .equals(StringFormatter.trim(node.getAttribute(StringDecoder.decode(new byte[]{})))))
                if (StringFormatter.indexOf(message.getBody(), node.getAttribute(StringDecoder.decode(new byte[]{})),
                        (short) 5) != -1) {
                    count++;

                    applyStatusCode(node, result);
                }
            if (count < maxMatches) {
                count = maxMatches;
            }

            if (count > 1) {
                // The regex starts where the node's attribute occurs in the body; an empty
                // attribute or no match (index -1) clamps the start to 0.
                int i = 0;
                String body = message.getBody();

                if (!StringFormatter.areEqual(node.getAttribute(StringDecoder.decode(new byte[]{})),
                        StringFormatter.EMPTY)) {
                    i = StringFormatter.indexOf(body, node.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5);
                }

                if (i < 0) {
                    i = 0;
                }

                String pattern = StringDecoder.decode(new byte[]{});
                // The decoded pattern is used as a regex; a successful match becomes the recipient
                // and overwrites any earlier one.
                StringSplitter re = new StringSplitter(pattern);
                RegexMatch match = re.match(body, i);
                if (match != null && match.isSuccess()) {
                    result.setRecipient(match.getValue());
                }

                result.setBounced(true);

                // The scan stops only when both an action and a recipient are known; otherwise
                // later nodes may still fill them in.
                if (result.getAction() != 0 && !StringFormatter.isNullOrEmpty(result.getRecipient())) {
                    break;
                }
            }
        }
    }

    /**
     * Maps the node's status attribute through statusCodes positions 4 to 8 to actions 4, 1, 5, 3
     * and 2. Any other value leaves the action unchanged.
     */
    private void applyStatusCode(XmlElement node, BounceResult result) {
        switch (statusCodes.indexOf(node.getAttribute(StringDecoder.decode(new byte[]{})))) {
            case 4:
                result.setAction(4);
                break;
            case 5:
                result.setAction(1);
                break;
            case 6:
                result.setAction(5);
                break;
            case 7:
                result.setAction(3);
                break;
            case 8:
                result.setAction(2);
                break;
            default:
                break;
        }
    }

    /**
     * The stream is disposed in finally, so it is released even when load throws; a null stream
     * skips disposal.
     */
    private XmlDocument loadTemplates() {
        XmlDocument xml = new XmlDocument();
        Stream stream = ResourceLoader.getInstance().getStream(TypeConverter.getType(BounceParser.class), resourceName);
        try {
            xml.load(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return xml;
    }

    /**
     * Nine names: positions 0 to 3 are delivery-status field keys and positions 4 to 8 are
     * template status values. The order matters because both switch statements depend on these
     * indices.
     */
    private static final NameIndexMap statusCodes = new NameIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
