package com.bralelor.pldsec.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * Where the bastion host is and whom to log in as.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class BaseCredential {
    /**
     * Base URL of the HTTP API, e.g. http://host:port
     */
    private String basePath;

    private String username;

    private String password;
}
