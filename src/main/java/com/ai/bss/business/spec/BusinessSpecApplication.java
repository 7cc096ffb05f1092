/*
 * Starts the Spring Boot application and turns on Spring's cache abstraction; the services test
 * checks this through repeated characteristic-use lookups returning one instance.
 */
package com.ai.bss.business.spec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

@SpringBootApplication
@EnableCaching
public class BusinessSpecApplication {

    public static void main(String[] args) {
        SpringApplication.run(BusinessSpecApplication.class, args);
    }
}
