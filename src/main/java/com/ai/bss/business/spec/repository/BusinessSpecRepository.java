/*
 * Spring Data repository for BusinessSpec with lookups by id and by code, plus a JPQL query that
 * reads only the name.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessSpec;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface BusinessSpecRepository extends JpaRepository<BusinessSpec, Long> {

    BusinessSpec findBusinessSpecBySpecId(Long specId);

    BusinessSpec findBySpecCode(String specCode);

    /**
     * Only specName is selected, so the entity is not loaded; an id with no row gives null.
     */
    @Query("select s.specName from BusinessSpec s where s.specId = ?1")
    String findSpecNameById(long specId);
}
