/*
 * JPA entity for one row of an API call log, holding the method name, the request URI and the
 * request and response texts.
 */
package com.ai.bss.business.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;

@Entity
public class LogInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long logId;

    private String methodName;

    private String requestUri;

    @Lob
    private String requestParams;

    /**
     * The response text is stored whole; the log test looks for part of the Base64 content of a
     * 1000-byte upload inside it.
     */
    @Lob
    private String response;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
