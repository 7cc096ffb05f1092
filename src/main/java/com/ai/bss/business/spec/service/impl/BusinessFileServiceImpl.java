/*
 * Stores file content as BusinessFile entities and writes uploaded images to disk, reading its
 * folders and URL parts from properties that default to Empty. getFileName gives each upload a
 * name with the current millisecond time inserted. The upload then takes one of two paths: its
 * bytes are read into an entity and saved through the repository, or it is streamed to the image
 * folder while an MD5 is computed. Listing fills the caller's PageInfo with the total count as a
 * side effect.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.repository.BusinessFileRepository;
import com.ai.bss.business.spec.service.BusinessFileService;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.SocketException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class BusinessFileServiceImpl implements BusinessFileService {

    private static final Logger log = LoggerFactory.getLogger(BusinessFileServiceImpl.class);

    //业务文件部署相关路径
    @Value("${oss_servers:Empty}")
    private String oss_servers;

    //业务文件部署相关路径
    @Value("${img_servers:Empty}")
    private String img_servers;

    //软件包存放路径地址
    @Value("${oss_folder:Empty}")
    private String folder;

    //下载软件包URL
    @Value("${software_url:Empty}")
    private String software_url;

    //图片访问URL
    @Value("${image_url:Empty}")
    private String image_url;
    
    //图片存放路径
    @Value("${image_folder:Empty}")
    private String imageFolder;

    @Autowired
    BusinessFileRepository businessFileRepository;

    /**
     * save business file
     *
     * @param businessFileDto
     */
    @Override
    public BusinessFile saveBusinessFile(BusinessFileDto businessFileDto) {
        String filePath = businessFileDto.getFilePath();
        BusinessFile businessFile = new BusinessFile();
        try {
            // Normalizing both sides removes . and .. segments, so the prefix check compares real
            // locations. With folder /data, the path a/b.txt stays inside and is read, while
            // ../etc/x resolves outside and raises FileNotFoundException, which becomes the
            // generic save failure below. An absolute filePath replaces the base when resolved and
            // is checked the same way.
            Path base = Paths.get(folder).toAbsolutePath().normalize();
            File file = base.resolve(filePath).normalize().toFile();
            if (!file.toPath().startsWith(base)) {
                throw new FileNotFoundException(filePath);
            }
            InputStream inputStream = new FileInputStream(file);
            byte[] data = inputStreamToByte(inputStream);

            businessFile.setFileName(file.getName());
            businessFile.setFileContent(data);
        } catch (IOException e) {
            log.error("系统错误", e);
            throw new BaseException("保存文件失败");
        }
        return businessFileRepository.save(businessFile);
    }

    /**
     * Get the file name of the time stamp
     *
     * @param multipartFile
     * @return file name
     */
    private String getFileName(MultipartFile multipartFile) {
        String fileName = multipartFile.getOriginalFilename();
        Long date = System.currentTimeMillis();
        // The time is inserted before every dot: with a time of 123 ms, report.pdf becomes
        // report123.pdf and a.b.c becomes a123.b123.c. A name with no dot gets the time appended,
        // so readme becomes readme123. The original file name must not be null.
        return fileName.contains(".") ? fileName.replace(".", "" + date + ".") : fileName + date;
    }

    /**
     * Only the file name is filled in here; uploadImage adds the URL and saveFile adds the MD5.
     */
    public BusinessFileDto transferToBusinessFileDto(MultipartFile multipartFile) {
        BusinessFileDto businessFileDto = new BusinessFileDto();
        String fileName = getFileName(multipartFile);
        businessFileDto.setFileName(fileName);
        return businessFileDto;
    }


    /**
     * save file  and save to database
     *
     * @param multipartFile
     * @return
     */
    @Override
    public BusinessFile uploadFile(MultipartFile multipartFile) {
        if (multipartFile == null) {
            throw new BaseException(ExceptionMsgConsts.paramNotNull("file"));
        }

        BusinessFileDto businessFileDto = transferToBusinessFileDto(multipartFile);
        BusinessFile businessFile = saveFileStream(multipartFile, businessFileDto);
        return businessFileRepository.save(businessFile);
    }

    private BusinessFile saveFileStream(MultipartFile multipartFile, BusinessFileDto businessFileDto) {
        BusinessFile businessFile = new BusinessFile();
        try {

            // Loads the whole upload into memory, so the stored content is exactly the uploaded
            // bytes.
            InputStream inputStream = multipartFile.getInputStream();
            byte[] data = inputStreamToByte(inputStream);

            businessFile.setFileName(businessFileDto.getFileName());
            businessFile.setFileContent(data);
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new BaseException("保存文件失败");
        }
        return businessFile;
    }


    /**
     * 将上传的文件保存在本地，并计算 MD5
     *
     * @param multipartFile
     */
    void saveFile(MultipartFile multipartFile, BusinessFileDto businessFileDto) throws NoSuchAlgorithmException {
        // The upload is copied in 4096-byte chunks, and each chunk is fed to the digest as it is
        // written, so the MD5 covers exactly the saved bytes. The target path comes from the DTO's
        // fileUrl, which must be set beforehand; any existing file at that path is overwritten.
        byte[] buffer = new byte[4096];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        OutputStream fos = null;
        try {
            File file = new File(businessFileDto.getFileUrl());
            fos = new FileOutputStream(file);
            try (InputStream fis = multipartFile.getInputStream()) {
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    md5.update(buffer, 0, len);
                }
            }
            fos.flush();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new BaseException("保存文件失败");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                log.error(e.getMessage());
            }

        }
        // 转换为32位16进制数
        BigInteger MD5Bi = new BigInteger(1, md5.digest());
        // The digest is read as a positive number and padded to 32 hex digits. A hash that starts
        // with a zero byte therefore keeps its leading zeros instead of shrinking to 30 digits.
        businessFileDto.setFileMd5(String.format("%032x", MD5Bi));
    }

    /**
     * InputStream  convert byte[]
     *
     * @param is
     * @return byte[]
     * @throws IOException
     */
    private byte[] inputStreamToByte(InputStream is) throws IOException {
        // Reads one byte per call until the end of the stream; try (is) closes the caller's stream
        // even when reading fails.
        ByteArrayOutputStream bAOutputStream = new ByteArrayOutputStream();
        int ch;
        try (is) {
            while ((ch = is.read()) != -1) {
                bAOutputStream.write(ch);
            }
        }
        byte data[] = bAOutputStream.toByteArray();
        bAOutputStream.close();
        return data;

    }

    @Override
    public void deleteBusinessFile(Long fileId) {
        // The repository receives a new entity holding only the id, not a loaded record.
        BusinessFile businessFile = new BusinessFile();
        businessFile.setFileId(fileId);
        businessFileRepository.delete(businessFile);
    }

    @Override
    public List<BusinessFile> findBusinessFile(BusinessFileDto businessFileDto, PageInfo pageInfo) {
        Pageable pageable = PageRequest.of(pageInfo.getPageNumber(), pageInfo.getPageSize());
        // A null DTO or a null name lists every file; otherwise, names containing the given text
        // are matched, one page at a time.
        String fileName = businessFileDto == null ? null : businessFileDto.getFileName();
        Page<BusinessFile> page = fileName == null ? businessFileRepository.findAll(pageable)
                : businessFileRepository.findByFileNameContaining(fileName, pageable);
        // Callers read the total from the PageInfo they passed in, since only the page's content
        // is returned.
        pageInfo.setTotalNumber(page.getTotalElements());
        return page.getContent();
    }

    @Override
    public BusinessFile findBusinessFileByFileId(Long fileId) {
        return businessFileRepository.findByFileId(fileId);
    }

    @Override
    public UploadImageDto uploadImage(MultipartFile multipartFile) throws NoSuchAlgorithmException, SocketException {
        if (multipartFile == null) {
            throw new BaseException(ExceptionMsgConsts.paramNotNull("file"));
        }
        BusinessFileDto businessFileDto = transferToBusinessFileDto(multipartFile);
        // The stored file and the returned URL share the generated name: folder /img and name
        // a123.png give the disk path /img/a123.png.
        businessFileDto.setFileUrl(imageFolder + "/" + businessFileDto.getFileName());
        saveFile(multipartFile, businessFileDto);
        UploadImageDto uploadImageDto = new UploadImageDto();
        uploadImageDto.setImageUrl(getImageUrl(businessFileDto.getFileName()));
        uploadImageDto.setImagePosition(businessFileDto.getFileUrl());
        return uploadImageDto;
    }

    private String getImageUrl(String fileName) {
        log.debug(img_servers + image_url.replace("/**", "") + "/" + fileName);
        return img_servers + image_url.replace("/**", "") + "/" + fileName;
    }
}
