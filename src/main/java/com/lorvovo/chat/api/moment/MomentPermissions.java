/*
 * Holds a moment's visibility and its comment and like flags, and checks that they are in range.
 */
package com.lorvovo.chat.api.moment;

public final class MomentPermissions {
    public Integer visibility;
    public String allowComment;
    public String allowLike;

    public MomentPermissions() {
    }

    private static boolean validFlag(String value) {
        return "0".equals(value) || "1".equals(value);
    }

    /**
     * Valid only when visibility is 0 or 1 and both flags are exactly the strings "0" or "1"; any
     * null fails, as does "true".
     */
    public boolean isValid() {
        return visibility != null
                && (visibility == 0 || visibility == 1)
                && validFlag(allowComment)
                && validFlag(allowLike);
    }
}
