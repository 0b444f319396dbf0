/*
 * A read-only pair of a value string and a label string, with no setters.
 */
package com.lorvovo.chat.api.complaint;

public class ComplaintReasonVo {
    private String value;
    private String label;

    public String getValue() { return value; }
    public String getLabel() { return label; }
}
