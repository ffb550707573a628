package com.aspose.email;

class ContainerNode extends ContainerElement {
    public ContainerNode() {
        super(CONTAINER_TYPE);
        getProperties().add(new DateTextField());
    }

    public ContainerNode(HeaderList headers) {
        super(CONTAINER_TYPE, headers);
    }
}
