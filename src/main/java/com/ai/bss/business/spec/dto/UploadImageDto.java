/*
 * Plain pair of strings, an image URL and an image position, with no checks; both stay null until
 * set.
 */
package com.ai.bss.business.spec.dto;

public class UploadImageDto {

    private String imageUrl;

    private String imagePosition;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }
}
