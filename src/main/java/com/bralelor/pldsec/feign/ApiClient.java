package com.bralelor.pldsec.feign;

import com.bralelor.pldsec.model.BaseCredential;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Client;
import feign.Feign;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

/**
 * Builds the Feign clients of the *Api interfaces on one HTTP client, with JSON bodies, against
 * the credential's base path.
 */
public class ApiClient {
    /**
     * Marker of the interfaces that buildClient accepts.
     */
    public interface Api {
    }

    private final BaseCredential credential;
    private final Feign.Builder feignBuilder;

    public ApiClient(BaseCredential credential, Client client) {
        this.credential = credential;
        // null fields are left out of request bodies; keys the models lack are ignored
        ObjectMapper objectMapper = new ObjectMapper()
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.feignBuilder = Feign.builder()
                .client(client)
                .encoder(new JacksonEncoder(objectMapper))
                .decoder(new JacksonDecoder(objectMapper))
                .requestInterceptor(template -> template.header("Content-Type", "application/json"));
    }

    public <T extends Api> T buildClient(Class<T> clientClass) {
        return feignBuilder.target(clientClass, credential.getBasePath());
    }
}
