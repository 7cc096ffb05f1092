/*
 * Runs BusinessSpecCharacteristicUse writes and deletes through the repository inside
 * transactions, caches lookups by id, and passes characteristic and specification ids straight to
 * derived repository queries. The delete overloads all end in a repository delete, either by id or
 * by entity.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.repository.BusinessSpecCharacteristicUseRepository;
import com.ai.bss.business.spec.service.BusinessSpecCharacteristicUseService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessSpecCharacteristicUseServiceImpl implements BusinessSpecCharacteristicUseService {

    private static final Logger log = LoggerFactory.getLogger(BusinessSpecCharacteristicUseServiceImpl.class);

    @Autowired
    BusinessSpecCharacteristicUseRepository businessSpecCharacteristicUseRepository;

    @Override
    @Transactional
    public BusinessSpecCharacteristicUse saveBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse) {
        return businessSpecCharacteristicUseRepository.save(businessSpecCharacteristicUse);
    }

    @Override
    @Transactional
    public List<BusinessSpecCharacteristicUse> saveBusinessSpecCharacteristicUse(Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses) {
        // Saves all entities in one transaction, so a runtime failure partway through rolls back
        // the earlier saves of the batch.
        return businessSpecCharacteristicUseRepository.saveAll(businessSpecCharacteristicUses);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecCharacteristicUse(Long id) {
        businessSpecCharacteristicUseRepository.deleteById(id);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse) {
        // Deletes by the entity's id instead of by the entity itself, so only getSpecCharUseId
        // needs a value.
        businessSpecCharacteristicUseRepository.deleteById(businessSpecCharacteristicUse.getSpecCharUseId());
    }

    @Override
    @Transactional
    public void deleteBusinessSpecCharacteristicUse(Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses) {
        // A null collection is a no-op; each element is deleted separately, all within the one
        // transaction.
        if (businessSpecCharacteristicUses != null) {
            for (BusinessSpecCharacteristicUse businessSpecCharacteristicUse : businessSpecCharacteristicUses) {
                businessSpecCharacteristicUseRepository.delete(businessSpecCharacteristicUse);
            }
        }
    }

    @Override
    @Cacheable("BusinessSpecCharacteristicUse")
    public BusinessSpecCharacteristicUse acquireBusinessSpecCharacteristicUse(Long id) {
        return businessSpecCharacteristicUseRepository.findBySpecCharUseId(id);
    }

    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUseByCharSpecId(Long charSpecId) {
        return businessSpecCharacteristicUseRepository.findByCharSpecId(charSpecId);
    }

    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUses(Long specId) {
        // The underscore in the derived query follows the businessSpec association to its specId,
        // so uses are matched by their owning specification.
        return businessSpecCharacteristicUseRepository.findByBusinessSpec_SpecId(specId);
    }

    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUse(Long specId, Long charSpecId) {
        // Combines both conditions and returns the uses of one characteristic within one
        // specification.
        return businessSpecCharacteristicUseRepository.findByBusinessSpec_SpecIdAndCharSpecId(specId, charSpecId);
    }

}
