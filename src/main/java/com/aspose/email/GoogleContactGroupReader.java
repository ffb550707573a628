/*
 * Builds a contact group from four child nodes of item (id, updated time, title and content), each
 * read with readField. The updated text goes through DateTime.parse. The result comes back through
 * entity[0], so entity needs at least one slot.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.system.DateTime;

class GoogleContactGroupReader extends ContactReaderBase {
    public void readContactGroup(FilterNode item, final GoogleContactGroup[] entity) {
        entity[0] = new GoogleContactGroup();
        entity[0].setId(readField(item, EncodedStrings.groupIdPath));
        entity[0].setUpdatedDateTime(DateTime.parse(readField(item, EncodedStrings.groupUpdatedPath)).Clone());
        entity[0].setTitle(readField(item, EncodedStrings.groupTitlePath));
        entity[0].setContent(readField(item, EncodedStrings.groupContentPath));
    }
}
