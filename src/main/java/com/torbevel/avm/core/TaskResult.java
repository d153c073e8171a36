package com.torbevel.avm.core;

import java.io.Serializable;

/**
 * <p/>
 * Task result holding either a result or a {@link BaseException}, implements {@link Serializable}
 *
 */
public class TaskResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private BaseException taskException;
    private T result;

    /**
     * Each constructor sets only one field. Test getException() for null to tell a failure from a
     * null result.
     */
    public TaskResult(T result) {
        this.result = result;
    }

    public TaskResult(BaseException taskException) {
        this.taskException = taskException;
    }

    public BaseException getException() {
        return taskException;
    }

    public T getResult() {
        return result;
    }

}
