/**
 * Places every JAXB type in this package in the EWS types namespace and qualifies their child
 * elements with it.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
