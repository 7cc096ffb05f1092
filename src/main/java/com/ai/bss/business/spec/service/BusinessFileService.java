/*
 * Declares the file operations the controller relies on: storing file content as BusinessFile
 * records, deleting them, and looking them up singly or by page. It also writes an uploaded image
 * to disk. Only uploadImage declares checked exceptions, for the digest algorithm lookup and
 * socket errors.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusinessFileService {
    //save Business File
    BusinessFile saveBusinessFile(BusinessFileDto businessFileDto);
    //upload File
    BusinessFile uploadFile(MultipartFile file);
    //delete Business File
    void deleteBusinessFile(Long id);
    //find Business File
    List<BusinessFile> findBusinessFile(BusinessFileDto businessFileDto, PageInfo pageInfo);
    //find Business File by fileId
    BusinessFile findBusinessFileByFileId(Long fileId);

    //upload Image
    UploadImageDto uploadImage(MultipartFile file) throws NoSuchAlgorithmException, SocketException;

    
}
