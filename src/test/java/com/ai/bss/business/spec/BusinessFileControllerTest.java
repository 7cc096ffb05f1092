/*
 * Drives the file endpoints under /dmp/file through MockMvc against an in-memory H2 database and
 * two temporary folders. Each test either stores rows straight through BusinessFileRepository and
 * then calls an endpoint, or calls an endpoint and inspects the JSON, the served bytes or the
 * repository afterwards. The folders are created once for the class and their paths are handed to
 * the application context as image_folder and oss_folder, so files the endpoints read or write sit
 * there. All tests share one database, so those that count rows clear the table first.
 */
package com.ai.bss.business.spec;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.model.LogInfo;
import com.ai.bss.business.spec.repository.ApiLogRepository;
import com.ai.bss.business.spec.repository.BusinessFileRepository;
import com.jayway.jsonpath.JsonPath;

import jakarta.servlet.ServletException;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The named in-memory database keeps this class's rows apart from the services test, which uses
 * another name.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:file")
@AutoConfigureMockMvc
class BusinessFileControllerTest {

    /**
     * Static, so one folder serves every test and exists when the property method below reads it.
     */
    @TempDir
    static Path imageFolder;

    @TempDir
    static Path fileFolder;

    /**
     * Points the application's image_folder and oss_folder properties at the two temporary folders
     * before the context uses them.
     */
    @DynamicPropertySource
    static void imageFolder(DynamicPropertyRegistry registry) {
        registry.add("image_folder", imageFolder::toString);
        registry.add("oss_folder", fileFolder::toString);
    }

    @Autowired
    MockMvc mockMvc;

    @Autowired
    BusinessFileRepository businessFileRepository;

    @Autowired
    ApiLogRepository apiLogRepository;

    /**
     * Every endpoint here that takes no upload is called as a POST with a JSON body.
     */
    private ResultActions postJson(String uri, String json) throws Exception {
        return mockMvc.perform(post(uri).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Saves a row with a name and no content and returns the saved entity, so callers get the
     * generated fileId.
     */
    private BusinessFile storeFile(String fileName) {
        BusinessFile businessFile = new BusinessFile();
        businessFile.setFileName(fileName);
        return businessFileRepository.save(businessFile);
    }

    /**
     * Clears the table so the paging tests see exactly these three names, two of which contain
     * "report", in insertion order.
     */
    private void storeOnlyThreeFiles() {
        businessFileRepository.deleteAll();
        storeFile("report-1.txt");
        storeFile("other.txt");
        storeFile("report-2.txt");
    }

    @Test
    void savaBusinessFileStoresTheBytesOfAFileInItsFolderOnly(@TempDir Path dir) throws Exception {
        // Creates fileFolder/sub/a.txt, so the relative filePath "sub/a.txt" resolves against
        // oss_folder.
        Files.writeString(Files.createDirectory(fileFolder.resolve("sub")).resolve("a.txt"), "hello");
        // The response name is expected to be the file's own name, a.txt, not the requested "a";
        // fileContent is checked as Base64 text, the form Jackson gives a byte[].
        postJson("/dmp/file/savaBusinessFile", "{\"filePath\":\"sub/a.txt\",\"fileName\":\"a\"}")
                .andExpect(jsonPath("$.fileName").value("a.txt"))
                .andExpect(jsonPath("$.fileContent").value("aGVsbG8="));
        // A file in the per-test directory, outside oss_folder, that no accepted path may reach.
        Path outside = Files.writeString(dir.resolve("b.txt"), "secret");
        long count = businessFileRepository.count();
        // An absolute path, a ../ path that climbs out of oss_folder to the same file (both
        // temporary folders share a parent), and a missing file must each fail; MockMvc rethrows
        // the unhandled exception as a ServletException.
        for (String filePath : List.of(outside.toString(), "../" + dir.getFileName() + "/b.txt", "no-such-file")) {
            assertThrows(ServletException.class, () -> postJson("/dmp/file/savaBusinessFile", "{\"filePath\":\"" + filePath + "\"}"));
        }
        // The row count is unchanged, so a rejected path must fail before anything is saved.
        assertEquals(count, businessFileRepository.count());
    }

    @Test
    void uploadFileStreamStoresTheFileUnderATimeStampedName() throws Exception {
        // The stored name gets digits inserted before the extension, so a.txt comes back as "a",
        // then digits, then ".txt"; the entity sits under data in the response.
        mockMvc.perform(multipart("/dmp/file/uploadFileStream").file(new MockMultipartFile("file", "a.txt", null, "hi".getBytes())))
                .andExpect(jsonPath("$.data.fileName").value(matchesPattern("a\\d+\\.txt")))
                .andExpect(jsonPath("$.data.fileContent").value("aGk="));
        // With no extension, the digits are appended to the end of the name.
        mockMvc.perform(multipart("/dmp/file/uploadFileStream").file(new MockMultipartFile("file", "a", null, "hi".getBytes())))
                .andExpect(jsonPath("$.data.fileName").value(matchesPattern("a\\d+")));
        // A request with no file part gets success false and a message that names the file
        // parameter, not an exception.
        mockMvc.perform(multipart("/dmp/file/uploadFileStream"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value(containsString("file")));
    }

    @Test
    void uploadFileWritesTheImageThatItsUrlServes() throws Exception {
        // The position returned must lie inside the image_folder set above.
        String body = mockMvc.perform(multipart("/dmp/file/uploadFile").file(new MockMultipartFile("file", "p.png", null, "image".getBytes())))
                .andExpect(jsonPath("$.data.imagePosition").value(containsString(imageFolder.toString())))
                .andReturn().getResponse().getContentAsString();
        // Only the path of the returned URL is requested, since MockMvc serves no host; the bytes
        // served must equal the upload.
        String imageUrl = JsonPath.read(body, "$.data.imageUrl");
        mockMvc.perform(get(URI.create(imageUrl).getPath())).andExpect(content().bytes("image".getBytes()));
        // Without a file part, the result reports failure.
        mockMvc.perform(multipart("/dmp/file/uploadFile")).andExpect(jsonPath("$.success").value(false));
    }

    @Test
    void findBusinessFileByIdReturnsTheStoredFile() throws Exception {
        BusinessFile businessFile = storeFile("found.txt");
        postJson("/dmp/file/findBusinessFileById", "{\"fileId\":" + businessFile.getFileId() + "}")
                .andExpect(jsonPath("$.data.fileName").value("found.txt"));
    }

    @Test
    void deleteBusinessFileRemovesTheFile() throws Exception {
        BusinessFile businessFile = storeFile("gone.txt");
        postJson("/dmp/file/deleteBusinessFile", "{\"fileId\":" + businessFile.getFileId() + "}");
        // findByFileId gives null once the row is gone.
        assertNull(businessFileRepository.findByFileId(businessFile.getFileId()));
    }

    @Test
    void findBusinessFileGivesAPageOfTheFilesWhoseNameContainsTheFileName() throws Exception {
        storeOnlyThreeFiles();
        // With pageSize 1 and a 1-based pageNumber, page 1 holds report-1.txt and page 2 holds
        // report-2.txt, while total counts both matches and other.txt stays out.
        String search = "{\"businessParams\":{\"fileName\":\"report\"},\"pageNumber\":%d,\"pageSize\":1}";
        postJson("/dmp/file/findBusinessFile", search.formatted(1))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[*].fileName").value(contains("report-1.txt")));
        postJson("/dmp/file/findBusinessFile", search.formatted(2))
                .andExpect(jsonPath("$.data[*].fileName").value(contains("report-2.txt")));
    }

    @Test
    void findBusinessFileFallsBackToTheFirstPageOfTenRows() throws Exception {
        storeOnlyThreeFiles();
        // Zero for both values is not taken literally: the result is a first page that holds all
        // three rows, with total 3.
        postJson("/dmp/file/findBusinessFile", "{\"pageNumber\":0,\"pageSize\":0}")
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.data.length()").value(3));
    }

    @Test
    void anEndpointCallLeavesItsLogRowWithUriAndResponse() throws Exception {
        // Clears the log so that the single call below accounts for every remaining row.
        apiLogRepository.deleteAll();
        mockMvc.perform(multipart("/dmp/file/uploadFileStream").file(new MockMultipartFile("file", "big.bin", null, new byte[1000])));
        List<LogInfo> logs = apiLogRepository.findAll();
        // One row per endpoint call: the upload writes exactly one.
        assertEquals(1, logs.size());
        assertEquals("/dmp/file/uploadFileStream", logs.get(0).getRequestUri());
        // The logged response must include the upload's content; a run of A is part of the Base64
        // text of the 1000 zero bytes.
        assertTrue(logs.get(0).getResponse().contains("AAAAAAAA"));
    }
}
