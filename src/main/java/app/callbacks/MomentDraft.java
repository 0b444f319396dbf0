/*
 * Plain mutable data holder for moment and notice fields. The Integer fields count and contentType
 * may be null, while the primitive fields default to 0.
 */
package app.callbacks;

public final class MomentDraft {
  public String userId;
  public String content;
  public String location;
  public long timestamp;
  public String type;
  public String url;
  public String thumbnail;
  public Integer count;
  public String extra;
  public String senderName;
  public long createdAt;
  public int notifyType;
  public String commentBody;
  public String creatorNickname;
  public String thumbnailUrl;
  public Integer contentType;
  public String contentText;
}
