/*
 * Generic holder for a status code, a message and a payload of type T, filled either by the
 * three-argument constructor or by the empty constructor followed by the setters.
 */
package com.solsatia.lingxiliulanqiapp.http;

public final class ApiResponse <T> {
    private int status_code;
    private T data;

    /**
     * Starts empty, so getMessage returns a non-null string when the empty constructor is used and
     * setMessage is never called.
     */
    private String message = "";

    public ApiResponse() {
    }

    public ApiResponse(int status_code, String message, T data) {
        this.status_code = status_code;
        this.message = message;
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus_code() {
        return status_code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus_code(int i) {
        this.status_code = i;
    }
}
