/*
 * Spring Data repository giving the standard CRUD and paging operations for LogInfo rows keyed by
 * Long.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.LogInfo;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ApiLogRepository extends JpaRepository<LogInfo, Long> {
}
