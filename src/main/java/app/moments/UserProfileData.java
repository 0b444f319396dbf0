/*
 * Mutable holder of profile display fields; count is boxed, so it may be null.
 */
package app.moments;

public final class UserProfileData {
    public int version;
    public String iconUrl;
    public String title;
    public long timestamp;
    public String subtitle;
    public String remark;
    public String label;
    public Integer count;
    public String url;
}
