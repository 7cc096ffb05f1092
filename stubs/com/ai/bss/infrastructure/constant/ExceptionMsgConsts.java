// Stand-in for the larger system's shared infrastructure library, which no registry serves.
package com.ai.bss.infrastructure.constant;

public class ExceptionMsgConsts {

    public static String paramNotNull(String paramName) {
        return "Parameter " + paramName + " must not be empty";
    }
}
