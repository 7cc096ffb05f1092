// Stand-in for the larger system's shared infrastructure library, which no registry serves.
package com.ai.bss.infrastructure.protocol;

public class ResponseResult {

    private final boolean success;

    private final String message;

    private final Object data;

    private final long total;

    private ResponseResult(boolean success, String message, Object data, long total) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public static ResponseResult sucess(Object data) {
        return new ResponseResult(true, null, data, 0);
    }

    public static ResponseResult sucess(long total, Object data) {
        return new ResponseResult(true, null, data, total);
    }

    public static ResponseResult error(String message) {
        return new ResponseResult(false, message, null, 0);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public long getTotal() {
        return total;
    }
}
