/*
 * Exposes POST endpoints under /dmp/file that turn request bodies into BusinessFileService calls.
 * These save a server-side file, store uploads in the database, write uploaded images to disk,
 * delete files, page through them and fetch one by id. Every endpoint is marked @Loggable, so the
 * logging aspect records each call before and after it runs. The two upload handlers turn any
 * exception into an error result carrying its message, while the other endpoints let exceptions
 * propagate.
 */
package com.ai.bss.business.spec.controller;

import com.ai.bss.business.spec.annotations.Loggable;
import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.service.BusinessFileService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/dmp/file")
public class BusinessFileController {

    @Autowired
    BusinessFileService businessFileService;

    @Loggable
    @ResponseBody
    @RequestMapping(value = "/savaBusinessFile", method = RequestMethod.POST)
    public BusinessFile savaBusinessInteractionItem(@RequestBody BusinessFileDto businessFileDto) {

        // The service resolves the DTO's filePath under its configured file folder, and the saved
        // entity is serialized directly as the response body.
        return businessFileService.saveBusinessFile(businessFileDto);
    }

    @Loggable
    @ResponseBody
    @RequestMapping(value = "/uploadFileStream", method = RequestMethod.POST)
    public ResponseResult uploadFile(@RequestBody(required = false) MultipartFile file) {
        // A missing part arrives as null and is rejected by the service, which shows up here as an
        // error result.
        try {
            BusinessFile businessFile = businessFileService.uploadFile(file);
            return ResponseResult.sucess(businessFile);
        } catch (Exception ex) {
            return ResponseResult.error(ex.getMessage());
        }
    }

    @Loggable
    @ResponseBody
    @RequestMapping(value = "/deleteBusinessFile", method = RequestMethod.POST)
    public void deleteBusinessInteractionItem(@RequestBody BusinessFileDto businessFileDto) {
        Long id = businessFileDto.getFileId();
        businessFileService.deleteBusinessFile(id);
    }

    @Loggable
    @ResponseBody
    @RequestMapping(value = "/findBusinessFile", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItem(@RequestBody RequestParams<BusinessFileDto> requestParams) {
        BusinessFileDto businessFileDto = requestParams.getBusinessParams();
        // Client page numbers are 1-based and are converted for the 0-based service: 3 becomes 2,
        // and null, 0 or a negative value becomes 0. The page size falls back to 10 when it is
        // missing or not positive.
        int pageNumber = requestParams.getPageNumber() != null && requestParams.getPageNumber() > 0 ? requestParams.getPageNumber() - 1 : 0;
        int pageSize = requestParams.getPageSize() != null && requestParams.getPageSize() > 0 ? requestParams.getPageSize() : 10;
        PageInfo page = new PageInfo(pageNumber, pageSize);
        List<BusinessFile> businessFiles = businessFileService.findBusinessFile(businessFileDto, page);
        // The total count is known only after the query, because the service writes it into this
        // same PageInfo.
        return ResponseResult.sucess(page.getTotalNumber(), businessFiles);
    }

    @Loggable
    @ResponseBody
    @RequestMapping(value = "/findBusinessFileById", method = RequestMethod.POST)
    public ResponseResult findBusinessInteractionItemByServiceLogId(@RequestBody BusinessFileDto businessFileDto) {
        BusinessFile businessFile = businessFileService.findBusinessFileByFileId(businessFileDto.getFileId());
        return ResponseResult.sucess(businessFile);
    }


    @Loggable
    @ResponseBody
    @RequestMapping(value = "/uploadFile", method = RequestMethod.POST)
    public ResponseResult uploadCaptureImage(@RequestBody(required = false) MultipartFile file) {
        // Unlike /uploadFileStream, this writes the file to the image folder instead of the
        // database and returns its URL and disk path.
        try {
            UploadImageDto uploadImageDto = businessFileService.uploadImage(file);
            return ResponseResult.sucess(uploadImageDto);
        } catch (Exception ex) {
            return ResponseResult.error(ex.getMessage());
        }
    }
}
