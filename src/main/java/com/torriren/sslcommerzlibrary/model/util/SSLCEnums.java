package com.torriren.sslcommerzlibrary.model.util;

/**
 * Enums shared by the library's screens.
 */
public final class SSLCEnums {

    /**
     * The constructor is private because the class only groups the enums.
     */
    private SSLCEnums() {
    }

    /** Status that the gateway answers with, as the lowercased name. */
    public enum StatusType {
        SUCCESS
    }
}
