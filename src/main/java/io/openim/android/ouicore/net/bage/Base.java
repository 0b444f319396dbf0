/*
 * Gson fills these fields from an answer; data only gets its real type when parsed with a full
 * parameterized type, as GsonHel.dataObject does.
 */
package io.openim.android.ouicore.net.bage;

/**
 * The IM-style answer envelope: {errCode, errMsg, errDlt, data}; errCode 0 is success.
 */
public class Base<T> {
    public int errCode;
    public String errDlt;
    public T data;
}
