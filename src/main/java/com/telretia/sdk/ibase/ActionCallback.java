package com.telretia.sdk.ibase;

/**
 * ActionCallback interface is used to handle operation results.
 */
public interface ActionCallback<T> {
    /**
     * When operation is completed successfully, this method is called.
     * Operation result is returned by 'result'.
     *
     * @param result Succeed full result.
     */
    void onSuccess(T result);
    /**
     * When operation is failed, this method is called.
     *
     * @param error Failure message.
     */
    void onFailure(OwtError error);
}
