/**
 * Gives every class in this package the messages namespace, and QUALIFIED makes local elements
 * carry that namespace too.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", elementFormDefault = XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
