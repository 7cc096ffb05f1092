// Stand-in for the larger system's shared exception library, which no registry serves.
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
