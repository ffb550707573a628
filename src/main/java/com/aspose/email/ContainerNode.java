/*
 * Container element of fixed type; only the no-argument constructor adds a date text field.
 */
package com.aspose.email;

class ContainerNode extends ContainerElement {
    static final String CONTAINER_TYPE = StringDecoder.decode(new byte[] {});

    public ContainerNode() {
        super(CONTAINER_TYPE);
        getProperties().add(new DateTextField());
    }

    public ContainerNode(HeaderList headers) {
        super(CONTAINER_TYPE, headers);
    }
}
