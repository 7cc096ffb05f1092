/*
 * Saves, deletes and reads BusinessSpec records, keeping relation rows consistent on delete. Each
 * delete path first removes the spec's BusinessSpecRelation rows by spec id and then the spec,
 * inside one transaction, so a runtime failure leaves both in place. Reads go straight to the
 * repository, two of them under @EnableReplicating.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.abc.core.annotations.EnableReplicating;
import com.ai.bss.business.spec.model.BusinessSpec;
import com.ai.bss.business.spec.repository.BusinessSpecRelationRepository;
import com.ai.bss.business.spec.repository.BusinessSpecRepository;
import com.ai.bss.business.spec.service.BusinessSpecService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessSpecServiceImpl implements BusinessSpecService {

	private static final Logger log = LoggerFactory.getLogger(BusinessSpecServiceImpl.class);

	@Autowired
	BusinessSpecRelationRepository businessSpecRelationRepository;

	@Autowired
	private BusinessSpecRepository businessSpecRepository;

	@Override
	@Transactional
	public BusinessSpec saveBusinessSpec(BusinessSpec businessSpec) {
		return businessSpecRepository.save(businessSpec);
	}

	@Override
	@Transactional
	public List<BusinessSpec> saveBusinessSpec(Iterable<BusinessSpec> businessSpecs) {
		return businessSpecRepository.saveAll(businessSpecs);
	}

	// 删除时，要把关联的关联项记录也删除
	@Override
	@Transactional
	public void deleteBusinessSpec(Long id) {
		// 规格关联
		businessSpecRelationRepository.deleteBySpecId(id);

		// Runs after the relations are gone, within the same transaction as the relation delete.
		businessSpecRepository.deleteById(id);
	}

	@Override
	@Transactional
	public void deleteBusinessSpec(BusinessSpec businessSpec) {
		businessSpecRelationRepository.deleteBySpecId(businessSpec.getSpecId());
		businessSpecRepository.delete(businessSpec);
	}

	@Override
	@Transactional
	public void deleteBusinessSpec(Iterable<BusinessSpec> businessSpecs) {
		// The collection is traversed twice, once here per spec and again by deleteAll, so it must
		// be iterable more than once.
		businessSpecs.forEach(item -> businessSpecRelationRepository.deleteBySpecId(item.getSpecId()));
		businessSpecRepository.deleteAll(businessSpecs);
	}

	@Override
	@EnableReplicating
	public BusinessSpec acquireBusinessSpec(Long id) {
		// Looks up by specId through a dedicated repository finder instead of findById.
		return businessSpecRepository.findBusinessSpecBySpecId(id);
	}

	@Override
	@EnableReplicating
	public List<BusinessSpec> findAllBusinessSpecs() {
		return businessSpecRepository.findAll();
	}

	@Override
	public BusinessSpec findBusinessSpecBySpecCode(String specCode) {
		return businessSpecRepository.findBySpecCode(specCode);
	}

	// 该方法目前没有使用缓存
	@Override
	public String findSpecNameById(long specId) {
		// Takes a primitive long, so callers cannot pass a null id.
		return businessSpecRepository.findSpecNameById(specId);
	}

}
