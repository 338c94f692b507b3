package org.teltarex.rsconnector;

import org.teltarex.framework.spi.Configuration;

/**
 * Settings of the RSConnector: the address of the employee REST service.
 */
public class RSConfiguration implements Configuration {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
