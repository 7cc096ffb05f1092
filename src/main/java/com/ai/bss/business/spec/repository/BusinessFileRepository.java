/*
 * Spring Data repository for BusinessFile with derived lookups by id and by a substring of the
 * name.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessFile;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessFileRepository extends JpaRepository<BusinessFile, Long> {

    /**
     * Returns null when no row has the id; the delete test relies on this.
     */
    BusinessFile findByFileId(Long fileId);

    /**
     * Containing becomes a LIKE match with wildcards on both sides, paged by the Pageable;
     * "report" matches two of the three names in the search test.
     */
    Page<BusinessFile> findByFileNameContaining(String fileName, Pageable pageable);
}
